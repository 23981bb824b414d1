// Stand-in for QuickSDK's role report (the channel's SDK, which can't be had here): keeps the
// values it is given, in order, so that a log line shows them.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setServerID(String value) {
        this.values.put("serverID", value);
    }

    public void setServerName(String value) {
        this.values.put("serverName", value);
    }

    public void setGameRoleName(String value) {
        this.values.put("gameRoleName", value);
    }

    public void setGameRoleID(String value) {
        this.values.put("gameRoleID", value);
    }

    public void setGameUserLevel(String value) {
        this.values.put("gameUserLevel", value);
    }

    public void setVipLevel(String value) {
        this.values.put("vipLevel", value);
    }

    public void setGameBalance(String value) {
        this.values.put("gameBalance", value);
    }

    public void setRoleCreateTime(String value) {
        this.values.put("roleCreateTime", value);
    }

    public void setPartyId(String value) {
        this.values.put("partyId", value);
    }

    public void setPartyName(String value) {
        this.values.put("partyName", value);
    }

    public void setGameRoleGender(String value) {
        this.values.put("gameRoleGender", value);
    }

    public void setGameRolePower(String value) {
        this.values.put("gameRolePower", value);
    }

    public void setPartyRoleId(String value) {
        this.values.put("partyRoleId", value);
    }

    public void setPartyRoleName(String value) {
        this.values.put("partyRoleName", value);
    }

    public void setProfessionId(String value) {
        this.values.put("professionId", value);
    }

    public void setProfession(String value) {
        this.values.put("profession", value);
    }

    public void setFriendlist(String value) {
        this.values.put("friendlist", value);
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
