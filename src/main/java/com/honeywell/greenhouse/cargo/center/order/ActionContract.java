/*
 * Declares a single view contract whose only callback tells the screen that an action has
 * finished.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.common.base.BaseView;

public interface ActionContract {
    interface ActionView extends BaseView {
        void onActionDone();
    }
}
