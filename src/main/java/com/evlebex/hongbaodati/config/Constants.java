/*
 * Holds a shared array of Android permission names and six distinct integer request codes as
 * static constants.
 */
package com.evlebex.hongbaodati.config;

public class Constants {

    /**
     * Lists two permissions; the trailing comma before the closing brace adds no third element.
     */
    public static final String[] permArray = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",};
    public static final int QUEST_CODE_ALL = 0x04;
    public static final int QUEST_CODE_CALL_PHONE = 0x05;
    public static final int QUEST_CODE_WRITE_EXTERNAL_STORAGE = 0x06;
    public static final int QUEST_CODE_CAMERA = 0x03;
    public static final int QUEST_CODE_SEND_SMS = 0x02;
    public static final int QUEST_CODE_LOCTION = 0x01;
}
