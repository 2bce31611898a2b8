package com.honeywell.greenhouse.common.module.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.honeywell.greenhouse.common.R;

/**
 * The hint shown by the add-route guide: a short text pointing at the add button.
 */
public class GuideComponent {

    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_guide_add_route, null);
    }
}
