/*
 * Adds no behaviour; both constructors pass straight to JzvdStd so the player can be created in
 * code or inflated from XML.
 */
package com.honeywell.greenhouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 安全教育视频播放器，即 jiaozivideoplayer 的标准播放器。
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
