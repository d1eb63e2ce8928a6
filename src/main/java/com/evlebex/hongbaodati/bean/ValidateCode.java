/*
 * Reply to a phone verification-code request, holding only a message.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 获取手机验证码
 */

public class ValidateCode {

    /**
     * info : 提示信息
     */

    private String info;

    public String getInfo() {
        return info;
    }
}
