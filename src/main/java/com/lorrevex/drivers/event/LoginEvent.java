/*
 * Event carrying one flag that says whether the user is logged in.
 */
package com.lorrevex.drivers.event;

public class LoginEvent {
    public boolean isLogin;
    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

}
