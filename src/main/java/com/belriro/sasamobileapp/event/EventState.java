/*
 * Holds one int result code fixed at construction; WechatPayHelper posts it on EventBus.
 */
package com.belriro.sasamobileapp.event;

/**
 * 支付结果事件：0 成功，1 失败，2 取消
 */
public class EventState {
    private int state;

    public EventState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
