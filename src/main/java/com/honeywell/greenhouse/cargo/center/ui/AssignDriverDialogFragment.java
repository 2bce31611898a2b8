/*
 * Lets the user enter a driver's phone number, checks it with the server and passes the verified
 * driver's id, name and phone to a DriverSelectListener. initViews wires focus, click and IME
 * listeners on the phone field. Gaining focus clears any earlier result, while losing focus or
 * pressing Done runs verifyPhoneNumber, which sends a valid number to HttpUtils.verifyDriver
 * through a DriverVerifyCallback built on the presenter. showDriverVerify takes the outcome and
 * fills driverVerified, selectedUserId and driverName, which onClickCommit then reads. Pressing
 * commit while the field still has focus and no driver is verified runs verification with
 * autoCommit set, so a successful reply selects the driver and closes the dialog at once.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.DriverVerifyEntity;
import com.honeywell.greenhouse.cargo.center.order.DriverVerifyCallback;
import com.honeywell.greenhouse.cargo.center.order.DriverVerifyContract;
import com.honeywell.greenhouse.cargo.center.order.DriverVerifyPresenter;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.UserSelectDialogFragment;
import com.honeywell.greenhouse.common.utils.KeyboardUtils;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

public class AssignDriverDialogFragment extends UserSelectDialogFragment<DriverVerifyPresenter> implements DriverVerifyContract.DriverVerifyView {

    @BindView(R.id.ll_assign_driver_parent)
    protected LinearLayout llParent;
    @BindView(R.id.et_assign_driver_choose_driver)
    protected EditText etPhoneNumber;
    @BindView(R.id.tv_assign_driver_driver_name)
    protected TextView tvDriverName;

    DriverSelectListener driverSelectListener;

    /**
     * -1 means no verified driver: onClickCommit refuses to select while it is negative, and
     * focusing the phone field resets it to -1.
     */
    int selectedUserId = -1;
    String driverName = "";
    /**
     * If both driverName and presetPhone are non-empty at the first onResume, the dialog opens with that
     * driver already shown as verified.
     */
    String presetPhone = "";

    /**
     * Set by showDriverVerify or by the preset in onResume; while it is false, a commit with the
     * field focused verifies instead of selecting.
     */
    private boolean driverVerified = false;

    @Override
    protected final void initViews() {

        presenter = new DriverVerifyPresenter(getContext(), this);
        // Tapping the background makes the container focusable and the field unfocusable, which
        // takes focus off the field and so runs the lost-focus branch below, verifying the number.
        llParent.setOnClickListener(view -> {
            llParent.setFocusable(true);
            llParent.setFocusableInTouchMode(true);
            // to also hide cursor
            etPhoneNumber.setFocusable(false);
        });
        // The field is made unfocusable elsewhere, so a tap must restore focusability before focus
        // can be requested.
        etPhoneNumber.setOnClickListener(view -> {
            etPhoneNumber.setFocusable(true);
            etPhoneNumber.setFocusableInTouchMode(true);

            etPhoneNumber.requestFocus();
            etPhoneNumber.findFocus();
        });
        etPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            // Editing invalidates the previous result, so the label and id stay cleared until the
            // number is checked again.
            if (hasFocus) {
                // cleared
                driverVerified = false;
                tvDriverName.setText("");
                selectedUserId = -1;
                // start input, now should hide driver text
                tvDriverName.setVisibility(View.INVISIBLE);
            } else {
                // end of input, should verify phone no.
                verifyPhoneNumber(false);
            }
        });

        etPhoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            // Done hides the keyboard, verifies, then moves focus onto the name label so the field
            // no longer holds it.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard((Activity) context);
                verifyPhoneNumber(false);
                tvDriverName.setFocusable(true);
                tvDriverName.setFocusableInTouchMode(true);
                tvDriverName.requestFocus();
                return true;
            }
            return false;
        });
    }

    /**
     *
     * @param autoCommit if true, means commit is clicked after verify driver, then will commit to server
     */
    private void verifyPhoneNumber(boolean autoCommit) {
        tvDriverName.setVisibility(View.VISIBLE);

        // Accepts exactly 11 digits starting with 1, e.g. 13800000000; 23800000000 or a 10-digit
        // number falls to the error branch.
        if (RegexUtils.matches("^[1]\\d{10}$", etPhoneNumber.getText().toString())) {
            String phone = etPhoneNumber.getText().toString();
            HttpUtils httpUtils = HttpUtils.getInstance();
            // autoCommit travels with the callback; showDriverVerify receives the same flag and
            // only then selects and dismisses.
            DriverVerifyCallback callback = new DriverVerifyCallback(presenter, autoCommit);
            httpUtils.verifyDriver("+86", phone, callback);
            presenter.addDisposable(callback);
        } else {
            tvDriverName.setText(getString(R.string.common_please_input_right_phone));
            tvDriverName.setTextColor(getResources().getColor(R.color.commonRed));
        }
        // An empty field also fails the pattern, but its error text is hidden here, so a blank
        // entry shows nothing.
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            tvDriverName.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.ib_assign_driver_close)
    void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_assign_driver_sure)
    void onClickCommit() {
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastUtils.showShort(getString(R.string.pls_input_driver_mob_no));
        } else {
            // Still editing with no verified driver: verify first and let the server reply
            // complete the commit.
            if (etPhoneNumber.isFocused() && !driverVerified) {
                verifyPhoneNumber(true);
            } else {
                // A preset driver arrives here with the field unfocusable, so unless
                // selectedUserId was also assigned, the toast is shown instead of selecting.
                if (selectedUserId < 0) {
                    ToastUtils.showShort(getString(R.string.common_please_input_right_phone));
                } else {
                    if (driverSelectListener != null) {
                        driverSelectListener.onDriverSelected(selectedUserId, driverName, etPhoneNumber.getText().toString());
                    }
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Transparent window background, with a fixed width from R.dimen.x350 and a height
            // that wraps the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) getResources().getDimension(R.dimen.x350), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Logger.d("onResume");

        // Shows the preset driver as verified and locks the field; clearing presetPhone keeps
        // later resumes from refilling the field over the user's edits.
        if (!TextUtils.isEmpty(driverName) && !TextUtils.isEmpty(presetPhone)) {
            driverVerified = true;
            tvDriverName.setVisibility(View.VISIBLE);
            tvDriverName.setText(getString(R.string.send_cargo_driver_name, driverName));
            tvDriverName.setTextColor(getResources().getColor(R.color.commonNormalText));
            etPhoneNumber.setText(presetPhone);
            etPhoneNumber.setFocusable(false);
            presetPhone = "";
        }
    }

    /**
     * @param driverVerify driver verify result
     * @param message      message shown when verification fails
     */
    @Override
    public final void showDriverVerify(DriverVerifyEntity driverVerify, String message, boolean autoCommit) {

        tvDriverName.setVisibility(View.VISIBLE);
        // A null entity or one without a name counts as a failure and shows the supplied message
        // in red.
        if (driverVerify == null || TextUtils.isEmpty(driverVerify.getName())) {
            tvDriverName.setText(message);
            tvDriverName.setTextColor(getResources().getColor(R.color.commonRed));
        } else {
            driverVerified = true;
            selectedUserId = driverVerify.getUser_id();
            tvDriverName.setText(getString(R.string.send_cargo_driver_name, driverVerify.getName()));
            driverName = driverVerify.getName();

            tvDriverName.setTextColor(getResources().getColor(R.color.commonNormalText));

            // Set when commit was pressed before verification; the driver is selected and the
            // dialog closed, as onClickCommit would have done.
            if (autoCommit) {
                // if server verify ok, will commit ok,
                if (driverSelectListener != null) {
                    driverSelectListener.onDriverSelected(selectedUserId, driverName, etPhoneNumber.getText().toString());
                }
                dismiss();
            }
        }
    }

    /**
     * Receives the verified user id, the driver name and the entered phone when the dialog
     * commits.
     */
    public interface DriverSelectListener {
        void onDriverSelected(int selectedUserId, String driverName, String phone);
    }
}
