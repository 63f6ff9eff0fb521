package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.UserInfo;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the QuickSDK framework stand-in (stubs/): function 105, the real-name check, answers
 * for the account that signed in (an adult with a verified real name); a plugin call is logged.
 */
public class Extend {
    private static final int REAL_NAME = 105;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int function) {
        return function == REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        UserInfo userInfo = QuickSDK.getInstance().getUserInfo();
        if (function != REAL_NAME || userInfo == null) {
            callBack.onFailed("function " + function + " not available");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject().put("uid", userInfo.getUID()).put("age", 18)
                    .put("realName", true).put("resumeGame", true).put("other", ""));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }

    public void callPlugin(Activity activity, int plugin, Object... values) {
        Log.i(QuickSDK.TAG, "callPlugin " + plugin + " " + Arrays.toString(values));
    }
}
