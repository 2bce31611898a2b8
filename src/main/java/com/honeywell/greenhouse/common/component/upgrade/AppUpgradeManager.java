/*
 * Checks the server for a newer release of the installed app and answers on the screen in
 * activity. The caller sets activity and checkMode on the shared instance and then calls
 * checkUpdate. It posts the app type and installed version code through RetrofitHelper. The
 * observer compares the returned version code with the installed one, and either offers the
 * download in a dialog or, for a user-asked check, says the app is current. Errors surface only
 * for a user-asked check.
 */
package com.honeywell.greenhouse.common.component.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseResult;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.component.upgrade.helper.AppVersionHelper;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the server for the latest version of this app. A newer one is offered in a dialog whose
 * button opens its download address; checkMode 1 (the user asked) also says when there is none.
 */
public class AppUpgradeManager {
    /**
     * Retrofit endpoint. The body is the map built in checkUpdate, wrapped by
     * RetrofitHelper.wrapperBody.
     */
    public interface UpgradeService {
        @POST("/1/shensy/app/version/latest")
        Observable<ResponseResult<AppVersionInfo>> getLatestVersion(@Body RequestBody parameters);
    }

    /**
     * Created on first use; activity and checkMode live on this one shared object.
     */
    private static AppUpgradeManager instance;
    /** 1 = asked by the user (a toast says when the app is up to date), 0 = silent check. */
    public int checkMode;
    /** Screen the answer is shown on. */
    public Activity activity;

    /**
     * Synchronized so two first callers on different threads still get a single instance.
     */
    public static synchronized AppUpgradeManager getInstance() {
        if (instance == null) {
            instance = new AppUpgradeManager();
        }
        return instance;
    }

    /**
     * Set activity and checkMode before calling. Both are copied into finals here, so changing the
     * shared fields while a request is in flight does not change how that request's answer is
     * shown.
     */
    public void checkUpdate() {
        final Activity host = activity;
        final int mode = checkMode;
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("app_type", BaseConfig.APP_TYPE);
        // Reads 0 when the package info cannot be read.
        pMap.put("version_code", AppVersionHelper.getVersionCode(host));
        BaseObserver<AppVersionInfo> observer = new BaseObserver<AppVersionInfo>() {
            @Override
            public void onNext(AppVersionInfo info) {
                // Only a strictly higher server code counts as an upgrade. With server 12 and
                // installed 11, the dialog opens. With server 11 and installed 11, or a null info,
                // nothing opens; a mode-1 check then shows the up-to-date toast.
                if (info != null && info.getVersion_code() > AppVersionHelper.getVersionCode(host)) {
                    new AlertDialog.Builder(host)
                            .setTitle(host.getString(R.string.upgrade_found, info.getVersion_name()))
                            .setMessage(info.getDescription())
                            .setPositiveButton(R.string.upgrade_now, (dialog, which) ->
                                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownload_url()))))
                            .setNegativeButton(R.string.upgrade_later, null)
                            .show();
                } else if (mode == 1) {
                    ToastUtils.showShort(host.getString(R.string.upgrade_latest));
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                if (mode == 1) {
                    // A silent check (mode 0) fails without telling the user.
                    ToastUtils.showShort(e.getMessage());
                }
            }

            // Left empty, so this check shows no loading indicator.
            @Override
            public void showDialog() {
            }

            @Override
            public void hideDialog() {
            }
        };
        // Builds the service, calls the endpoint, and hands the Observable to toObserver together
        // with the observer above.
        RetrofitHelper.getInstance().toObserver(RetrofitHelper.getInstance().create(UpgradeService.class)
                .getLatestVersion(RetrofitHelper.wrapperBody(pMap)), observer);
    }
}
