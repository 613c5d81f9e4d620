/*
 * Stand-in for the outside channel SDK (a sign-in and billing service that can't be had here):
 * only the members that ChannelSdkProxy calls.
 */
package com.mchsdk.open;

public class GPExitResult {
    /** 0: the exit dialog could not be shown, 1: exit confirmed. */
    public int mResultCode;
}
