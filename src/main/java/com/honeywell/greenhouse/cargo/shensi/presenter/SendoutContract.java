/*
 * Declares the callbacks of the send-out screen: showing order, template and fixed-price details,
 * a count with total fee, and the authorizer list, plus notices for a successful save, delete and
 * send-out.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.shensi.model.AuthorizerEntity;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateDetail;
import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.FixedPrice;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

import java.util.List;

public interface SendoutContract {
    interface SendoutView extends BaseView {
        void showOrderDetail(OrderFullDetailEntity orderFullDetailEntity);

        void showTemplateDetail(TemplateDetail templateDetail);

        void showFixedPrice(FixedPrice fixedPrice);

        /**
         * Called with the number of unload entities and the sum of their line total prices.
         */
        void showTotal(int number, double fee);

        void onSaveSucceeded();

        void showAuthorizers(List<AuthorizerEntity> authorizerEntities);

        void onDeleteSucceeded();

        void onSendOutSucceeded();
    }
}
