package com.evlebex.hongbaodati.model;

/**
 * 微信提供的相关API
 */

public interface WxApi {
}
