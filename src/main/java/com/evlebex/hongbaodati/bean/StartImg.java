/*
 * Reply holding one launch-screen image, given as a full URL.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 启动页图片
 */

public class StartImg {

    /**
     * img_path : 完整的图片url
     */

    private String img_path;

    public String getImg_path() {
        return img_path;
    }
}
