package com.honeywell.greenhouse.common.utils;

/**
 * Holds the app's handler for returning from an H5 page to the native screen it came from.
 */
public final class ActivityCallbackManager {
    private static final ActivityCallbackManager INSTANCE = new ActivityCallbackManager();

    public Callback callback;

    public static ActivityCallbackManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        /**
         * @param preActivity class name of the screen to return to
         * @param url         H5 route that was open
         */
        void backToActivity(String preActivity, String url);
    }
}
