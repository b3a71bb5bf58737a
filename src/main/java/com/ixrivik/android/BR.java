/*
 * Defines a distinct int constant for each named property, numbered consecutively from 0 to 13
 * with _all taking 0, so every name maps to exactly one id.
 */
package com.ixrivik.android;

public class BR {
    public static final int _all = 0;
    public static final int addressable = 1;
    public static final int avatarSource = 2;
    public static final int capPrefs = 3;
    public static final int capabilityPrefs = 4;
    public static final int confProps = 5;
    public static final int controlProps = 6;
    public static final int dialpadProps = 7;
    public static final int favProps = 8;
    public static final int meProps = 9;
    public static final int metadata = 10;
    public static final int navProps = 11;
    public static final int peerProps = 12;
    public static final int props = 13;
}
