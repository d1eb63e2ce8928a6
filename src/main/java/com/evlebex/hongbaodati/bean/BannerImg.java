/*
 * One home-page carousel entry, made of an image path relative to the upload prefix, an optional
 * link for taps and a description.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 首页轮播图
 */

public class BannerImg {

    /**
     * link : 点击跳转url，可为空
     * pic : 图片相对路径(Configs.IMG)
     * desc : 描述
     */

    private String link;
    private String pic;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public String getDesc() {
        return desc;
    }
}
