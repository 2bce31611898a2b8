/*
 * Keeps the signed-in user for the whole app as a lazily created singleton. The CargoUserEntity is
 * cached in memory and persisted as JSON under the "user" preference key. getUser loads it from
 * storage on first use, saveUser updates both copies, requestUserInfo refreshes them from the
 * server, and logout clears the stored tokens and per-user keys. Login state comes from the stored
 * access token, not from the cached user.
 */
package com.honeywell.greenhouse.cargo.misc.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

public class UserManager {
    /**
     * volatile is what makes the double-checked locking in getInstance hold; without it, another
     * thread could see a non-null reference to a partly built instance.
     */
    private static volatile UserManager instance = null;
    private CargoUserEntity mUser;
    private Gson mGson;

    private BaseObserver mObserver;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    private UserManager() {
        // 私有
        mGson = new Gson();
    }

    public CargoUserEntity getUser() {
        // When nothing is stored, a new empty entity is returned without being cached, so each
        // later call reads storage again until saveUser runs. BaseConfig.USER_ID is set only on
        // calls that find mUser already cached.
        if (mUser == null) {
            String userInfo = (String) SpUtils.getValue("user", "");
            if (TextUtils.isEmpty(userInfo)) {
                return new CargoUserEntity();
            } else {
                mUser = mGson.fromJson(userInfo, CargoUserEntity.class);
                return mUser;
            }
        } else {
            BaseConfig.USER_ID = mUser.getUser_id();
            return mUser;
        }
    }

    /**
     * Re-persists the cached user, for example after fields were changed on the object getUser
     * returned. It does nothing if no user was ever loaded or saved.
     */
    public void save() {
        if (mUser != null) {
            saveUser(mUser);
        }
    }

    public void saveUser(@NonNull CargoUserEntity user) {
        mUser = user;
        SpUtils.putValue("user", mGson.toJson(user));
    }

    /**
     * mUser is not cleared here. The per-number keys below use the user's mobile number, read
     * through getUser() before "user" is removed from storage.
     */
    public void logout() {
        String mobNo = getUser().getMob_no();
        SpUtils.remove("accessToken");
        SpUtils.remove("refreshToken");
        SpUtils.remove("user");
        SpUtils.remove("searchHistory");
        SpUtils.remove("KEY_RECENT_FROM_CITY");
        SpUtils.remove("KEY_RECENT_TO_CITY");
        SpUtils.remove("KEY_LAST_FROM_CITY");
        SpUtils.remove("KEY_LAST_TO_CITY");

        SpUtils.remove("KEY_SEND_CARGO_TO_CITY_INFO");
        SpUtils.remove("KEY_SEND_CARGO_FROM_CITY_INFO");

        // These keys are the mobile number followed by a fixed suffix; a null number gives the
        // literal prefix "null".
        SpUtils.remove(mobNo + "companyInfo");
        SpUtils.remove(mobNo + "personInfo");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty((String) SpUtils.getValue("accessToken", ""));
    }

    /**
     * Replaces mObserver on every call. On success, the server copy overwrites both the cache and
     * storage, and the points toast appears only when delta_credit is non-zero. A failure leaves
     * the cached and stored user unchanged.
     */
    public void requestUserInfo() {
        mObserver = new BaseObserver<CargoUserEntity>() {
            @Override
            public void onNext(CargoUserEntity info) {
                UserManager.this.saveUser(info);
                if(info.getDelta_credit() != 0) {
                    ToastUtils.showShort(AppContext.getContext().getString(R.string.points_login_success, info.getChangeMsg()));
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                this.dispose();

            }

            @Override
            public void hideDialog() {
            }

            @Override
            public void showDialog() {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                this.dispose();
            }
        };
        HttpUtils.getInstance().getUserInfo(mObserver);
    }
}
