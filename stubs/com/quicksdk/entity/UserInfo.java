// Stand-in for QuickSDK's signed-in user (the channel's sign-in SDK, which can't be had here).
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getToken() {
        return this.token;
    }
}
