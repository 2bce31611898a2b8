/*
 * Shows a contract in the inherited web view, either as an online signing page fetched from the
 * server or as a stored contract address. loadContract reads the launch extras into fields and
 * picks the branch. It runs both on creation and when the activity is reused with a new intent. In
 * signing mode, contract types 1 and 3 get a toolbar button. It opens a dialog that collects a
 * reason and sends a rejection keyed by contractId, leaving the screen when the server replies
 * "success".
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.base.WebViewBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.entity.ContractSignResp;
import com.honeywell.greenhouse.common.model.entity.RejectSignResp;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.InputDialog;
import com.orhanobut.logger.Logger;

public class SignContractActivity extends WebViewBaseActivity {

    private boolean contractSign; //true 在线签署 false 历史合同查看
    private String contractUrl;
    /**
     * Used only by the rejection request; it is an empty string when the extra is absent.
     */
    String contractId;
    private int orderId;
    /**
     * Signature passed to the signing request; -1 when the extra is absent, which is also the
     * value SignatureListActivity sends when the user has no saved signatures.
     */
    private long signatureId;
    /**
     * Contract type from the caller; only 1 and 3 get the reject button, and -1 means the extra
     * was absent.
     */
    private int contractNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadContract();
        setToolbarTitle(getString(R.string.contract_view_title2));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that loadContract, which reads getIntent(), sees the new
        // extras rather than those of the first launch.
        setIntent(intent);
        loadContract();
    }

    private void loadContract() {
        // Missing extras fall back to -1, false or an empty string. With no bundle at all the
        // fields keep whatever they already held, such as values from an earlier intent.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            contractNum = bundle.getInt("contractNum", -1);
            contractSign = bundle.getBoolean("contractSign", false);
            contractUrl = bundle.getString("contractUrl", "");
            contractId = bundle.getString("contractId", "");

            orderId = bundle.getInt("orderId", -1);
            signatureId = bundle.getLong("signatureId", -1);
        }

        if (contractSign) {
            //只有这两类合同提供拒签
            if ((contractNum == 1) || (contractNum == 3)) {
                setToolbarRightButton(getString(R.string.reject_sign), 0, rejectSignAction);
            }

            // The server returns the signing page address and onNext loads it into the web view;
            // an error only shows a toast. showDialog and hideDialog bracket the request with the
            // loading indicator.
            RetrofitHelper.getInstance().signContract(contractNum, signatureId, orderId, new BaseObserver<ContractSignResp>() {

                @Override
                public void onNext(ContractSignResp result) {
                    Logger.d("getSignUrl:" + result.getSign_url());
                    webView.loadUrl(result.getSign_url());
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

        } else {
            // Viewing mode loads the stored address directly and also keeps it in the inherited
            // url field.
            url = contractUrl;
            webView.loadUrl(url);
        }
    }

    @Override
    protected void logUrl(String url) {
        Logger.d("the_url=======" + url);
    }

    //确定进行拒签
    private ToolbarBaseActivity.OnClickAction rejectSignAction = new ToolbarBaseActivity.OnClickAction() {

        @Override
        public void onClick() {
            final SignContractActivity activity = SignContractActivity.this;
            // The layout's root is cast to EditText, so that layout must consist of a single
            // EditText; it is inflated without a parent because it is added to the dialog just
            // below.
            final EditText rejectReason = (EditText) LayoutInflater.from(context).inflate(R.layout.layout_reject_sign, null);

            final InputDialog dialog = new InputDialog(context);
            dialog.titleView.setText(activity.context.getString(R.string.reject_sign_reason_title));
            // Clears whatever the dialog placed in its content area, so the reason field becomes
            // its only child.
            if (dialog.contentLayout.getChildCount() > 0) {
                dialog.contentLayout.removeAllViews();
            }
            if (rejectReason != null) {
                dialog.contentLayout.addView(rejectReason);
                dialog.contentLayout.setVisibility(View.VISIBLE);
            }

            //发送拒签请求
            View.OnClickListener onConfirmationListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The text is trimmed, so a reason made only of spaces counts as empty; the
                    // dialog then stays open and a hint toast is shown.
                    String text = rejectReason.getText().toString().trim();
                    Logger.d("text====" + text);
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShort(activity.context.getString(R.string.reject_sign_reason_hint));
                    } else {
                        // The dialog closes before the request is sent, so on failure the user is
                        // back on the contract page with only a toast.
                        dialog.dismiss();

                        RetrofitHelper.getInstance().rejectSign(text, contractId, new BaseObserver<RejectSignResp>() {

                            @Override
                            public void onNext(RejectSignResp result) {
                                // Compares the message with "success" exactly; any other message
                                // is shown to the user and the screen stays open, while a null
                                // reply shows the generic failure text.
                                activity.hideLoading();

                                if (result != null) {
                                    if ("success".equals(result.getMsg())) {
                                        // Leaves the screen through the normal back handling once
                                        // the rejection succeeds.
                                        activity.onBackPressed();
                                    } else {
                                        ToastUtils.showShort(result.getMsg());
                                    }
                                } else {
                                    ToastUtils.showShort(activity.getString(R.string.reject_sign_failed));
                                }
                            }

                            @Override
                            public void onError(ResponseThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void hideDialog() {
                                activity.hideLoading();
                            }

                            @Override
                            public void showDialog() {
                                activity.showLoading(activity.getString(R.string.common_loading));
                            }
                        });
                    }
                }
            };
            dialog.confirmButton.setOnClickListener(onConfirmationListener);
            View.OnClickListener onCancellationListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            };
            // Cancel only closes the dialog; nothing is sent.
            dialog.cancelButton.setOnClickListener(onCancellationListener);
            dialog.show();
        }
    };
}
