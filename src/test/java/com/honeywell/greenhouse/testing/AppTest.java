package com.honeywell.greenhouse.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.utils.SpUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CargoServer;

/**
 * Base of the app's tests: one stand-in server per test sandbox on an ephemeral port of
 * 127.0.0.1, the app pointed at it through the "cargo.base_url" setting, and Rx work run in
 * place so a call's answer is on screen when the call returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static CargoServer server;
    private static int phoneCounter;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = CargoServer.start(0);
        }
        System.setProperty("cargo.base_url", server.baseUrl());
    }

    /** Test classes share one sandbox: the user cached by an earlier test is dropped. */
    @Before
    public void forgetCachedUser() throws Exception {
        java.lang.reflect.Field user = UserManager.class.getDeclaredField("mUser");
        user.setAccessible(true);
        user.set(UserManager.getInstance(), null);
    }

    /**
     * Test classes share one sandbox: ButterKnife's static click debouncer is left shut by a test that
     * ended right after a click (its reopening runnable dies with that test's looper), and the default
     * EventBus keeps the screens of earlier tests registered.
     */
    @Before
    public void resetSharedUiState() throws Exception {
        java.lang.reflect.Field debouncer = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debouncer.setAccessible(true);
        debouncer.setBoolean(null, true);
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void runRxInPlace() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A phone number no earlier test has used. */
    protected static String newPhone() {
        return String.format("138%08d", ++phoneCounter);
    }

    /** Registers a new owner on the server and logs the app in as that owner; returns the owner's id. */
    protected static int loginNewOwner() {
        String phone = newPhone();
        int ownerId = server.registerOwner(phone, "abc12345");
        SpUtils.putValue("accessToken", server.login(phone, "abc12345"));
        Gson gson = new Gson();
        UserManager.getInstance().saveUser(gson.fromJson(gson.toJson(server.user(ownerId)), CargoUserEntity.class));
        return ownerId;
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findViewByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findViewByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View findViewByText(Activity activity, String text) {
        return findViewByText(activity.getWindow().getDecorView(), text);
    }
}
