/*
 * Starts activities by explicit component name and finds the current foreground activity. Every
 * start helper goes through startActivityInternal, which builds an ACTION_VIEW intent for the
 * given package and class, copies the extras bundle and picks the plain or options-bundle
 * startActivity. The by-name helpers use the context from AppContext, so that must be set first.
 * getTopActivity reads framework internals by reflection, and dial opens the dialer.
 */
package com.honeywell.greenhouse.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;

import com.honeywell.greenhouse.common.R;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc Activity跳转的帮助类
 */
public final class ActivityUtils {

    public static void startActivity(Activity activity, Class<?> activityClass) {
        startActivityInternal(activity, null, activity.getPackageName(), activityClass.getName(), null);
    }

    public static void startActivityWithBundle(Bundle bundle, Activity activity, Class<?> nextActivity) {
        startActivityInternal(activity, bundle, activity.getPackageName(), nextActivity.getName(), null);
    }

    public static void startActivityWithAnim(Bundle bundle, Activity context, Class<?> nextActivity, int enterAnim, int exitAnim) {
        startActivityInternal(context, bundle, context.getPackageName(), nextActivity.getName(), null);
        // overridePendingTransition is called right after starting so the given enter and exit
        // animations apply to this transition.
        context.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> activityClass, boolean isFinish) {
        startActivityInternal(activity, null, activity.getPackageName(), activityClass.getName(), null);
        if (isFinish) {
            activity.finish();
        }
        // The push-left animations are applied whether or not the current activity was finished.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startActivityWithExtras(Bundle bundle, Activity activity, Class<?> activityClass) {
        startActivityInternal(activity, bundle, activity.getPackageName(), activityClass.getName(), null);
    }

    public static void startActivityByName(Bundle bundle, String packageName, String activityName) {
        // The same bundle serves both as the extras and as the options passed to startActivity on
        // API 16 and later.
        startActivityInternal(AppContext.getContext(), bundle, packageName, activityName, bundle);
    }

    public static void startActivityByNameNoExtras(Bundle bundle, String packageName, String activityName) {
        startActivityInternal(AppContext.getContext(), bundle, packageName, activityName, null);
    }

    public static void startActivityInternal(Context context, Bundle bundle, String packageName, String activityName, Bundle animationsBundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setComponent(new ComponentName(packageName, activityName));
        // A non-Activity context, such as the application context, has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity with an options bundle exists only from API 16. Below that, or when no
        // bundle is given, the plain overload runs and the options are dropped.
        if (animationsBundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, animationsBundle);
        } else {
            context.startActivity(intent);
        }
    }

    public static Activity getTopActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities;
            // mActivities is read as a HashMap below API 19 and as an ArrayMap from 19 on. Either
            // way it is used only through the Map interface.
            if (Build.VERSION.SDK_INT < 19) {
                activities = (HashMap) activitiesField.get(activityThread);
            } else {
                activities = (ArrayMap) activitiesField.get(activityThread);
            }
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record not marked paused is returned. If several are unpaused, map
                // iteration order decides which one.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            // Any reflection failure is logged and, like finding no unpaused record, yields null.
            Logger.d(e);
            e.printStackTrace();
        }
        return null;
    }

    public static void dial(Activity activity, String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(dialIntent);
    }
}
