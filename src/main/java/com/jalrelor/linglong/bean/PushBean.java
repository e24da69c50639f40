/*
 * Holds one push channel: a title, the address to publish to and the address to display. It is
 * Serializable so it can travel as an Intent extra, as CaptureActivity does under push_info.
 */
package com.jalrelor.linglong.bean;

import java.io.Serializable;

/**
 * 推流数据：频道名、推流地址和显示用的地址
 */
public class PushBean implements Serializable {

    private String title;
    private String pushUrl;
    private String pushShow;

    public String getTitle() {
        return title;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getPushShow() {
        return pushShow;
    }
}
