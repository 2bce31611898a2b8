/*
 * Declares the single callback through which a view receives the selected template snapshot id.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.common.base.BaseView;

public interface SelectTemplateContract {
    interface SelectTemplateView extends BaseView {
        void onSnapshotSelected(int snapshotId);
    }
}
