/*
 * Reply carrying one invitation image path, relative to the server base address.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 红包邀请图片
 */

public class InviteImage {

    /**
     * path : 图片路径(相对Configs.API)
     */

    private String path;

    public String getPath() {
        return path;
    }
}
