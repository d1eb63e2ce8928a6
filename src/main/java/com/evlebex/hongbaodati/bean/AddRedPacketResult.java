/*
 * Read-only reply to placing a red-packet order, holding the packet order id, the URLs used to
 * cancel it and to view its details, and the WeChat prepay id.
 */
package com.evlebex.hongbaodati.bean;

/**
 * 发红包下单结果
 */

public class AddRedPacketResult {

    /**
     * id : 红包订单id
     * cancel_order : 取消订单url(含 cancelHbOrder/orderId/id.html)
     * pdhb_details_url : 红包详情url
     * prepay_id : 微信预支付id
     */

    private String id;
    private String cancel_order;
    private String pdhb_details_url;
    private String prepay_id;

    public String getId() {
        return id;
    }

    public String getCancel_order() {
        return cancel_order;
    }

    public String getPdhb_details_url() {
        return pdhb_details_url;
    }

    public String getPrepay_id() {
        return prepay_id;
    }
}
