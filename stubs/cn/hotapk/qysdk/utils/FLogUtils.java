package cn.hotapk.qysdk.utils;

import android.util.Log;

/** Part of the QuYou channel SDK stand-in (stubs/): the SDK's logger. */
public class FLogUtils {
    private static final FLogUtils instance = new FLogUtils();

    public static FLogUtils getInstance() {
        return instance;
    }

    public void e(String msg) {
        Log.e("FLogUtils", msg);
    }
}
