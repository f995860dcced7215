/*
 * Shows a coupon list inside a relative layout and passes user actions to a presenter, which
 * drives the view back through the contract's view methods. The constructor inflates the layout
 * and wires the list, the action button and a countdown manager. setPresenter then builds the
 * adapter and hands it the three coupon click listeners and the claim-all callback, so
 * setKeyInView must come before it. Switches between states go through showOnlyView, which keeps
 * one chosen child plus the list visible. Several state changes call the refresh listener, which
 * must be set before they run.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.config.CouponType;
import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;
import com.torlanix.module.coupon.ui.utils.TakeCouponSuccessDialog;
import com.torlanix.module.coupon.ui.view.OnClickCouponListener;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class CouponListView extends RelativeLayout implements CouponListContract.View {

    public RecyclerView recyclerView;
    public View emptyView;
    public ProgressBar progressBar;
    public View errorView;
    public Button actionButton;
    public CouponListContract.Presenter presenter;
    public CouponKeyInView keyInView;
    public CouponManager couponManager;
    public CouponAnalytics couponAnalytics;
    public OnCouponListRefreshedListener refreshedListener;
    public CouponListAdapter adapter;
    public CountdownManager countdownManager;
    /**
     * These three method references are read once, in setPresenter, and passed to the adapter, so
     * reassigning a field afterwards does not change what the adapter calls.
     */
    public OnClickCouponListener detailClickListener = this::navigateToCouponDetail;
    public OnClickCouponListener giftClickListener = this::navigateToGiftCoupon;
    public OnClickCouponListener takeClickListener = this::onTakeCoupon;

    public CouponListView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs from the constructor; the findViewById lookups only work after inflate has added the
     * layout's children to this view. The countdown manager is created here so that setPresenter
     * can hand it to the adapter.
     */
    public final void initView(Context context) {
        inflate(context, com.torlanix.module.coupon.R.layout.coupon_list, this);
        setBackgroundColor(CmsColor.getInstance().getRegularBlack94Color());
        emptyView = findViewById(com.torlanix.module.coupon.R.id.coupon_list_empty);
        progressBar = findViewById(com.torlanix.module.coupon.R.id.coupon_list_progressbar);
        errorView = findViewById(com.torlanix.module.coupon.R.id.coupon_list_error);

        actionButton = findViewById(com.torlanix.module.coupon.R.id.coupon_common_action_button);
        CmsColor.getInstance().applyPrimaryButtonStyle(actionButton);
        actionButton.setOnClickListener(this::onActionClick);

        recyclerView = findViewById(com.torlanix.module.coupon.R.id.coupon_list_content);
        // Vertical and not reversed, so rows run top to bottom in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new CouponListDecoration());
        countdownManager = new CountdownManager();
    }

    /**
     * Take Coupon
     *
     * @param coupon the coupon to take
     */
    public final void onTakeCoupon(Coupon coupon) {
        // Both branches end in presenter.claimCoupon: without exchange the claim waits for the
        // login alert's callback, with it the claim happens at once.
        if (!this.presenter.isExchangeAvailable()) {
            showLoginDialog(coupon);
        } else {
            this.presenter.claimCoupon(coupon);
        }
    }

    public final void navigateToCouponDetail(Coupon coupon) {
        // Unlike navigateToGiftCoupon, this opens the product route for any coupon, with no gift
        // check.
        NyRouteDestinations.couponProductRoute(coupon.getPriceMultiplier(), coupon.eCouponSlaveId,
                "arg_from_other")
                           .navigate(getContext());
    }

    public final void navigateToGiftCoupon(Coupon coupon) {
        long couponSlaveId = coupon.eCouponSlaveId;

        // Non-gift coupons are ignored, so a secondary click on them does nothing.
        if (coupon.isGiftCoupon()) {
            NyRouteDestinations
                    .couponDetailRouteFull(coupon.getPriceMultiplier(),
                            couponSlaveId,
                            "arg_from_direct_gift_coupon_list")
                    .navigate(getContext());
        }
    }

    public void setOnCouponListRefreshedListener(OnCouponListRefreshedListener listener) {
        this.refreshedListener = listener;
    }

    @Override
    public void setPresenter(CouponListContract.Presenter presenter) {
        this.presenter = presenter;

        // A new adapter is built on every call, using the countdown manager from initView and
        // whatever keyInView holds at this moment, so items given to an earlier adapter are not
        // carried over.
        this.adapter = new CouponListAdapter(countdownManager, keyInView);
        this.adapter.setDefaultClickListener(detailClickListener);
        this.adapter.setSecondaryClickListener(giftClickListener);
        this.adapter.setCollectClickListener(takeClickListener);
        this.adapter.setClaimAllListener(this::onClaimAll);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Returns Unit so the method fits the adapter's claim-all callback, which expects a Kotlin
     * Unit result; the work is only a presenter reload.
     */
    public final Unit onClaimAll() {
        presenter.loadCoupons();
        return Unit.INSTANCE;
    }

    /**
     * The action button only calls setLoading(false) on the presenter; this view reloads nothing
     * on that click.
     */
    private void onActionClick(View v) {
        presenter.setLoading(false);
    }

    @Override
    public void showLoading() {
        // Leaves the list visible along with the progress bar and hides every other direct child.
        showOnlyView(progressBar);
    }

    @Override
    public void hideLoading() {
        // Only the bar is hidden; other children keep the visibility the last showOnlyView call
        // gave them.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showEmptyView() {
        // Shows only a short toast with the coupon_receive_success text; no child's visibility
        // changes here.
        Toast.makeText(getContext(), getContext().getString(com.torlanix.module.coupon.R.string.coupon_receive_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideEmptyView() {
        // Leaves the error view and the list visible, then notifies the refresh listener, which
        // must already be set.
        showOnlyView(errorView);
        refreshedListener.onListStateChanged();
    }

    @Override
    public void showRefreshing() {
        // Leaves the empty view and the list visible, then notifies the refresh listener.
        showOnlyView(emptyView);
        refreshedListener.onListStateChanged();
    }

    /**
     * Walks the direct children once: the chosen view and the recycler view become VISIBLE and
     * every other child GONE. Passing recyclerView leaves only the list, and a view that is not a
     * direct child hides all but the list. Example: with children list, empty view, progress bar
     * and error view, showOnlyView(errorView) shows the list and error view and hides the other
     * two.
     */
    public final void showOnlyView(final View visibleView) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            final View view = getChildAt(i);
            if (view == visibleView || view == recyclerView) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showAlert(String title, String msg) {
        // A null or empty message falls back to the title, which is how showToast gets its text
        // shown.
        if (msg == null || msg.isEmpty()) {
            msg = title;
        }
        // Dismissing this alert clears the presenter's loading flag through onMessageDismiss.
        DialogUtils.showAlertDialog(getContext(), msg, this::onMessageDismiss);
    }
    public final void onMessageDismiss(DialogInterface dialog, int which) {
        presenter.setLoading(false);
    }
    @Override
    public void showToast(String message) {
        // The text goes in as the title with a null message, so it appears in an alert dialog
        // rather than a toast.
        showAlert(message, null);
    }

    @Override
    public void showDialog(String msg) {
        // The dialog comes from the coupon manager, so setCouponManager must run before this; its
        // callback clears loading through onConfirmDismiss.
        couponManager.showCollectDialog(
                    getContext(),
                    msg,
                    this::onConfirmDismiss)
                    .show();
    }
    public final void onConfirmDismiss(DialogInterface dialog, int which) {
        presenter.setLoading(false);
    }

    @Override
    public void setCouponList(List<CouponListItem> couponList) {
        // Needs setPresenter to have run first, because the adapter only exists after it.
        this.adapter.setItems(couponList);
    }

    @Override
    public void showMessage(String message) {
        // Only null falls back to the system-busy text; an empty string is shown as it is.
        if (message == null) {
            message = getContext().getString(R.string.alert_system_busy);
        }
        DialogUtils.showAlertDialog(getContext(), message, this::onSystemBusyDismiss);
    }

    public final void onSystemBusyDismiss(DialogInterface dialog, int which) {
        presenter.setLoading(false);
    }

    @Override
    public void refreshItem(int position) {
        // The position is not used as an index here: it becomes a string filled into the
        // unclaimed-coupon-count text, so refreshItem(3) shows that text with "3".
        // onClaimAllConfirm and onClaimAllNextTime are wired as the dialog's two button actions.
        DialogUtils.showDialog(
                getContext(),
                getContext().getString(com.torlanix.module.coupon.R.string.coupon_claim_all_coupon_popup_title),
                getContext().getString(R.string.coupon_unclaimed_coupon_count, String.valueOf(position)),
                this::onClaimAllConfirm,
                getContext().getString(com.torlanix.module.coupon.R.string.coupon_claim_all_coupon),
                this::onClaimAllNextTime,
                getContext().getString(com.torlanix.module.coupon.R.string.ecoupon_dialog_promotion_i_know),
                null);
    }
    /**
     * The tracking event is sent before the reload request, so it is recorded whatever the reload
     * does.
     */
    public final void onClaimAllConfirm(DialogInterface dialog, int which) {
        trackClaimAllPopup();
        presenter.loadCoupons();
    }

    /**
     * Tracks the not-now choice and closes the dialog without calling the presenter.
     */
    public final void onClaimAllNextTime(DialogInterface dialog, int which) {
        trackClaimAllNextTime();
        dialog.dismiss();
    }

    @Override
    public void removeItem(int position) {
        // Hands the position to the adapter's refreshItem; this view keeps no item list of its
        // own.
        adapter.refreshItem(position);
    }

    @Override
    public void showNetworkError() {
        // Asks the user to log in, then opens the login page
        DialogUtils.showAlertDialog(getContext(),
                getContext().getString(com.torlanix.module.coupon.R.string.coupon_take_login_dialog_message),
                this::onLoginRedirect);
    }
    /**
     * The dialog and button arguments are ignored; the login route opens by way of
     * showKeyInDialog.
     */
    public final void onLoginRedirect(DialogInterface dialog, int which) {
        showKeyInDialog();
    }

    /**
     * The lambda captures the coupon so the alert's callback can claim that same coupon once the
     * user answers.
     */
    public final void showLoginDialog(Coupon coupon) {
        // Asks the user to log in, then claims the coupon
        DialogUtils.showAlertDialog(getContext(),
                getContext().getString(com.torlanix.module.coupon.R.string.coupon_take_login_dialog_message),
                (dialogInterface, i) -> onLoginTakeCoupon(coupon, dialogInterface, i));

    }
    /**
     * The dialog and button arguments are unused, so any button that fires this callback claims
     * the coupon.
     */
    public final void onLoginTakeCoupon(Coupon coupon, DialogInterface dialogInterface, int i) {
        presenter.claimCoupon(coupon);
    }

    /**
     * Must run before setPresenter, because the adapter is built there with the key-in view value
     * held at that moment.
     */
    public void setKeyInView(CouponKeyInView keyInView) {
        this.keyInView = keyInView;
    }

    @Override
    public void dismissKeyIn() {
        // Picks the empty view or the list from the adapter's current items;
        // showOnlyView(recyclerView) hides every other child. A full redraw and the listener call
        // follow in both cases.
        if (adapter.getItems().isEmpty()) {
            showOnlyView(emptyView);
        } else {
            showOnlyView(recyclerView);
        }
        adapter.notifyDataSetChanged();
        refreshedListener.onListStateChanged();
    }

    @Override
    public void showKeyInDialog() {
        // Opens the login route rather than a key-in dialog; the network-error alert reaches login
        // through this method.
        NyRouteDestinations.loginMainRoute().navigate(getContext());
    }

    @Override
    public void showClaimResult(Coupon coupon, String msg) {
        // The success dialog gets the coupon's multiplier, slave id and end time as a long, and
        // always the gift-coupon type, whatever type the presenter holds.
        TakeCouponSuccessDialog successDialog =
                new TakeCouponSuccessDialog(
                        getContext(),
                        coupon.getPriceMultiplier(),
                        coupon.eCouponSlaveId,
                        coupon.getEndDate().getTimeLong(),
                        new TakeCouponSuccessDialog.CouponDialogBehavior() {
                            @NotNull
                            @Override
                            public String getMessage() {
                                return msg;
                            }

                            @Override
                            public void onDismiss() {
                                // Closing the success dialog asks the presenter to make the key-in
                                // area visible again.
                                CouponListView.this.presenter.setKeyInVisible(true);
                            }
                        },
                        CouponType.GIFT_COUPON);
        successDialog.show();
    }

    public void onPageResume() {
        // Only the e-coupon type sends a list-view tracking event, which needs couponAnalytics to
        // be set; the presenter's onResume runs for every type.
        if (presenter.getType() == CouponType.ECOUPON) {
            this.couponAnalytics.track(this.getContext().getString(com.torlanix.module.base.R.string.ga_shop_ecoupon_list));
        } else if (presenter.getType() == CouponType.GIFT_COUPON) {
        }

        this.presenter.onResume();

    }

    public void onPageStop() {
        this.presenter.onStop();
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    public void setCouponManager(CouponManager couponManager) {
        this.couponManager = couponManager;
    }

    /**
     * Both claim-all tracking methods send the same popup and page strings with the other
     * arguments null, and differ only in the item string.
     */
    public void trackClaimAllPopup() {
        AnalyticsManager.AnalyticsTracker.getInstance().trackClickEvent(
                this.getContext().getString(com.torlanix.module.base.R.string.fa_claim_all_coupon_popup),
                null,
                this.getContext().getString(com.torlanix.module.base.R.string.fa_claim_all_coupon_item),
                this.getContext().getString(com.torlanix.module.base.R.string.fa_e_coupon_list),
                null,
                null);
    }

    public final void trackClaimAllNextTime() {
        AnalyticsManager.AnalyticsTracker.getInstance().trackClickEvent(
                this.getContext().getString(com.torlanix.module.base.R.string.fa_claim_all_coupon_popup),
                null,
                this.getContext().getString(com.torlanix.module.base.R.string.fa_claim_all_coupon_next_time_item),
                this.getContext().getString(com.torlanix.module.base.R.string.fa_e_coupon_list),
                null,
                null);
    }

    /**
     * Called after hideEmptyView, showRefreshing and dismissKeyIn change which child is shown.
     */
    public interface OnCouponListRefreshedListener {
        void onListStateChanged();
    }
}
