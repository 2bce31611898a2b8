/*
 * Decides whether the current owner may go on with an action by reading owner_status from the user
 * held by UserManager. If not, it shows a toast or a ConfirmDialog, or opens a verification screen
 * picked from the owner type. showBackConfirmDialog works on its own: it builds the same kind of
 * two-button ConfirmDialog, and each button closes the dialog before calling the caller's
 * listener. Both dialogs are shown as soon as they are built, and the methods return without
 * waiting for a click.
 */
package com.honeywell.greenhouse.cargo.misc.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.CompanyVerifyPersonActivity;
import com.honeywell.greenhouse.cargo.mine.ui.PersonalVerifyActivity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.model.CargoType;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;

/**
 * Gate for actions that need a verified owner, and the leave-verification prompt of the
 * verification screens.
 */
public class VerifyDialogHelper {

    /**
     * True when the owner is verified (owner_status 2). Otherwise the owner is told why: while the
     * verification is being reviewed (1) a toast says so; an unverified (0) or failed (9) owner is
     * led to the verification screen, at once when goVerify is set, else after a confirm dialog.
     */
    public static boolean checkVerified(final Context context, boolean goVerify) {
        // The user is read once here, and the positive-button listener captures this same object,
        // so the screen chosen on click comes from this reference.
        final CargoUserEntity user = UserManager.getInstance().getUser();
        if (user.getOwner_status() == 2) {
            return true;
        }
        if (user.getOwner_status() == 1) {
            ToastUtils.showShort(context.getString(R.string.verify_dialog_verifying));
            return false;
        }
        // Every status other than 1 and 2 falls through to here, not only 0 and 9, so any unknown
        // value is treated as unverified.
        if (goVerify) {
            openVerify(context, user);
            return false;
        }
        String message = context.getString(R.string.verify_dialog_message);
        // Only the failed status swaps the generic message for one that carries the operator's
        // comment; a null or empty comment is passed as "", so the format argument is never null.
        if (user.getOwner_status() == 9) {
            message = context.getString(R.string.verify_dialog_failed,
                    TextUtils.isEmpty(user.getVerify_operator_comment()) ? "" : user.getVerify_operator_comment());
        }
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(context.getString(R.string.verify_dialog_title))
                .setMessageText(message)
                .showCancelButton()
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; checkVerified has already returned false,
                        // so the caller's action does not proceed on either button.
                        dialog.dismiss();
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the verification screen is started, so it
                        // does not stay up behind the new screen.
                        dialog.dismiss();
                        openVerify(context, user);
                    }
                }).show();
        return false;
    }

    /**
     * An owner type equal to CargoType.PERSONAL's value opens the personal form, and every other
     * value, unknown ones included, opens the company form.
     */
    private static void openVerify(Context context, CargoUserEntity user) {
        Class<?> screen = user.getOwner_type() == CargoType.PERSONAL.getValue()
                ? PersonalVerifyActivity.class : CompanyVerifyPersonActivity.class;
        context.startActivity(new Intent(context, screen));
    }

    /**
     * Asks before leaving a verification screen: stay keeps the screen, leave goes back.
     */
    public static void showBackConfirmDialog(Activity activity, final View.OnClickListener stay,
                                             final View.OnClickListener leave) {
        // The negative (cancel) button maps to stay and the positive button to leave; both
        // listeners must be non-null, and each is called after dismiss with the clicked view.
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText(activity.getString(R.string.verify_back_title))
                .setMessageText(activity.getString(R.string.verify_back_message))
                .showCancelButton()
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        stay.onClick(v);
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        leave.onClick(v);
                    }
                }).show();
    }
}
