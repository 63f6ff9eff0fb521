package cn.hotapk.qysdk.listener;

/** Part of the QuYou channel SDK stand-in (stubs/): the exit result. */
public interface ExitListener {
    void onSuccess();

    void onFailed(String msg);
}
