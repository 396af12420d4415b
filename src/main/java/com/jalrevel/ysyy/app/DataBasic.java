/*
 * Caches the logged-in user in memory and mirrors it as JSON in shared preferences. Storage is
 * read lazily on first access, so the user survives restarts. A version flag is also saved.
 */
package com.jalrevel.ysyy.app;

import android.content.Context;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.ysyy.entity.UserInfo;

/**
 * 登录用户的资料（存于 SharedPreferences，启动后仍在）与版本开关
 */
public class DataBasic {

    private static final String KEY_USER = "user_info";
    private static final String KEY_VERSION_OPEN = "version_open";

    private final Context context;
    private UserInfo userInfo;

    DataBasic(Context context) {
        this.context = context;
    }

    public UserInfo getUserInfo() {
        // Storage is read only while nothing is cached; an empty stored string leaves the result
        // null.
        if (userInfo == null) {
            String json = SPUtils.getString(context, KEY_USER, "");
            if (!json.isEmpty()) {
                userInfo = JsonPraise.jsonToObj(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // null is saved as an empty string, which getUserInfo treats as no user.
        SPUtils.saveString(context, KEY_USER, userInfo == null ? "" : JsonPraise.objToJson(userInfo));
    }

    public void setVersionOpen(int versionOpen) {
        SPUtils.saveInt(context, KEY_VERSION_OPEN, versionOpen);
    }
}
