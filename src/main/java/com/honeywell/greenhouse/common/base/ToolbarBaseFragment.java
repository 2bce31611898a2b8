/*
 * Extends BaseFragment with a shared toolbar frame wrapped around the subclass layout.
 * onCreateView inflates that frame once and looks up the title, left and right icons, texts and
 * badges. It then places the getLayoutId layout in the content frame before ButterKnife binding
 * and initViews. The title, action and badge setters change the toolbar afterwards, so they need
 * onCreateView to have run; before that the view fields are null. A subscription stored in the
 * public disposable field is disposed when the fragment is destroyed.
 */
package com.honeywell.greenhouse.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.widget.RoundMsgView;

import io.reactivex.disposables.Disposable;

public abstract class ToolbarBaseFragment<T extends BasePresenter> extends
        BaseFragment<T> {
    private LinearLayout toolbar;
    private FrameLayout toolbarContent;

    private TextView titleView;
    protected RelativeLayout leftLayout;
    protected ImageView leftNaviIcon;
    protected ImageView leftIcon;
    protected TextView leftText;
    public RoundMsgView leftBadge;
    protected RelativeLayout rightLayout;
    public RoundMsgView rightBadge;
    protected ImageView rightIcon;
    protected TextView rightTextView;
    /**
     * Drawable ids for the toolbar icons; setLeftAction and setRightAction assign fixed drawables
     * here before showing them.
     */
    protected int leftIconRes;
    protected int rightIconRes;
    /**
     * Disposed in onDestroy, after BaseFragment has unbound the views.
     */
    public Disposable disposable;
    protected ToolbarBaseActivity.OnClickAction leftClickListener;
    protected ToolbarBaseActivity.OnClickAction rightClickListener;
    protected String rightText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the base onCreateView entirely, so the base inflation of getLayoutId is not
        // used; here rootView is the toolbar frame, reused and detached from an old parent as in
        // the base.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_activity_toolbar_base, container, false);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Toolbar children are looked up through toolbar, so a layout without the toolbar id fails
        // with a NullPointerException on the next line.
        toolbar = (LinearLayout) rootView.findViewById(R.id.toolbar);
        toolbarContent = (FrameLayout) rootView.findViewById(R.id.fl_toolbar_content);
        titleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        leftLayout = (RelativeLayout) toolbar.findViewById(R.id.rl_toolbar_left_layout);
        leftNaviIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbar_left_navi_icon);
        leftIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbar_left_icon);
        leftText = (TextView) toolbar.findViewById(R.id.tv_toolbar_left_text);
        leftBadge = (RoundMsgView) toolbar.findViewById(R.id.mv_toolbar_left_badge);
        rightLayout = (RelativeLayout) toolbar.findViewById(R.id.rl_toolbar_right_layout);
        rightIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbar_right_icon);
        rightTextView = (TextView) toolbar.findViewById(R.id.tv_toolbar_right_text);
        rightBadge = (RoundMsgView) toolbar.findViewById(R.id.mv_toolbar_right_badge);

        if (leftNaviIcon != null) {
            // Back navigation goes to the hosting activity, so the icon acts like the system back
            // key.
            leftNaviIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        // Passing a root attaches the layout and returns toolbarContent, so ButterKnife binds
        // against the content area. Toolbar views are looked up by hand above. A reused view keeps
        // the content inflated the first time.
        View childView = toolbarContent.getChildCount() > 0 ? toolbarContent
                : LayoutInflater.from(context).inflate(getLayoutId(), toolbarContent);
        // Turns option menu callbacks back on after BaseFragment.onCreate switched them off.
        setHasOptionsMenu(true);
        // The unbinder stored here is the one BaseFragment.onDestroy releases.
        unbinder = ButterKnife.bind(this, childView);
        initViews();
        return rootView;
    }

    /**
     * 设置左侧角标
     */
    public final void setLeftBadgeVisible(boolean visible) {
        // GONE removes the badge from layout instead of only hiding it.
        leftBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右侧角标
     */
    public final void setRightBadgeVisible(boolean visible) {
        // Needs onCreateView to have run, like setLeftBadgeVisible.
        rightBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏左侧返回图标
     */
    public final void hideLeftNaviIcon() {
        // Nothing here shows the icon again, and rootView is reused, so it stays hidden when the
        // view is recreated.
        leftNaviIcon.setVisibility(View.GONE);
    }

    /**
     * @param title 标题
     */
    public final void setTitle(final String title) {
        // A null or empty title leaves the current text in place rather than clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * @param leftClickListener 左侧点击事件
     */
    public final void setLeftAction(final ToolbarBaseActivity.OnClickAction leftClickListener) {
        this.leftClickListener = leftClickListener;
        // The left icon is always the message drawable and is shown on every call, even when the
        // listener is null.
        leftIconRes = R.drawable.ic_message;

        if (leftIconRes != 0) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(leftIconRes);
        }
        //监听事件
        if (this.leftClickListener != null) {
            // With a null listener no handler is set, so a handler from an earlier call stays on
            // leftLayout.
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolbarBaseFragment.this.leftClickListener.onClick();
                }
            });
        }
    }

    /**
     * @param text               右侧的文本
     * @param rightClickListener 右侧文本的点击事件
     */
    public final void setRightAction(final String text, final ToolbarBaseActivity.OnClickAction rightClickListener) {
        // As on the left, the right icon is fixed and shown on every call, next to the text when
        // that is non-empty.
        rightIconRes = R.drawable.ic_search_white;
        this.rightClickListener = rightClickListener;
        this.rightText = text;

        // Empty text leaves the text view as it was, hidden or still showing earlier text.
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
        }
        //监听事件
        if (this.rightClickListener != null) {
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolbarBaseFragment.this.rightClickListener.onClick();
                }
            });
        }

        if (rightIconRes != 0) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(rightIconRes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
