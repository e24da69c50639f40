/*
 * Holds the channel-list response; only the list of PushBean channels is exposed, because code and
 * msg have no getters.
 */
package com.jalrelor.linglong.bean;

import java.util.List;

/**
 * 用户频道列表接口返回的数据
 */
public class ChannelListBean {

    private int code;
    private String msg;
    private List<PushBean> data;

    public List<PushBean> getData() {
        return data;
    }
}
