package com.evlebex.hongbaodati.bean;

/**
 * 开启红包，回答问题的人
 */

public class OpenRedPacketPeople {

    //answer_order_id：回答问题用户ID

    //order_id：创建红包待答题订单ID

    //uid：回答问题用户ID

    //is_true：是否回答正确，0错误，1正确

    //rmb：领取红包金额  单位元(is_true=1此字段才有值)

    //answer_time：回答时间 单位秒 ( 开启红包的时间 减去 红包总个数发完时间)，(is_true=1此字段才有值)
}
