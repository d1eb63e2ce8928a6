package com.evlebex.hongbaodati.bean;

/**
 * 活动
 */

public class HuoDong {
}
