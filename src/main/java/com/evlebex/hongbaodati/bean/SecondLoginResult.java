/*
 * Profile returned when logging in again with a refresh token; an empty id marks a failed login.
 * The remaining fields are the user's WeChat profile and contact details, all held as strings.
 */
package com.evlebex.hongbaodati.bean;

/**
 * refresh_token再次登录返回的用户信息
 */

public class SecondLoginResult {

    /**
     * id : 用户id，为空表示登录失败
     */

    private String id;
    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * sex is text, not a number, so compare it as a string.
     */
    private String sex;
    private String province;
    private String country;
    private String city;
    private String mobile;
    private String true_name;

    public String getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTrue_name() {
        return true_name;
    }
}
