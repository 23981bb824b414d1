/*
 * Carries one purchase from the parsed pay request to the pay call: setters fill it and getters
 * read back the order id, goods name, goods id, amount and extras. Strings start as null and the
 * amount at 0 until set. No setter checks or converts its value, so a getter returns exactly what
 * was last set, including null.
 */
package com.sytafen.kyqnwar.sdkctrl;

/**
 * Plain holder for one pay request, filled by GameSDKService and read by the SDK service.
 */
public class GameOrder {
    private String _cpOrderID = null;
    private String _goodsName = null;
    private String _guid = null;
    /**
     * A float, so a whole money value such as 6 prints as 6.0 wherever the order is shown.
     */
    private float _amount = 0;
    private String _goodsID = null;
    private String _goodsDesc = null;
    private String _extrasParams = null;
    private String _payToken = null;

    public float getAmount() {
        return this._amount;
    }

    public String getCpOrderID() {
        return this._cpOrderID;
    }

    public String getExtrasParams() {
        return this._extrasParams;
    }

    public String getGoodsID() {
        return this._goodsID;
    }

    public String getGoodsName() {
        return this._goodsName;
    }

    public void setAmount(float amount) {
        this._amount = amount;
    }

    public void setCpOrderID(String cpOrderID) {
        this._cpOrderID = cpOrderID;
    }

    public void setExtrasParams(String extrasParams) {
        this._extrasParams = extrasParams;
    }

    public void setGoodsDesc(String goodsDesc) {
        this._goodsDesc = goodsDesc;
    }

    public void setGoodsID(String goodsID) {
        this._goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this._goodsName = goodsName;
    }

    public void setGuid(String guid) {
        this._guid = guid;
    }

    public void setPayToken(String payToken) {
        this._payToken = payToken;
    }
}
