/*
 * Checks and resets the release form and sets how a status button looks, using static fields that
 * every caller shares. onDemandDesription runs the phone and code checks only when TokenUtil
 * reports no phone, and it stops at the first failure with an alert. It stores the entered values
 * in the static fields for later readers. onSuccers clears the same inputs after a post, and
 * onStatus enables or greys a text view by status.
 */
package com.obnovan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovan.R;
import com.obnovan.toast.ByAlert;

public class DemandUtils {
    /**
     * These static fields are written by onDemandDesription and are shared by every screen that
     * reads them.
     */
    public static String phoneDemand;
    public static String verify_code;
    /**
     * Set to true only when the phone passed its checks but the code field was empty.
     */
    public static boolean isCode;
    public static int type;//需求类型
    /**
     * Set to 1 whenever the no-phone branch runs; nothing here sets it back, so it stays 1 after
     * that.
     */
    public static int bind;

    public static boolean onDemandDesription(EditText phoneEdit, EditText codeEdit, int demandType) {

        // A user who already has a phone skips every check, and only the demand type and phone
        // text are recorded.
        if (!TokenUtil.isPhone()) {
            bind = 1;
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                ByAlert.alert("请输入手机号码");
                return false;
            }
            if (!TextUtil.isMobileExact(phoneEdit.getText().toString())) {
                ByAlert.alert("请输入正确的手机号码");
                return false;
            }
            if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                ByAlert.alert("请输入验证码");
                isCode = true;
                return false;
            } else {
                isCode = false;
                verify_code = codeEdit.getText().toString();
                phoneDemand = phoneEdit.getText().toString();

            }
        }
        // Reached only when every check passed or none was needed (true; a check that alerts returns
        // false). An early return leaves type as it was after the previous call.
        type = demandType;
        // This overwrites phoneDemand on both paths, so for a user with a phone it holds whatever
        // the field shows, even empty text.
        phoneDemand = phoneEdit.getText().toString();
        return true;
    }

    /**
     * A dmType of 0 restores the demand_title hint, and any other value restores
     * release_decription.
     */
    public static void onSuccers(Context context, EditText mEdInput, EditText edit_code, EditText edit_demand_phone, int dmType) {//发表成功

        if (TokenUtil.isPhone()) {
            if (dmType == 0) {

                mEdInput.setHint(context.getString(R.string.demand_title));
                mEdInput.setText("");
                edit_code.setText("");
                edit_code.setHint(context.getString(R.string.release_code));


            } else {
                mEdInput.setHint(context.getString(R.string.release_decription));
                mEdInput.setText("");
                edit_code.setText("");
                edit_code.setHint(context.getString(R.string.release_code));
            }
        } else {
            // Without a stored phone, the phone field is also cleared and made focusable again.
            if (dmType == 0) {

                mEdInput.setHint(context.getString(R.string.demand_title));
                mEdInput.setText("");
            } else {
                mEdInput.setHint(context.getString(R.string.release_decription));
                mEdInput.setText("");
            }
            edit_demand_phone.setText("");
            edit_demand_phone.setHint(context.getString(R.string.mobile));
            edit_demand_phone.setFocusableInTouchMode(true);
            edit_code.setText("");
            edit_code.setHint(context.getString(R.string.release_code));
        }

    }

    public static void onStatus(Context context, int status, TextView textView) {
        // Statuses 3 and 5 disable the view and grey it; any other value, such as 0, enables it in
        // text_red.
        if (status == 3) {
            textView.setEnabled(false);
            textView.setTextColor(context.getResources().getColor(R.color.text_color));
        } else if (status == 5) {
            textView.setEnabled(false);
            textView.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            textView.setEnabled(true);
            textView.setTextColor(context.getResources().getColor(R.color.text_red));
        }
    }
}
