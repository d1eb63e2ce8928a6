/*
 * Read-only server reply to placing an order paid from the answer balance, holding a status code
 * and a message to show.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 使用答题金下单
 */

public class AddAnswerMoneyOrder {

    /**
     * code : 1 成功
     * info : 提示信息
     */

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
