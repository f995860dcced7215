/*
 * Opens the phone dialer for a stored number: navigate builds an ACTION_DIAL intent, adds the tel:
 * scheme when the number lacks it, and starts the dialer only if some activity can handle the
 * intent, otherwise showing a toast. The state-flag methods keep no state.
 */
package com.torlanix.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.module.base.R;

public class PhoneCallNavigator implements INavigator {

    public CharSequence phoneNumber;

    public PhoneCallNavigator(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void navigate(@Nullable Context context) {

        Intent intent = new Intent(Intent.ACTION_DIAL);

        // A number such as 0912345678 becomes tel:0912345678, while one that already contains tel:
        // is parsed as given.
        if (phoneNumber.toString().contains("tel:")) {
            intent.setData(Uri.parse(phoneNumber.toString()));
        } else {
            intent.setData(Uri.parse("tel:" + phoneNumber));
        }

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        } else {
            ContextUtils.showToast(context, context.getString(R.string.no_dialing_function_message));
        }
    }


    @Nullable
    @Override
    public INavigator setStateFlag(boolean isBackTransition) {
        return null;
    }

    @Override
    public boolean getStateFlag() {
        return false;
    }

}
