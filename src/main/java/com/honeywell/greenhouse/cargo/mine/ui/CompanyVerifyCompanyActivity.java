/*
 * Collects a company name, a province/city/district region and a street address, validates them,
 * caches them per user in shared preferences, and uploads them through an HTTP callback tied to
 * the presenter. onCreate restores any cached values into the fields and the three region strings.
 * Tapping the city field parses the region data on an IO thread into three parallel lists, then
 * builds a picker on the main thread whose selection writes back the region strings and the city
 * text. onUploadSuccess moves on to the licence screen and finishes this one.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b.a;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.model.CompanyVerifyCacheInfo;
import com.honeywell.greenhouse.cargo.mine.presenter.BusinessCardContract;
import com.honeywell.greenhouse.cargo.mine.presenter.BusinessCardPresenter;
import com.honeywell.greenhouse.cargo.mine.presenter.CompanyVerifyCallback;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.model.DistrictInfo;
import com.honeywell.greenhouse.common.model.ProvinceData;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.SerializeUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息验证
 * <p>
 * 包含企业名称、地址
 */

public class CompanyVerifyCompanyActivity extends ToolbarBaseActivity<BusinessCardPresenter> implements BusinessCardContract.BusinessCardView {
    @BindView(R.id.et_company_verify_company_name)
    protected EditText etName;
    @BindView(R.id.et_company_verify_company_city)
    protected EditText etCity;
    @BindView(R.id.et_company_verify_company_address)
    protected EditText etAddress;
    @BindView(R.id.btn_company_verify_company_next)
    protected Button btnNext;

    //省市区联动对象
    a_2 cityPicker;
    //地址数据解析订阅
    private Disposable cityDisposable;
    //省份列表
    List<DistrictInfo> provinces = new ArrayList<>();
    //市集合（对应省份）
    List<List<DistrictInfo>> cities = new ArrayList<>();
    //区集合（对应市）
    List<List<List<DistrictInfo>>> districts = new ArrayList<>();

    /**
     * These strings start empty and are filled only from the cache or from a picker selection;
     * onClickNext rejects an empty province or city.
     */
    String province = "";
    String city = "";
    String district = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify_company);
        setToolbarTitle(getString(R.string.verify_company_info));
        presenter = new BusinessCardPresenter(context, this);
        btnNext.setEnabled(true);
        /**
         * 从缓存中读取验证信息
         */
        String info_ = (String) SpUtils.getValue(UserManager.getInstance().getUser().getMob_no()+"companyInfo", "");
        if (!TextUtils.isEmpty(info_)) {
            CompanyVerifyCacheInfo info = null;
            try {
                // Any deserialization failure is only logged, which leaves info null and the form
                // empty.
                info = (CompanyVerifyCacheInfo) SerializeUtils.deserialize(info_);
            } catch (IOException e) {
                Logger.d(e);
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Logger.d(e);
                e.printStackTrace();
            }
            if (info != null) {
                if (!TextUtils.isEmpty(info.getCompanyName())) {
                    etName.setText(info.getCompanyName());
                }
                if (!TextUtils.isEmpty(info.getProvince())) {
                    province = info.getProvince();
                }
                if (!TextUtils.isEmpty(info.getCity())) {
                    city = info.getCity();
                }
                if (!TextUtils.isEmpty(info.getDistrict())) {
                    district = info.getDistrict();
                }
                String cityText = "";
                // When province and city are the same name, it is shown once: province "P", city
                // "P", district "D" gives "PD" rather than "PPD".
                if (province.equals(city)) {
                    cityText = province + district;
                } else {
                    cityText = province + city + district;
                }
                etCity.setText(cityText);
                if (!TextUtils.isEmpty(info.getAddress())) {
                    etAddress.setText(info.getAddress());
                }
            }
        }
    }

    @OnClick(R.id.btn_company_verify_company_next)
    void onClickNext() {
        // The checks run in order: emoji in the name, name length 2 to 50, region present, address
        // length 2 to 200, then emoji in the address, and the first failure shows its toast and
        // stops. Lengths are measured after trimming.
        String name = etName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (RegexUtils.containsEmoji(name)) {
            ToastUtils.showShort(getString(R.string.verify_name_invalid));
        } else if (name.length() < 2 || name.length() > 50) {
            ToastUtils.showShort(getString(R.string.verify_company_name_num_tips));
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtils.showShort(getString(R.string.verify_company_city_empty));
        } else if (address.length() < 2 || address.length() > 200) {
            ToastUtils.showShort(getString(R.string.verify_company_address_length_tips));
        } else if (RegexUtils.containsEmoji(address)) {
            ToastUtils.showShort(getString(R.string.verify_company_address_invalid));
        } else {
            /**
             * 缓存信息
             */
            String info_ = (String) SpUtils.getValue(UserManager.getInstance().getUser().getMob_no()+"companyInfo", "");
            CompanyVerifyCacheInfo info = null;
            if (!TextUtils.isEmpty(info_)) {
                try {
                    info = (CompanyVerifyCacheInfo) SerializeUtils.deserialize(info_);
                } catch (IOException e) {
                    Logger.d(e);
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    Logger.d(e);
                    e.printStackTrace();
                }
            }
            if (info == null) {
                info = new CompanyVerifyCacheInfo();
            }
            info.setCompanyName(etName.getText().toString().trim());
            info.setProvince(province);
            info.setCity(city);
            info.setDistrict(district);
            info.setAddress(etAddress.getText().toString().trim());
            try {
                String cacheInfo = SerializeUtils.serialize(info);
                // The cache is written only when serialization produced text; a failure is logged
                // and the upload below still runs.
                if (!TextUtils.isEmpty(cacheInfo)) {
                    SpUtils.putValue(UserManager.getInstance().getUser().getMob_no()+"companyInfo", cacheInfo);
                }
            } catch (IOException e) {
                Logger.d(e);
                e.printStackTrace();
            }

            //上传信息
            CompanyVerifyCallback callback = new CompanyVerifyCallback(presenter);
            // The upload sends the trimmed name and address and the current region strings, the
            // same values that were cached.
            HttpUtils.getInstance().updateCompanyInfo(name, province, city, district, address, callback);
            presenter.addDisposable(callback);
        }

    }

    @OnClick(R.id.et_company_verify_company_city)
    void onClickChoose() {
        // The loading indicator is hidden in onComplete or onError, so it stays up until the parse
        // finishes either way.
        showLoading(getString(R.string.common_loading));
        //解析并加载地址数据
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Runs on an IO thread and fills the activity's three list fields in place; the
                // picker later reads from these same lists.
                boolean result = ProvinceData.getInstance().getDataWithoutLimit(provinces, cities, districts);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose the subscription and stop delivery to a
                        // finished activity.
                        cityDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // On a false result the failure is only logged and no picker is shown;
                        // onComplete still hides the loading indicator.
                        if (!result) {
                            Logger.d("加载数据失败");
                        } else {
                            //省市区三级联动选择器
                            a_2.a builder = new a_2.a(context, new a_2.b() {
                                @Override
                                public void a(int options1, int options2, int options3) {
                                    //返回的分別是三個級別的選中位置
                                    province = provinces.get(options1).getPickerViewText();
                                    city = cities.get(options1).get(options2).getPickerViewText();
                                    district = districts.get(options1).get(options2).get(options3).getPickerViewText();
                                    String cityStr = "";
                                    if (province.equals(city)) {
                                        cityStr = province + district;
                                    } else {
                                        cityStr = province + city + district;
                                    }
                                    etCity.setText(cityStr);
                                }
                            }).a(R.layout.common_layout_picker_city, new a() {
                                @Override
                                public void a(View v) {
                                    ImageButton ibClose = (ImageButton) v.findViewById(R.id.ib_dialog_close);
                                    Button btnSure = (Button) v.findViewById(R.id.btn_dialog_sure);
                                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                                    // The custom layout supplies its own title and its close and
                                    // confirm buttons, which are wired here.
                                    tvTitle.setText(getString(R.string.common_choose_city));
                                    ibClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cityPicker != null) {
                                                cityPicker.g();
                                            }
                                        }
                                    });
                                    btnSure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cityPicker.b();
                                            if (cityPicker != null) {
                                                cityPicker.g();
                                            }
                                        }
                                    });
                                }
                            });
                            builder.y = true; builder.p = true; builder.j = getResources().getColor(R.color.commonCitySelectedColor);
                            cityPicker = builder.a();
                            cityPicker.a(provinces, cities, districts);
                            cityPicker.p = false;
                            cityPicker.e();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without this the loading indicator would stay visible when parsing
                        // throws.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    protected void onDestroy() {
        // Checked for null because the subscription exists only after the city field has been
        // tapped.
        if (cityDisposable != null) {
            cityDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onUploadSuccess() {
        //完成企业信息上传，进入执照上传页面
        ActivityUtils.startActivityAndFinish((Activity) context, CompanyVerifyLicenceActivity.class, false);
    }
}
