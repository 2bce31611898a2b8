/*
 * Static helpers that load images into ImageViews with Glide. Every variant except loadNoCache
 * first checks isLocalPath: local paths load as plain strings, and anything else goes through
 * buildGlideUrl. That method turns relative paths into server addresses and attaches a Bearer
 * token read from SpUtils. The variants differ in placeholder and error drawables, and loadNoCache
 * also skips the disk cache and animation.
 */
package com.honeywell.greenhouse.common.component;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.SpUtils;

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
        // value goes through buildGlideUrl, which adds the token header for the server's host only.
        if (isLocalPath(pic)) {
            Glide.with(context).load(pic).into(imageView);
        } else {
            Glide.with(context).load(buildGlideUrl(pic)).into(imageView);
        }
    }

    /**
     * 加载头像
     */
    public static void loadAvatar(Context context, String pic, ImageView imageView) {
        // default_avatar serves both while loading and when the request fails.
        if (isLocalPath(pic)) {
            Glide.with(context).load(pic)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(imageView);
        }else {
            Glide.with(context).load(buildGlideUrl(pic))
                    .placeholder(R.drawable.default_avatar)   // 占位图资源
                    .error(R.drawable.default_avatar)    // 加载错误时候显示的图片
                    .into(imageView);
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
            Glide.with(context).load(path)
                    .placeholder(placeres)
                    .error(placeerrres)
                    .into(imageView);
        } else {
            Glide.with(context).load(buildGlideUrl(path))
                    .placeholder(placeres)
                    .error(placeerrres)
                    .into(imageView);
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
        // Loads the path as given, with no local check or token header; DiskCacheStrategy.NONE
        // keeps results off disk, while Glide's memory cache is not turned off here.
        Glide.with(context).load(path)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeres)
                .error(placeerrres)
                .into(imageView);
    }

    /**
     * 设置默认图
     */
    public static void loadImageWithPlaceholder(Context context, String path, ImageView imageView, int placeres, int placeerrres) {
        // Behaves the same as loadWithPlaceholder.
        if (isLocalPath(path)) {
            Glide.with(context).load(path)
                    .placeholder(placeres)
                    .error(placeerrres)
                    .into(imageView);
        } else {
            Glide.with(context).load(buildGlideUrl(path))
                    .placeholder(placeres)
                    .error(placeerrres)
                    .into(imageView);
        }
    }

    /**
     * 构建GlideUrl
     */
    public static GlideUrl buildGlideUrl(String url) {
        // A null or empty url becomes "-" so the string calls below cannot fail on null; it is
        // then handled as a relative path.
        if (TextUtils.isEmpty(url)) {
            url = "-";
        }
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            // Plain concatenation, so the slash must come from BASE_URL or the path; for example
            // "img/a.png" is appended directly after BASE_URL.
            url = BaseConfig.BASE_URL + url;
        } else {
            // Absolute addresses on a host other than the server base get no token header.
            String host = Uri.parse(url).getHost();
            // Only hosts are compared, ignoring case; scheme and port play no part.
            if (host == null || !host.equalsIgnoreCase(Uri.parse(BaseConfig.BASE_URL).getHost())) {
                return new GlideUrl(url);
            }
        }
        // Read on every call, so a newly stored token applies to the next request; the cast
        // assumes the stored value is a String.
        String accessToken = (String) SpUtils.getValue("accessToken", "");

        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String bearerToken = "Bearer " + accessToken;
        // 添加 Authorization 请求头
        builder.addHeader("Authorization", bearerToken);
        LazyHeaders headers = builder.build();
        // Glide's cache key for a GlideUrl is the url string alone, so a changed token does not
        // create a separate cache entry.
        return new GlideUrl(url, headers);
    }

    public static boolean isLocalPath(String url) {
        // Returns true only for non-empty strings starting with the external storage path or the
        // app files directory path; file or content addresses count as remote.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(Environment.getExternalStorageDirectory().getPath())
                || url.startsWith(AppContext.getContext().getFilesDir().getPath());
    }
}
