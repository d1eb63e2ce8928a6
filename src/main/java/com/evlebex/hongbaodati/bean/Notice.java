package com.evlebex.hongbaodati.bean;

/**
 * 通知消息
 */

public class Notice {

//    {"content":"享领答题咯，。","id":"18","title":"xx","url":""}
}
