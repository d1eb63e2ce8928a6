package com.evlebex.hongbaodati.bean;

/**
 * 开通新的红包
 */

public class AddRedPacketOrder {
}
