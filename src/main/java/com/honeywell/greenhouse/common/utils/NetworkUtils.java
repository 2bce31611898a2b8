/*
 * Reports whether the device has an active network that reports itself available, using the
 * application context held by AppContext.
 */
package com.honeywell.greenhouse.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The class {@code NetworkUtils} 是用来检测网络是否可用
 *
 */
public final class NetworkUtils {

    /**
     * 是否有网络
     *
     * @return boolean 网络可用返回true
     */
    public static boolean isNetworkAvailable() {
        Context context = AppContext.getContext().getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or an active network that is not
        // available all give false. A true result says nothing about whether any server can be
        // reached.
        if (connectivityManager == null) {
            return false;
        } else {
            //获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {//判断NetworkInfo对象是否为空
                return true;
            } else {
                return false;
            }
        }
        
    }

}
