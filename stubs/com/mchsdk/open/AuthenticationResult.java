/*
 * Stand-in for the outside channel SDK (a sign-in and billing service that can't be had here):
 * only the members that ChannelSdkProxy calls.
 */
package com.mchsdk.open;

/** The outcome of the channel's real-name step, kept in statics. */
public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
