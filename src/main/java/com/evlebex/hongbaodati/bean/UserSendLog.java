/*
 * One notification record; data is itself JSON text that needs a second parse, for example with
 * GsonUtils, to read its code and packet id.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 消息通知记录
 */

public class UserSendLog {

    /**
     * notice : 通知内容
     * create_time : 时间戳字符串
     * data : JSON字符串 {"code":int,"info":"红包id","key":"key"}
     */

    private String notice;
    private String create_time;
    private String data;

    public String getNotice() {
        return notice;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getData() {
        return data;
    }
}
