/*
 * Declares the callbacks a safe-template screen implements: replacing or appending the template
 * list, reporting load success, load-more failure and whether more pages exist, and showing one
 * template's detail.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateContentDetail;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface SafeTemplateContract {
    interface SafeTemplateView extends BaseView {
        void showSafeTemplates(List<SafeTemplateEntity> safeTemplateEntities);

        void appendSafeTemplates(List<SafeTemplateEntity> safeTemplateEntities);

        void onLoadMoreFailed();

        void setLoadSucceeded(boolean isSucceeded);

        void setHasMore(boolean hasMore);

        void showTemplateDetail(TemplateContentDetail templateDetail);
    }
}
