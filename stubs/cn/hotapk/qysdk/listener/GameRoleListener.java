package cn.hotapk.qysdk.listener;

/** Part of the QuYou channel SDK stand-in (stubs/): the role report result. */
public interface GameRoleListener {
    void onSuccess();

    void onFailed(String msg);
}
