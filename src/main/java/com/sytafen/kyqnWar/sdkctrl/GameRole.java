/*
 * Mutable record of the player's current role. GameSDKService fills it from the script's
 * notifyRoleInfo data and hands it to the SDK with role notices and payment requests.
 * GameSDKService keeps one shared instance and overwrites its fields in place, so every holder
 * sees the latest values. Setters store values as given, with no checks.
 */
package com.sytafen.kyqnwar.sdkctrl;

public class GameRole {
    /**
     * String fields start as null and int fields as 0 until a role notice sets them, and a payment
     * made before any notice carries these defaults.
     */
    private String _areaId = null;
    private String _areaName = null;
    /**
     * The server id is an int while the area id is a string; each comes from its own JSON key.
     */
    private int _serverId = 0;
    private String _roleName = null;
    private int _roleId = 0;
    private int _roleLevel = 0;
    private int _roleVipLevel = 0;
    private int _balance = 0;
    private int _rolePower = 0;
    /**
     * Filled from the JSON key nation, not nationKind.
     */
    private int _nationKind = 0;
    private String _nationName = null;
    /**
     * Kept as the string received, with no date parsing.
     */
    private String _roleCreateTime = null;
    private String _clubId = null;
    private String _clubName = null;
    private String _sdkLoginId = null;

    public String getAreaId() {
        return this._areaId;
    }

    public String getAreaName() {
        return this._areaName;
    }

    public int getBalance() {
        return this._balance;
    }

    public String getClubId() {
        return this._clubId;
    }

    public String getClubName() {
        return this._clubName;
    }

    public int getNationKind() {
        return this._nationKind;
    }

    public String getNationName() {
        return this._nationName;
    }

    public String getRoleCreateTime() {
        return this._roleCreateTime;
    }

    public int getRoleId() {
        return this._roleId;
    }

    public int getRoleLevel() {
        return this._roleLevel;
    }

    public String getRoleName() {
        return this._roleName;
    }

    public int getRolePower() {
        return this._rolePower;
    }

    public int getRoleVipLevel() {
        return this._roleVipLevel;
    }

    public String getSdkLoginId() {
        return this._sdkLoginId;
    }

    public int getServerId() {
        return this._serverId;
    }

    public void setAreaId(String areaId) {
        this._areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this._areaName = areaName;
    }

    public void setBalance(int balance) {
        this._balance = balance;
    }

    public void setClubId(String clubId) {
        this._clubId = clubId;
    }

    public void setClubName(String clubName) {
        this._clubName = clubName;
    }

    public void setNationKind(int nationKind) {
        this._nationKind = nationKind;
    }

    public void setNationName(String nationName) {
        this._nationName = nationName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this._roleCreateTime = roleCreateTime;
    }

    public void setRoleId(int roleId) {
        this._roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this._roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this._roleName = roleName;
    }

    public void setRolePower(int rolePower) {
        this._rolePower = rolePower;
    }

    public void setRoleVipLevel(int roleVipLevel) {
        this._roleVipLevel = roleVipLevel;
    }

    public void setSdkLoginId(String sdkLoginId) {
        this._sdkLoginId = sdkLoginId;
    }

    public void setServerId(int serverId) {
        this._serverId = serverId;
    }
}
