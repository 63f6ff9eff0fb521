package cn.hotapk.qysdk.listener;

/** Part of the QuYou channel SDK stand-in (stubs/): the payment result. */
public interface PayListener {
    void onSuccess(String sdkOrderId, String cpOrderId, String other);

    void onCancel(String msg);

    void onFailed(String sdkOrderId, String cpOrderId);
}
