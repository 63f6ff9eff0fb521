package cn.hotapk.qysdk.listener;

/** Part of the QuYou channel SDK stand-in (stubs/): the logout result. */
public interface LogoutListener {
    void onSuccess();

    void onFailed(String msg);
}
