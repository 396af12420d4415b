/*
 * Event carrying an int code; the no-argument form leaves code at 0.
 */
package com.jalrevel.ysyy.event;

public class LoginMonitorEvent {
    public int code;

    public LoginMonitorEvent(int code) {
        this.code = code;
    }

    public LoginMonitorEvent() {
    }
}
