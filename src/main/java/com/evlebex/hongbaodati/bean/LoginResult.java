/*
 * Reply to the first WeChat login, made of an error code and a nested bean for the login data.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 微信首次登录结果(code+手机号+验证码)
 */

public class LoginResult {

    /**
     * errcode : 为空表示成功，"40163"为code已被使用
     * wxInfo : {"refresh_token":"..."}
     */

    private String errcode;
    private WxInfoBean wxInfo;

    public String getErrcode() {
        return errcode;
    }

    public WxInfoBean getWxInfo() {
        return wxInfo;
    }

    /**
     * Maps the nested wxInfo JSON object, which holds nothing but the refresh token.
     */
    public static class WxInfoBean {
        /**
         * refresh_token : 刷新Token
         */

        private String refresh_token;

        public String getRefresh_token() {
            return refresh_token;
        }
    }
}
