/*
 * Bundles an access token string with a UserModel account; both are stored as given, and either
 * can be null until set.
 */
package com.lorrevex.drivers.model;

public class RegisterModel {

    private String access_token;
    private UserModel account;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserModel getAccount() {
        return account;
    }

    public void setAccount(UserModel account) {
        this.account = account;
    }
}
