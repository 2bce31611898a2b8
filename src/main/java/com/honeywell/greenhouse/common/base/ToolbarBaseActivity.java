package com.honeywell.greenhouse.common.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.honeywell.greenhouse.common.R;

/**
 * Puts the subclass layout under the shared toolbar (layout common_activity_toolbar_base, the
 * same one ToolbarBaseFragment uses): a back icon on the left, a title, and an optional right
 * button. setContentView also binds ButterKnife for the subclass.
 */
public abstract class ToolbarBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Click action of a toolbar button.
     */
    public interface OnClickAction {
        void onClick();
    }

    protected TextView titleView;
    protected ImageView leftNaviIcon;
    /** The left (back) button area; a screen that must not be left by it hides it. */
    public View toolbarActionView;
    protected View rightLayout;
    protected ImageView rightIcon;
    protected TextView rightTextView;

    @Override
    public void setContentView(int layoutResID) {
        View root = LayoutInflater.from(this).inflate(R.layout.common_activity_toolbar_base, null);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.fl_toolbar_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(root);
        initToolbar();
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Looks up the toolbar views and makes the back icon act as the back key.
     */
    protected void initToolbar() {
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        leftNaviIcon = (ImageView) findViewById(R.id.iv_toolbar_left_navi_icon);
        toolbarActionView = findViewById(R.id.rl_toolbar_left_layout);
        rightLayout = findViewById(R.id.rl_toolbar_right_layout);
        rightIcon = (ImageView) findViewById(R.id.iv_toolbar_right_icon);
        rightTextView = (TextView) findViewById(R.id.tv_toolbar_right_text);
        if (toolbarActionView != null) {
            toolbarActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setToolbarTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the right toolbar button with a text (none when empty) and/or an icon (none when 0).
     */
    public void setToolbarRightButton(String text, int iconRes, final OnClickAction action) {
        if (rightLayout == null) {
            return;
        }
        rightLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
        if (iconRes != 0) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(iconRes);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onClick();
                }
            }
        });
    }
}
