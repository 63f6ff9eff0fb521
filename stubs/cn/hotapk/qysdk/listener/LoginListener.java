package cn.hotapk.qysdk.listener;

import cn.hotapk.qysdk.bean.UserBean;

/** Part of the QuYou channel SDK stand-in (stubs/): the login result. */
public interface LoginListener {
    void onSuccess(UserBean userBean);

    void onCancel();

    void onFailed(String msg);
}
