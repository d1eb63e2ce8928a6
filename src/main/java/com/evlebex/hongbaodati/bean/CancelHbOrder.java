package com.evlebex.hongbaodati.bean;

/**
 * 取消订单(接口无返回数据)
 */

public class CancelHbOrder {

//    {"cancel_uid":"14","order_id":"86"}  //cancel_uid取消红包用户id，order_id 待答题表id
}
