/*
 * Holds an app version record with separate iOS and Android fields, read and written through plain
 * getters and setters that do no checks or conversions. Every field is a String that stays null
 * until its setter runs, so flags such as force update and hide arrive as text and callers must
 * compare or parse them themselves. The accessor names keep the underscores, so JavaBeans
 * introspection sees property names equal to the field names, such as ios_v.
 */
package com.evlebex.hongbaodati.bean;

/**
 * App版本更新Bean
 */

public class AppVersion {

    private String id;
    private String ios_v;
    private String ios_download_link;
    /**
     * A text flag, not a boolean; nothing here turns it into a yes or no answer, so a caller must
     * test its text with equals.
     */
    private String ios_force_update;
    private String ios_desc;
    /**
     * Only the iOS group has a hide field; the Android group below has no counterpart.
     */
    private String ios_is_hide;

    private String android_v;
    private String android_download_link;
    private String android_force_update;
    private String android_desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIos_v() {
        return ios_v;
    }

    public void setIos_v(String ios_v) {
        this.ios_v = ios_v;
    }

    public String getIos_download_link() {
        return ios_download_link;
    }

    public void setIos_download_link(String ios_download_link) {
        this.ios_download_link = ios_download_link;
    }

    public String getIos_force_update() {
        return ios_force_update;
    }

    public void setIos_force_update(String ios_force_update) {
        this.ios_force_update = ios_force_update;
    }

    public String getIos_desc() {
        return ios_desc;
    }

    public void setIos_desc(String ios_desc) {
        this.ios_desc = ios_desc;
    }

    public String getIos_is_hide() {
        return ios_is_hide;
    }

    public void setIos_is_hide(String ios_is_hide) {
        this.ios_is_hide = ios_is_hide;
    }

    public String getAndroid_v() {
        return android_v;
    }

    public void setAndroid_v(String android_v) {
        this.android_v = android_v;
    }

    public String getAndroid_download_link() {
        return android_download_link;
    }

    public void setAndroid_download_link(String android_download_link) {
        this.android_download_link = android_download_link;
    }

    public String getAndroid_force_update() {
        return android_force_update;
    }

    public void setAndroid_force_update(String android_force_update) {
        this.android_force_update = android_force_update;
    }

    public String getAndroid_desc() {
        return android_desc;
    }

    public void setAndroid_desc(String android_desc) {
        this.android_desc = android_desc;
    }
}
