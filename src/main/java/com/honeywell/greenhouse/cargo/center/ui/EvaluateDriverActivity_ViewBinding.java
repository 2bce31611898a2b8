/*
 * Wires the evaluate-driver screen's views into an EvaluateDriverActivity and routes their taps
 * back to it. The constructor looks up each view in the given source by resource id and stores it
 * in the activity's field. For the five stars, the anonymous toggle and the commit button it also
 * keeps its own reference and installs a debounced click listener that calls the matching handler
 * on the activity. unbind undoes this exactly once: it clears the activity's fields and uses the
 * kept references to detach the listeners.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.honeywell.greenhouse.common.widget.CustomImageView;

public class EvaluateDriverActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null here is how unbind recognises a second
     * call.
     */
    private EvaluateDriverActivity target;

    /**
     * These references are kept apart from the activity's fields so that unbind can still remove
     * the listeners after it has nulled those fields. Each listener captures the target activity.
     */
    private View starView1;
    private View starView2;
    private View starView3;
    private View starView4;
    private View starView5;
    private View anonymousView;
    private View commitView;

    @UiThread
    public EvaluateDriverActivity_ViewBinding(final EvaluateDriverActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw if the id is absent from source or the view has
        // another class, and the quoted description is what that error reports. A layout that
        // lacks any of these views therefore fails here, not later with a null field.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_driver_avatar, "field 'ivAvatar'", CustomImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_driver_name, "field 'tvName'", TextView.class);
        target.tvLicence = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_driver_licence, "field 'tvLicence'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_driver_average, "field 'tvScore'", TextView.class);
        // Each clickable view is found once as a plain View and then cast for the field, so the
        // field, the kept reference and the listener's view are one object.
        view = Utils.findRequiredView(source, R.id.iv_evaluate_driver_star1, "field 'ivStar1' and method 'onClickStar1'");
        target.ivStar1 = Utils.castView(view, R.id.iv_evaluate_driver_star1, "field 'ivStar1'", ImageView.class);
        starView1 = view;
        // The debouncing listener drops repeat clicks that arrive before the current one has been
        // handled, so a quick double tap calls onClickStar1 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStar1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_evaluate_driver_star2, "field 'ivStar2' and method 'onClickStar2'");
        target.ivStar2 = Utils.castView(view, R.id.iv_evaluate_driver_star2, "field 'ivStar2'", ImageView.class);
        starView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStar2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_evaluate_driver_star3, "field 'ivStar3' and method 'onClickStar3'");
        target.ivStar3 = Utils.castView(view, R.id.iv_evaluate_driver_star3, "field 'ivStar3'", ImageView.class);
        starView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStar3();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_evaluate_driver_star4, "field 'ivStar4' and method 'onClickStar4'");
        target.ivStar4 = Utils.castView(view, R.id.iv_evaluate_driver_star4, "field 'ivStar4'", ImageView.class);
        starView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStar4();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_evaluate_driver_star5, "field 'ivStar5' and method 'onClickStar5'");
        target.ivStar5 = Utils.castView(view, R.id.iv_evaluate_driver_star5, "field 'ivStar5'", ImageView.class);
        starView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStar5();
            }
        });
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_driver_evaluate, "field 'tvEvaluate'", TextView.class);
        target.gvTag = Utils.findRequiredViewAsType(source, R.id.gv_evaluate_driver_tag, "field 'gvTag'", CustomGridView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_evaluate_driver_comment, "field 'etComment'", EditText.class);
        target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_driver_input_count, "field 'tvInputCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_evaluate_driver_anonymous, "field 'ivAnonymous' and method 'onClickAnonymous'");
        target.ivAnonymous = Utils.castView(view, R.id.iv_evaluate_driver_anonymous, "field 'ivAnonymous'", ImageView.class);
        anonymousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAnonymous();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evaluate_driver_commit, "field 'btnCommit' and method 'onClickCommit'");
        target.btnCommit = Utils.castView(view, R.id.btn_evaluate_driver_commit, "field 'btnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read and cleared before any view is touched, so a second call hits the null
        // check and throws instead of working on cleared references.
        EvaluateDriverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the activity fails with a NullPointerException
        // rather than acting on a view hierarchy it no longer owns.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvLicence = null;
        target.tvScore = null;
        target.ivStar1 = null;
        target.ivStar2 = null;
        target.ivStar3 = null;
        target.ivStar4 = null;
        target.ivStar5 = null;
        target.tvEvaluate = null;
        target.gvTag = null;
        target.etComment = null;
        target.tvInputCount = null;
        target.ivAnonymous = null;
        target.btnCommit = null;

        // The listeners are removed through the binding's own references because the activity's
        // fields were cleared above. Detaching them also releases the target that each one
        // captured.
        starView1.setOnClickListener(null);
        starView1 = null;
        starView2.setOnClickListener(null);
        starView2 = null;
        starView3.setOnClickListener(null);
        starView3 = null;
        starView4.setOnClickListener(null);
        starView4 = null;
        starView5.setOnClickListener(null);
        starView5 = null;
        anonymousView.setOnClickListener(null);
        anonymousView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
