package cn.hotapk.qysdk.listener;

/** Part of the QuYou channel SDK stand-in (stubs/): the init result. */
public interface InitListener {
    void onSuccess();

    void onFailed(String msg);
}
