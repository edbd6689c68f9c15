/*
 * Shared constant keys for intent extras and related values, so sending and receiving screens use
 * the same strings. For example, MainActivity passes SCREENTOLOAD with a fragment tag when it
 * opens SettingActivity.
 */
package com.telreno.ajitepaper.Utils;

import java.io.Serializable;

public class Extras implements Serializable {

    public static final String TOOLBAR = "TOOLBAR";
    public static final String TITLE = "TITLE";
    public static final String UNITID1 = "YOUR_AD_UNIT_ID_1";
    public static final String UNITID2 = "YOUR_AD_UNIT_ID_2";
    public static final String SCREENTOLOAD = "SCREEN_TO_LOAD";
    public static final String OTP = "OTP";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String P_TYPE = "P_TYPE";
    public static final String AMOUNT = "AMOUNT";
    public static final String TRANID = "TRANID";
    public static final String USERID = "USERID";

    public static final String COUNTRYID = "COUNTRYID";
    public static final String GROUPID = "GROUPID";
}
