/*
 * Shows a list of SafeTemplateEntity items, one layout_item_safe_template row each, with the
 * template name beside a radio button. Taps on the radio or on the whole row reach the adapter
 * owner's item-child click listener.
 */
package com.honeywell.greenhouse.cargo.shensi.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;

import java.util.List;

/**
 * 安全选择模板适配器
 */

public class SafeAdapter extends BaseQuickAdapter<SafeTemplateEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SafeTemplateEntity item) {
        SafeTemplateEntity entity = (SafeTemplateEntity) item;
        helper.setText(R.id.tv_item_safe_template_name, entity.getTemplate_name());
        RadioButton button = (RadioButton) helper.getView(R.id.rb_item_safe_template);
        // The checked state is read again from the entity on each bind, so a check made only on
        // the button is replaced by the entity's flag when the row is rebound.
        button.setChecked(entity.isSelected());
        helper.addOnClickListener(R.id.rb_item_safe_template);
        helper.addOnClickListener(R.id.layout_item);
    }

    public SafeAdapter(List<SafeTemplateEntity> data) {
        super(R.layout.layout_item_safe_template, data);
    }
}
