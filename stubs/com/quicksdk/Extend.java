// Stand-in for QuickSDK's channel queries (the channel's SDK, which can't be had here): channel type 0.
package com.quicksdk;

public class Extend {
    private static Extend _inst = new Extend();

    public static Extend getInstance() {
        return _inst;
    }

    public int getChannelType() {
        QuickSDK.log("getChannelType");
        return 0;
    }
}
