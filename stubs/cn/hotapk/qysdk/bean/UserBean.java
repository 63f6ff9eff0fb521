package cn.hotapk.qysdk.bean;

/** Part of the QuYou channel SDK stand-in (stubs/): a channel account. */
public class UserBean {
    private final String uID;
    private final String userName;
    private final String token;

    public UserBean(String uID, String userName, String token) {
        this.uID = uID;
        this.userName = userName;
        this.token = token;
    }

    public String getuID() {
        return uID;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
