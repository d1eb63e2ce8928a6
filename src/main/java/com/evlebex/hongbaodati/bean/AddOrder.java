/*
 * Read-only reply to starting a quiz order, carrying the order id, the WeChat prepay id and a
 * message for the user.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 下单(开始答题)
 */

public class AddOrder {

    /**
     * orderId : 订单id
     * prepay_id : 微信预支付id，为空则未下单，提示 info
     * info : 提示信息
     */

    private String orderId;
    private String prepay_id;
    private String info;

    public String getOrderId() {
        return orderId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getInfo() {
        return info;
    }
}
