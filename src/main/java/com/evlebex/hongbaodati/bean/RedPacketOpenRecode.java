/*
 * Holds one record of a red packet being opened: the answer result, the receive flag, the paid
 * amount, the answer time and a nested user object with nickname and headimgurl. Getters and
 * setters store and return the values as given, with no parsing or checks.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 开启红包记录
 */

public class RedPacketOpenRecode {


    /**
     * userInfo : {"nickname":"名字","headimgurl":"url"}
     * is_true : 0 -->1正常 0没答对题
     * is_receive : false
     * pay_rmb : string -->没答对题为""，答对题则是具体金额数量
     */

    private String is_true;
    /**
     * A primitive boolean, so it reads false until set; its getter isIs_receive gives the
     * JavaBeans property name is_receive.
     */
    private boolean is_receive;
    private String pay_rmb;
    /**
     * Null until set, so code reading nickname or headimgurl through it must check for null first.
     */
    private UserInfoBean userInfo;
    /**
     * answer_time : 字符串
     */

    private String answer_time;


    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

    public boolean isIs_receive() {
        return is_receive;
    }

    public void setIs_receive(boolean is_receive) {
        this.is_receive = is_receive;
    }

    public String getPay_rmb() {
        return pay_rmb;
    }

    public void setPay_rmb(String pay_rmb) {
        this.pay_rmb = pay_rmb;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    /**
     * Static, so it can be created on its own without an outer record instance.
     */
    public static class UserInfoBean {
        /**
         * nickname : 名字
         * headimgurl : url
         */

        private String nickname;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
