package com.honeywell.greenhouse.common.component;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.SpUtils;

import java.util.List;

/**
 * 图片加载 组件
 */
public final class ImageLoader {

    /**
     * 普通图片加载
     * 无默认占位图,无错误占位图
     */
    public static void load(Context context, String pic, ImageView imageView) {
        // Only paths under external storage or the app files directory load directly. Any other
        // value is treated as a server path and gets the token header.
        if (isLocalPath(pic)) {
            g_2.b(context).a(pic).a(imageView);
        } else {
            g_2.b(context).a(buildGlideUrl(pic)).a(imageView);
        }
    }

    /**
     * 加载头像
     */
    public static void loadAvatar(Context context, String pic, ImageView imageView) {
        if (isLocalPath(pic)) {
            g_2.b(context).a(pic)
                    .c(R.drawable.default_avatar)
                    .d(R.drawable.default_avatar)
                    .a(imageView);
        }else {
            g_2.b(context).a(buildGlideUrl(pic))
                    .c(R.drawable.default_avatar)   // 占位图资源
                    .d(R.drawable.default_avatar)    // 加载错误时候显示的图片
                    .a(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param path        图片的路径
     * @param imageView   ImageView
     * @param placeres    占位图,默认显示图片
     * @param placeerrres 加载错误时候显示的图片
     */
    public static void loadWithPlaceholder(Context context, String path, ImageView imageView, int placeres, int placeerrres) {
        if (isLocalPath(path)) {
            g_2.b(context).a(path)
                    .c(placeres)
                    .d(placeerrres)
                    .a(imageView);
        } else {
            g_2.b(context).a(buildGlideUrl(path))
                    .c(placeres)
                    .d(placeerrres)
                    .a(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param path        图片的路径
     * @param imageView   ImageView
     * @param placeres    占位图,默认显示图片
     * @param placeerrres 加载错误时候显示的图片
     */
    public static void loadNoCache(Context context, String path, ImageView imageView, int placeres, int placeerrres) {
        // The path is passed as given, without the BASE_URL prefix or the token header that
        // buildGlideUrl adds. Disk caching is turned off.
        g_2.b(context).a(path)
                .d()
                .b(DiskCacheStrategy.NONE)
                .c(placeres)
                .d(placeerrres)
                .a(imageView);
    }

    /**
     * 设置默认图
     */
    public static void loadImageWithPlaceholder(Context context, String path, ImageView imageView, int placeres, int placeerrres) {
        if (isLocalPath(path)) {
            g_2.b(context).a(path)
                    .c(placeres)
                    .d(placeerrres)
                    .a(imageView);
        } else {
            g_2.b(context).a(buildGlideUrl(path))
                    .c(placeres)
                    .d(placeerrres)
                    .a(imageView);
        }
    }

    /**
     * 构建GlideUrl
     */
    public static com.bumptech.glide.load.b.d buildGlideUrl(String url) {
        // An empty or null url becomes "-", so a request is still built, to BASE_URL + "-".
        if (TextUtils.isEmpty(url)) {
            url = "-";
        }
        // Relative paths are joined to the server base. For example, "img/a.png" becomes BASE_URL
        // + "img/a.png". The check is case-sensitive, so "HTTP:" would also get the prefix.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            url = BaseConfig.BASE_URL + url;
        }
        // The header value is "Bearer " followed by the stored accessToken. The token is read on
        // every call, so a changed token applies to the next load.
        String accessToken = (String) SpUtils.getValue("accessToken", "");

        j.a builder = new j.a();
        String bearerToken = "Bearer " + accessToken;
        j.b headerFactory = new j.b(bearerToken);
        // 添加 Authorization 请求头，替换默认头时清除原有值
        if (builder.b && "Accept-Encoding".equalsIgnoreCase("Authorization")
                || builder.c && "User-Agent".equalsIgnoreCase("Authorization")) {
            builder.a();
            List<i> factories = builder.a("Authorization");
            factories.clear();
            factories.add(headerFactory);
            if (builder.b && "Accept-Encoding".equalsIgnoreCase("Authorization")) {
                builder.b = false;
            }
            if (builder.c && "User-Agent".equalsIgnoreCase("Authorization")) {
                builder.c = false;
            }
        } else {
            builder.a();
            builder.a("Authorization").add(headerFactory);
        }
        j headers = builder.b();
        return new com.bumptech.glide.load.b.d(url, headers);
    }

    public static boolean isLocalPath(String url) {
        // Empty or null counts as remote.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(Environment.getExternalStorageDirectory().getPath())
                || url.startsWith(AppContext.getContext().getFilesDir().getPath());
    }
}
