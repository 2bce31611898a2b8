/*
 * Loads and shows the owner's coupons of one list type. newInstance stores the type both in the
 * arguments and on the field, and onCreate restores it from the arguments after re-creation.
 * onCreateView builds the list, adds tap-to-select only for type 4, and requests the coupons
 * through loadCoupons. The observer replaces the contents of the shared coupons list and sets each
 * coupon's selected flag. onDestroyView disposes that observer.
 */
package com.honeywell.greenhouse.common.coupon.mycoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.entity.CouponEntity;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;

/**
 * The owner's coupons of one list type, loaded from the server: 1 usable, 2 used, 3 expired, and
 * 4 = usable coupons to choose one from (a tap selects or deselects it; selectedCouponId is marked
 * when the list loads).
 */
public class MyCouponListFragment extends Fragment {

    /** list type of choosing a coupon */
    public static final int TYPE_CHOOSE = 4;

    /**
     * Read back from the arguments in onCreate, so only a value set through newInstance survives
     * re-creation by the system.
     */
    public int listType;

    /**
     * Set before the view is created. When the list arrives it is compared with each
     * user_coupon_id, and only for type 4.
     */
    public int selectedCouponId = -1;

    public CouponListAdapter adapter;

    /**
     * The same list object is given to the adapter, so clear and addAll here change what the rows
     * show.
     */
    private final List<CouponEntity> coupons = new ArrayList<>();

    /**
     * Kept so onDestroyView can dispose it.
     */
    private BaseObserver<List<CouponEntity>> observer;

    public static MyCouponListFragment newInstance(String title, int listType) {
        MyCouponListFragment fragment = new MyCouponListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("listType", listType);
        fragment.setArguments(args);
        // Also set directly on the field, so the type is right even before onCreate runs.
        fragment.listType = listType;
        return fragment;
    }

    /**
     * Asks the server for the owner's coupons of a list type (4 asks for the usable ones).
     */
    public static void loadCoupons(int listType, Observer<List<CouponEntity>> observer) {
        Map<String, Object> params = new HashMap<>();
        // Type 4 asks for status 1, the usable coupons; types 1 to 3 are sent as they are.
        params.put("status", listType == TYPE_CHOOSE ? 1 : listType);
        params.put("offset", 0);
        // A single request with offset 0 and at most 100 coupons; nothing loads a later page.
        params.put("limit", 100);
        RetrofitHelper helper = RetrofitHelper.getInstance();
        helper.toObserver(helper.create(CouponService.class).listCoupon(RetrofitHelper.wrapperBody(params)), observer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent.
            listType = getArguments().getInt("listType", listType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ListView listView = view.findViewById(R.id.lv_coupon_list);
        TextView emptyView = view.findViewById(R.id.tv_coupon_list_empty);
        // The empty view shows whenever the adapter has no rows, including before the response
        // arrives.
        listView.setEmptyView(emptyView);
        adapter = new CouponListAdapter(getContext(), coupons);
        listView.setAdapter(adapter);
        if (listType == TYPE_CHOOSE) {
            // Tapping toggles the coupon and clears all others, so at most one stays selected.
            // With A selected, tapping B leaves only B selected; tapping B again leaves none.
            listView.setOnItemClickListener((parent, v, position, id) -> {
                CouponEntity clicked = coupons.get(position);
                boolean select = !clicked.isSelected();
                for (CouponEntity coupon : coupons) {
                    coupon.setSelected(false);
                }
                clicked.setSelected(select);
                adapter.notifyDataSetChanged();
            });
        }
        observer = new BaseObserver<List<CouponEntity>>() {
            @Override
            public void onNext(List<CouponEntity> list) {
                // Cleared first, so a null response ends with an empty list rather than stale
                // rows.
                coupons.clear();
                if (list != null) {
                    coupons.addAll(list);
                }
                for (CouponEntity coupon : coupons) {
                    // Any earlier selection is reset. For other list types no coupon is marked.
                    coupon.setSelected(listType == TYPE_CHOOSE && coupon.getUser_coupon_id() == selectedCouponId);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }
        };
        loadCoupons(listType, observer);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (observer != null) {
            // Disposes the observer of this view's request when the view is destroyed; the next
            // onCreateView makes a new one.
            observer.dispose();
        }
    }
}
