package com.evlebex.hongbaodati.config;

/**
 * 服务器地址与微信配置
 */
public class Configs {

    /**
     * Base URL of the backend, ending in "/". The system property "hongbaodati.api" points it at
     * another server; RetrofitService.init builds its Retrofit on Configs.API.
     */
    public static String API = System.getProperty("hongbaodati.api", "http://localhost:8088/");
    /** 图片地址前缀 */
    public static String IMG = API + "Uploads/";
    /**
     * Same value as IMG; Question titles use this one, banners use IMG.
     */
    public static String IMG1 = API + "Uploads/";
    /** 微信 AppID: a placeholder, not a registered app */
    public static final String WX_APPID = "wx_app_id_placeholder";

    /**
     * Built once when the class loads; changing API afterwards does not update IMG, IMG1 or these
     * URLs.
     */
    public static String nearRedPackageUrl = API + "Home/Index/near.html";
    public static String publishRedPackageUrl = API + "Home/Index/fhb.html";
    public static String listUrl = API + "Home/Index/phb.html";
    public static String myRedPackageUrl = API + "Home/Index/wdhb.html";

    /** 1 = 现金红包, 2 = 礼物红包 (set before a publish payment) */
    public static int mWxPayType;
}
