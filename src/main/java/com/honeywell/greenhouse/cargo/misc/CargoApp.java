package com.honeywell.greenhouse.cargo.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.ui.activity.LoginActivity;
import com.honeywell.greenhouse.common.utils.ActivityCallbackManager;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The cargo owner app: sets the shared context and fills BaseConfig before any screen starts.
 * The server address comes from the setting "cargo.base_url" (a system property) or, without it,
 * from the string resource base_url.
 */
public class CargoApp extends Application {
    private final List<Activity> activities = new ArrayList<>();
    private HttpProxyCacheServer proxy;

    /**
     * The app's one video cache proxy, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        CargoApp app = (CargoApp) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        BaseConfig.APP_TYPE = 1;
        BaseConfig.BASE_URL = System.getProperty("cargo.base_url", getString(R.string.base_url));
        BaseConfig.ZHAOYOU_URL = BaseConfig.BASE_URL + getString(R.string.zhaoyou_path);
        BaseConfig.mainActivity = MainActivity.class;
        BaseConfig.findPwdJump = LoginActivity.class;
        // An H5 page that asks to go back reopens the screen it was opened from, by class name.
        ActivityCallbackManager.getInstance().callback = (preActivity, url) -> {
            if (!TextUtils.isEmpty(preActivity)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("backToActivity", true);
                ActivityUtils.startActivityByName(bundle, getPackageName(), preActivity);
            }
        };
        BaseConfig.activityInterface = new BaseConfig.ActivityInterface() {
            @Override
            public void addActivity(Activity activity) {
                activities.add(activity);
            }

            @Override
            public void removeActivity(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onLogout() {
                UserManager.getInstance().logout();
                for (Activity activity : new ArrayList<>(activities)) {
                    activity.finish();
                }
            }
        };
    }
}
