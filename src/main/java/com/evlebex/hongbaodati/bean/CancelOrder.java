package com.evlebex.hongbaodati.bean;

/**
 * 取消订单(接口无返回数据)
 */

public class CancelOrder {
}
