package com.honeywell.greenhouse.common.constant;

import android.app.Activity;

/**
 * Settings shared by the common library and the app. The app fills them at start (CargoApp);
 * BASE_URL comes from a setting, never from a fixed address here.
 */
public class BaseConfig {
    /** 1 = cargo owner app, anything else = driver app. */
    public static int APP_TYPE = 1;
    /** Server root the http client and image loader prepend, e.g. "http://127.0.0.1:8080/". */
    public static String BASE_URL = "";
    public static String ZHAOYOU_URL = "";
    /** Screen opened after the splash/login. */
    public static Class<?> mainActivity;
    /** Screen opened after a password reset. */
    public static Class<?> findPwdJump;
    public static ActivityInterface activityInterface;
    /** Country code, phone number and checked SMS code the password reset is for. */
    public static String nationCode;
    public static String phoneNum;
    public static String verifyCode;
    public static int USER_ID;

    /** Hooks the app offers to the library screens. */
    public interface ActivityInterface {
        void addActivity(Activity activity);

        void removeActivity(Activity activity);

        void onLogout();
    }
}
