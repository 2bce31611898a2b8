/*
 * Wires SourceFragment to its layout through ButterKnife. The constructor finds each view by id,
 * stores it on the fragment, and attaches debounced click listeners to the type, origin,
 * destination, length and new-hint views. Those five clickable views are also kept here so unbind
 * can detach them. unbind may run only once; it nulls the fragment's fields and throws if called
 * again.
 */
package com.honeywell.greenhouse.cargo.source.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

/**
 * Binds SourceFragment's filter bar, list and new-sources hint with their click handlers; unbind clears them.
 */
public class SourceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, whose null check relies on it.
   */
  private SourceFragment target;

  /**
   * One field per click handler; each refers to the same view object as the matching fragment
   * field.
   */
  private View viewOnClickRefresh;
  private View viewOnClickOriginal;
  private View viewOnClickDest;
  private View viewOnClickLengths;
  private View viewOnClickType;

  /**
   * source is the root whose subtree is searched for every id. Each lookup throws
   * IllegalStateException if an id is absent or the view has the wrong type.
   */
  @UiThread
  public SourceFragment_ViewBinding(final SourceFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_source, "field 'recyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_source, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // Every clickable view goes through the same steps: find it, cast it into the field, then keep
    // it here and attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_fg_source_type, "field 'tvType' and method 'onClickType'");
    target.tvType = Utils.castView(view, R.id.tv_fg_source_type, "field 'tvType'", TextView.class);
    viewOnClickType = view;
    // The listener captures the final target parameter, so clicks keep reaching the fragment until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_source_original, "field 'tvOriginal' and method 'onClickOriginal'");
    target.tvOriginal = Utils.castView(view, R.id.tv_fg_source_original, "field 'tvOriginal'", TextView.class);
    viewOnClickOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOriginal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_source_dest, "field 'tvDest' and method 'onClickDest'");
    target.tvDest = Utils.castView(view, R.id.tv_fg_source_dest, "field 'tvDest'", TextView.class);
    viewOnClickDest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDest();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_source_length, "field 'tvLength' and method 'onClickLengths'");
    target.tvLength = Utils.castView(view, R.id.tv_fg_source_length, "field 'tvLength'", TextView.class);
    viewOnClickLengths = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLengths();
      }
    });
    // llAll has no click handler and needs only a single typed lookup.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_fg_source_all, "field 'llAll'", LinearLayout.class);
    // The new-sources hint triggers onClickRefresh, the only handler here not named after its
    // view.
    view = Utils.findRequiredView(source, R.id.tv_fg_source_new_hint, "field 'tvNewHint' and method 'onClickRefresh'");
    target.tvNewHint = Utils.castView(view, R.id.tv_fg_source_new_hint, "field 'tvNewHint'", TextView.class);
    viewOnClickRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeat call fails at the check above.
    this.target = null;

    // Clearing the fields stops the fragment from holding its views after unbind.
    target.recyclerView = null;
    target.srlRefresh = null;
    target.tvType = null;
    target.tvOriginal = null;
    target.tvDest = null;
    target.tvLength = null;
    target.llAll = null;
    target.tvNewHint = null;

    // Listeners are removed in a different order from binding; this has no effect, since each view
    // is handled on its own.
    viewOnClickRefresh.setOnClickListener(null);
    viewOnClickRefresh = null;
    viewOnClickOriginal.setOnClickListener(null);
    viewOnClickOriginal = null;
    viewOnClickDest.setOnClickListener(null);
    viewOnClickDest = null;
    viewOnClickLengths.setOnClickListener(null);
    viewOnClickLengths = null;
    viewOnClickType.setOnClickListener(null);
    viewOnClickType = null;
  }
}
