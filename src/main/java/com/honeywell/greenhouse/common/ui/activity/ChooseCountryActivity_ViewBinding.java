/*
 * Looks up the four views ChooseCountryActivity works with in the given view tree and stores them
 * in the activity's fields, then clears those fields on unbind. No listeners are attached here, so
 * unbind only drops references.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.widget.CountryCode.SideBar;

/**
 * View binding written by hand in the style of the generated ones (no annotation processor).
 */
public class ChooseCountryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value marks the bindings as
     * already cleared.
     */
    private ChooseCountryActivity target;


    @UiThread
    public ChooseCountryActivity_ViewBinding(final ChooseCountryActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must hold all four ids.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_choose_country, "field 'listView'", ListView.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editTextSearch'", EditText.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar_phone_code, "field 'sideBar'", SideBar.class);
        target.textViewToast = Utils.findRequiredViewAsType(source, R.id.tv_phone_letter, "field 'textViewToast'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCountryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.editTextSearch = null;
        target.sideBar = null;
        target.textViewToast = null;

    }
}
