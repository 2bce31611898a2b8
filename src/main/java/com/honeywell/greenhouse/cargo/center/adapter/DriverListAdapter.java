/*
 * Fills one driver row per DriverInfoEntity with avatar, truck id, rating, name and truck length
 * and type. It also registers the accept and phone views for child clicks, so the handling is done
 * by whoever listens on this adapter.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;

import java.util.List;

public class DriverListAdapter extends BaseQuickAdapter {

    /**
     * Held for image loading and for reading string resources in convert.
     */
    private Context context;

    public DriverListAdapter(Context context, List data) {
        super(R.layout.layout_item_driver, data);
        this.context = context;
    }

    /**
     * The lint warning is suppressed because String.format uses the device's default locale, so
     * the rating's decimal separator follows it.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DriverInfoEntity driver = (DriverInfoEntity) item;
        // 加载头像
        ImageView ivAvatar = helper.getView(R.id.iv_item_driver_avatar);
        ImageLoader.loadAvatar(context, driver.getDriver_avatar_url(), ivAvatar);
        // Licence
        helper.setText(R.id.tv_item_driver_licence, driver.getDriver_truck_id());
        // 平均分
        if (driver.getDriver_rating() == 0) {
            helper.setText(R.id.tv_item_driver_average, "0");
        } else {
            helper.setText(R.id.tv_item_driver_average, String.format("%.1f", driver.getDriver_rating()));
        }
        // 司机姓名
        helper.setText(R.id.tv_item_driver_driver, context.getString(R.string.pick_driver_name) + driver.getDriver_name());
        // 车身长和车身类型
        String driverLength = String.format(context.getString(R.string.pick_driver_trunk_info), driver.getDriver_truck_length());
        // The length text and the truck type description are joined with no separator, so any
        // spacing has to come from the format string or the description.
        String driverTypeText = OrderInfoFormatter.getTruckDesc(driver.getDriver_truck_type());
        helper.setText(R.id.tv_item_driver_truck, driverLength + driverTypeText);
        // Both views only report clicks through the adapter's child-click callback; nothing here
        // acts on them.
        helper.addOnClickListener(R.id.btn_item_driver_accept);
        helper.addOnClickListener(R.id.iv_item_driver_phone);
    }

}
