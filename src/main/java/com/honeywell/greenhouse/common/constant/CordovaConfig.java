package com.honeywell.greenhouse.common.constant;

/**
 * Values handed between native screens and the H5 (Cordova) pages.
 */
public class CordovaConfig {
    /** Center tab to show after the insurance purchase page returns (a CargoStatus value). */
    public static int BUY_INSURANCE_JUMP_CENTER_INDEX;
}
