/*
 * Singleton created on first use that stores the logged-in user in SaveUtils under "user_model".
 * Nothing is cached: every getter reads storage again, so save and logout take effect on the very
 * next call.
 */
package com.lorrevex.drivers.manager;

import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.utils.SaveUtils;

/**
 * 当前登录用户，保存在 SaveUtils 的 "user_model" 下
 */
public class UserManager {

    private static final String KEY_USER = "user_model";
    private static UserManager instance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 未登录时返回 null
     */
    public UserModel getUserModel() {
        return SaveUtils.getObject(KEY_USER, UserModel.class);
    }

    public boolean isLogin() {
        UserModel user = getUserModel();
        // Both conditions must hold: a user that is saved but has isLoginSuccess false still
        // counts as logged out.
        return user != null && user.isLoginSuccess();
    }

    public void save(UserModel user) {
        SaveUtils.saveObject(KEY_USER, user);
    }

    public void logout() {
        SaveUtils.remove(KEY_USER);
    }

    public String getAccessToken() {
        UserModel user = getUserModel();
        // Returns "" when no user is saved or the saved user has no token, never null.
        return user == null || user.getToken() == null ? "" : user.getToken();
    }
}
