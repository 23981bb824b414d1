/*
 * Holds one user's channel id, uid, name and token as the login paths hand them on. Setters
 * replace a value and getters return the last one set, with no checks. The uid is written through
 * setUid and read through getUID.
 */
package com.sytafen.kyqnwar.sdkctrl;

/**
 * Plain holder for a signed-in user. Fields stay null until set; the switch-account path leaves
 * the channel id unset.
 */
public class LoginInfo {
    private String _channelId = null;
    private String _uid = null;
    private String _userName = null;
    private String _token = null;

    public String getChannelId() {
        return this._channelId;
    }

    public String getToken() {
        return this._token;
    }

    public String getUID() {
        return this._uid;
    }

    public String getUserName() {
        return this._userName;
    }

    public void setChannelId(String channelId) {
        this._channelId = channelId;
    }

    public void setToken(String token) {
        this._token = token;
    }

    public void setUid(String uid) {
        this._uid = uid;
    }

    public void setUserName(String userName) {
        this._userName = userName;
    }
}
