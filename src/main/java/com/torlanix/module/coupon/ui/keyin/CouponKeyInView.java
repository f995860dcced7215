/*
 * A vertical layout where the user types a coupon code and taps a button to claim it. A click
 * checks the input and login state, then hands the code to the presenter, or asks first through a
 * login dialog. The presenter calls back through the contract methods to show toasts, error
 * dialogs, the gift success dialog or the login screen. Success and error callbacks clear the
 * input field. The presenter is supplied through setPresenter and must be set before the button is
 * tapped.
 */
package com.torlanix.module.coupon.ui.keyin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.utils.ContextUtils;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.data.model.ecoupon.MemberCouponSetupItem;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.utils.TakeCouponSuccessDialog;
import com.torlanix.nineyirouter.NyRouter;
import com.torlanix.theme.AppCompatTintUtil;

import org.jetbrains.annotations.NotNull;

public class CouponKeyInView extends LinearLayout implements CouponKeyInContract.View, View.OnClickListener {

    public ViewGroup warningPanel;
    public ViewGroup inputPanel;
    public EditText keyInInput;
    public Button getButton;
    public Toast toast;

    public CouponKeyInContract.Presenter presenter;

    public CouponKeyInView(Context context) {
        super(context);
        this.initView();
    }

    /**
     * The warning icon is tinted with the same colour for both arguments, and the button takes the
     * shared primary style.
     */
    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);

        View.inflate(getContext(), R.layout.keyin, this);

        this.warningPanel = findViewById(R.id.coupon_keyin_warning_panel);
        this.inputPanel = findViewById(R.id.coupon_keyin_input_panel);

        AppCompatTintUtil.tintImageDrawable((ImageView) findViewById(R.id.warning),
                getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_40),
                getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_40));

        keyInInput = findViewById(R.id.ecoupon_keyin_input);
        // The hint is built by joining three string resources with no separator.
        final String hint = this.getResources().getString(R.string
                .ecoupon_keyin_hint_first) +
                this.getResources().getString(R.string.ecoupon_keyin_hint_second) +
                this.getResources().getString(R.string.ecoupon_keyin_hint_third);
        this.keyInInput.setHintTextColor(this.getResources().getColor(com.torlanix.module.base.R.color
                .cms_color_black_735, this.getContext().getTheme()));
        this.keyInInput.setHint(hint);

        getButton = findViewById(R.id.ecoupon_keyin_get_button);
        CmsColor.getInstance().applyPrimaryButtonStyle(getButton);
        this.getButton.setOnClickListener(this);
    }

    @Override
    public void showGetCouponError() {
        this.showToast(getContext().getString(R.string.ecoupon_get_fail_title));
    }

    /**
     * Runs only while the input has focus, and a missing InputMethodManager is skipped.
     */
    public void hideKeyboard() {
        if (this.keyInInput.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.keyInInput.getWindowToken(), 0);
            }
        }
    }

    @VisibleForTesting
    public void showLoginDialog(final String couponCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.coupon_take_login_dialog_message);
        builder.setPositiveButton(com.torlanix.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter(CouponKeyInView.this).takeCoupon(couponCode);
            }
        });
        builder.show();
    }

    /**
     * Null messages are ignored, which lets callers pass server messages without checking them
     * first.
     */
    public void showToast(@Nullable String message) {
        if (message != null) {
            ContextUtils.showToast(getContext(), message);
        }
    }

    @Override
    public void setWarningVisible(boolean visible) {
        if (visible) {
            this.warningPanel.setVisibility(VISIBLE);
        } else {
            this.warningPanel.setVisibility(GONE);

            int topPadding = UiUtils.dpToPx(15, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = (LayoutParams) this.inputPanel.getLayoutParams();
            params.setMargins(0, topPadding, 0, 0);
        }
    }

    @Override
    public void navigateToLogin() {
        NyRouter.build(com.torlanix.nineyirouter.R.string.routingLoginMainActivity).navigate(getContext());
    }

    @Override
    public void dismissToast() {
        if (this.toast != null) {
            this.toast.cancel();
        }
    }

    @Override
    public void showCollectSuccess() {
        showToast(this.getContext().getString(R.string.coupon_detail_collect_success));
        this.keyInInput.setText("");
    }

    @Override
    public void showTakeCouponError(String message) {
        this.keyInInput.setText("");
        DialogUtils.showAlertDialog(getContext(), message, null);
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty string triggers the alert, so input made only of spaces is sent as
        // it is.
        String couponCode = this.keyInInput.getText().toString();
        if ("".equals(couponCode)) {
            this.showToast(this.getContext().getString(R.string.ecoupon_keyin_empty_alert));
        } else {
            this.hideKeyboard();
            if (this.presenter.isLoggedIn()) {
                this.presenter.takeCoupon(couponCode);
            } else {
                this.showLoginDialog(couponCode);
            }
        }
    }

    @Override
    public void showLoading() {
        showToast(this.getContext().getString(R.string.ecoupon_keyin_loading));
    }

    @Override
    public void showGiftCouponSuccess(String message, MemberCouponSetupItem item) {
        TakeCouponSuccessDialog.CouponDialogBehavior behavior = new TakeCouponSuccessDialog.CouponDialogBehavior() {
            @NotNull
            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public void onDismiss() {
                keyInInput.setText("");
            }
        };
        new TakeCouponSuccessDialog(getContext(),
                item.getECouponId(),
                item.getECouponSlaveId(),
                item.getUsingStartDateTime().getTimeLong(),
                behavior,
                CouponType.GIFT_COUPON
        ).show();
    }

    @Override
    public void setPresenter(CouponKeyInContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static CouponKeyInContract.Presenter getPresenter(CouponKeyInView view) {
        return view.presenter;
    }
}
