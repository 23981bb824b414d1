// Stand-in for QuickSDK's order (the channel's billing SDK, which can't be had here): keeps the
// values it is given, in order, so that a log line shows them.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public String getCpOrderID() {
        return (String) this.values.get("cpOrderID");
    }

    public void setCpOrderID(String value) {
        this.values.put("cpOrderID", value);
    }

    public void setGoodsName(String value) {
        this.values.put("goodsName", value);
    }

    public void setGoodsDesc(String value) {
        this.values.put("goodsDesc", value);
    }

    public void setGoodsID(String value) {
        this.values.put("goodsID", value);
    }

    public void setCount(int value) {
        this.values.put("count", value);
    }

    public void setAmount(double value) {
        this.values.put("amount", value);
    }

    public void setPrice(double value) {
        this.values.put("price", value);
    }

    public void setExtrasParams(String value) {
        this.values.put("extrasParams", value);
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
