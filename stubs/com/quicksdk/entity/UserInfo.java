package com.quicksdk.entity;

/** Part of the QuickSDK framework stand-in (stubs/): the account that signed in. */
public class UserInfo {
    private String uID;
    private String userName;
    private String token;

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getUID() {
        return uID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
