/*
 * Wraps one PushBean so it can travel as a single event object. The bean can be read or replaced
 * after construction.
 */
package com.jalrelor.linglong.event;

import com.jalrelor.linglong.bean.PushBean;

public class ChannelDataEvent {

    private PushBean pushBean;

    public ChannelDataEvent(PushBean pushBean) {
        this.pushBean = pushBean;
    }

    public PushBean getPushBean() {
        return pushBean;
    }

    public void setPushBean(PushBean pushBean) {
        this.pushBean = pushBean;
    }
}
