package cn.hotapk.qysdk.utils;

import android.widget.Toast;

import cn.hotapk.qysdk.QuYouSdk;

/** Part of the QuYou channel SDK stand-in (stubs/): shows a toast over the SDK's activity. */
public class LwToastUtils {
    private static final LwToastUtils instance = new LwToastUtils();

    public static LwToastUtils init() {
        return instance;
    }

    public void showLong(String text) {
        Toast.makeText(QuYouSdk.getInstance().getActivity(), text, Toast.LENGTH_LONG).show();
    }
}
