/*
 * Stand-in for the outside channel SDK (a sign-in and billing service that can't be had here):
 * only the members that ChannelSdkProxy calls.
 */
package com.mchsdk.open;

public class MCApiFactory {
    private static final MCApi API = new MCApi();

    public static MCApi getMCApi() {
        return API;
    }
}
