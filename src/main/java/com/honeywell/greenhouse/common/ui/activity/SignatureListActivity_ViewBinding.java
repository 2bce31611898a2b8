// Generated code from Butter Knife. Do not modify!
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for SignatureListActivity: stores its recycler view and sends taps on
 * btn_next to onClickNext; unbind clears the field and the listener, and may run only once.
 */
public class SignatureListActivity_ViewBinding implements Unbinder {
  private SignatureListActivity target;

  /**
   * Holds the btn_next view only so unbind can remove its listener.
   */
  private View view2131230910;

  @UiThread
  public SignatureListActivity_ViewBinding(SignatureListActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureListActivity_ViewBinding(final SignatureListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Debounced: a second tap before the main thread re-enables clicks does not call onClickNext
    // again.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
