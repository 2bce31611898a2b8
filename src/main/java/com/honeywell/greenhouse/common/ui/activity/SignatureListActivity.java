/*
 * Lets the user pick one of their saved signatures before signing a contract, then hands over to
 * SignContractActivity. On creation the list is loaded from the server into an adapter. Tapping a
 * row or one of its child views makes that row the only selected one and records its position.
 * Next passes the chosen signature id, plus the contract extras this screen was started with, to
 * the signing screen and finishes. An empty list skips the choice and goes on with id -1.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.SignatureEntity;
import com.honeywell.greenhouse.common.ui.adapter.SignatureAdapter;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SignatureListActivity extends ToolbarBaseActivity {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    private SignatureAdapter adapter;
    /**
     * Index of the chosen row in adapter.getData(); -1 means nothing is chosen yet, and Next then
     * shows a hint instead of continuing.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature_list);
        setToolbarTitle(getString(R.string.contract_signature_choice));
        initContentView();
    }

    private void initContentView() {
        // The adapter and its listeners are built only once, while the list request below runs on
        // every call.
        if(adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new SignatureAdapter(context, new ArrayList<SignatureEntity>());
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    // Clears the flag on every other row and sets it on the tapped one, so at most
                    // one entry is selected. For example, tapping row 2 of 4 clears rows 0, 1 and
                    // 3. The whole list is then redrawn rather than only the changed rows.
                    selectedPosition = position;
                    List<SignatureEntity> signatureList = adapter.getData();
                    for(int i = 0; i < signatureList.size(); i++) {
                        if(i != position) {
                            signatureList.get(i).setSelected(false);
                        }
                    }

                    signatureList.get(position).setSelected(true);

                    //直接全部刷新
                    adapter.notifyDataSetChanged();
                }
            });

            //这里监听UI事件
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                    // Taps on a row's clickable child views go through the same single-selection
                    // logic as a tap on the whole row.
                    selectedPosition = position;
                    List<SignatureEntity> signatureList = adapter.getData();
                    for(int i = 0; i < signatureList.size(); i++) {
                        if(i != position) {
                            signatureList.get(i).setSelected(false);
                        }
                    }

                    signatureList.get(position).setSelected(true);

                    //直接全部刷新
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // The observer is kept in a field so onDestroy can dispose of it if the screen closes
        // before the reply arrives.
        RetrofitHelper.getInstance().getSignatureList(observer = new BaseObserver<List<SignatureEntity>>() {

            @Override
            public void onNext(List<SignatureEntity> result) {
                adapter.setNewData(result);
                // With no saved signatures there is nothing to choose, so the signing screen opens
                // at once with signature id -1.
                if(result.size() == 0) {
                    startSignContract(-1);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void hideDialog() {
                hideLoading();
            }

            @Override
            public void showDialog() {
                showLoading(getString(R.string.common_loading));
            }
        });
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        if(selectedPosition < 0) {
            ToastUtils.showShort(getString(R.string.contract_signature_choice_hint));
        } else {
            List<SignatureEntity> signatureList = adapter.getData();
            // selectedPosition indexes the same adapter list that the click listeners marked.
            SignatureEntity signatureEntity = signatureList.get(selectedPosition);
            startSignContract(signatureEntity.getSignature_id());
        }
    }

    /**
     * Copies the contract extras from this screen's own intent, using the same defaults that
     * SignContractActivity reads, and adds the chosen signature id. This screen finishes before
     * starting the next one, so going back from signing does not return here.
     */
    private void startSignContract(long signatrueId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", getIntent().getIntExtra("orderId", -1));
        bundle.putInt("contractNum", getIntent().getIntExtra("contractNum", -1));
        bundle.putString("contractUrl", getIntent().getStringExtra("contractUrl"));
        bundle.putString("contractId", getIntent().getStringExtra("contractId"));
        bundle.putBoolean("contractSign", getIntent().getBooleanExtra("contractSign", false));
        bundle.putLong("signatureId", signatrueId);

        finish();
        ActivityUtils.startActivityWithBundle(bundle, this, SignContractActivity.class);
    }

    private BaseObserver observer;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing keeps a late reply from touching the adapter or loading views after
        // destruction; clearing the field prevents a second dispose.
        if(observer != null) {
            observer.dispose();
            observer = null;
        }
    }
}
