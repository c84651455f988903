/*
 * A read-only login response that bundles a token, the account, its identify list and an int
 * status; none of these has a setter.
 */
package com.lorrevex.drivers.model;

import java.util.List;

/**
 * 登录结果
 */
public class LoginModel {

    private String token;
    private UserModel account;
    /**
     * Nothing here initialises it, so it can be null.
     */
    private List<String> identifyList;
    private int identifyStatus;  // 0 未实名认证

    public String getToken() {
        return token;
    }

    public UserModel getAccount() {
        return account;
    }

    public List<String> getIdentifyList() {
        return identifyList;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }
}
