/*
 * Renders one coupon history entry as a rounded, raised card. It inflates its layout once and
 * keeps references to its child views. On each bind it chooses a timestamp and a status label from
 * the entry's state, then decides whether a barcode icon and click handling are enabled. The two
 * nested enums turn free-form strings into fixed categories, and any unknown or null text falls
 * back to Unknown. Click events go to a listener interface with the ids and types read from the
 * most recently bound entry.
 */
package com.torlanix.module.coupon.ui.history.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType;
import com.torlanix.data.model.ecoupon.v2.TransferredStatus;
import com.torlanix.ecoupon.helper.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.CouponHistory;

public class CouponHistoryItemHistoryView extends CardView {

    /**
     * Set only by bind and read again at click time, so it stays null until the first bind.
     */
    public CouponHistory history;
    public TextView dateText;
    public TextView timeText;
    public TextView couponNameText;
    public TextView stateText;
    public IconTextView barcodeIcon;

    public CouponHistoryItemHistoryView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        View.inflate(this.getContext(), R.layout.coupon_history_item_history_view, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        );

        // Radius and elevation are given in dp and converted with the current display metrics, so
        // the card looks the same across screen densities.
        this.setRadius(UiUtils.dpToPx(5f, this.getResources().getDisplayMetrics()));
        this.setElevation(UiUtils.dpToPx(2f, this.getResources().getDisplayMetrics()));
        this.dateText = this.findViewById(R.id.coupon_history_item_date);
        this.timeText = this.findViewById(R.id.coupon_history_item_time);
        this.couponNameText = this.findViewById(R.id.coupon_history_item_coupon_name);
        this.stateText = this.findViewById(R.id.coupon_history_item_state);
        this.barcodeIcon = this.findViewById(R.id.coupon_history_item_barcode);
    }

    /**
     * Clickability and barcode visibility are reset on every bind, which keeps a recycled card
     * from keeping the state of an earlier entry.
     */
    public void bind(final CouponHistory history) {
        this.history = history;

        long bindTime;
        String state = "";

        // The three branches are checked in order, so a verifiable entry never reaches the used or
        // start-date branches even if it is also marked used.
        if (history.isVerifiable()) {
            // A missing transferred date gives a bindTime of 0, and the date and time below are
            // then formatted from that zero timestamp.
            bindTime = history.getTransferredDate() != null ? history.getTransferredDate().getTimeLong() : 0;
            // Any other transferred status leaves the state empty, so the state text is cleared.
            if (history.getTransferredStatus() == TransferredStatus.Transferred) {
                state = getContext().getString(R.string.coupon_history_use_source_transferred);
            } else if (history.getTransferredStatus() == TransferredStatus.Received) {
                state = getContext().getString(R.string.coupon_history_use_source_received);
            }
        } else if (history.isUsed()) {
            // Used entries show their expiry date together with the expired label.
            bindTime = history.getExpireDate().getTimeLong();
            state = this.getResources().getString(R.string.coupon_history_expired);
        } else {
            // Any remaining entry is shown at its start date, with the label worked out by
            // getUseSourceLabel.
            bindTime = history.getStartDate().getTimeLong();
            state = getUseSourceLabel(history);
        }

        // The date is shown on two lines, the year first and then month and day in the resource
        // pattern.
        String year = String.valueOf(TimeUtils.getYear(bindTime));
        String mmdd = TimeUtils.formatMillis(bindTime, this.getResources().getString(com.torlanix.R.string
                .date_format_mm_dd));
        StringBuilder sb = new StringBuilder(year);
        sb.append("\n").append(mmdd);
        this.dateText.setText(sb);

        String time = TimeUtils.formatMillis(bindTime, this.getResources().getString(com.torlanix.module.base.R.string
                .date_format_hh_mm_ss));
        this.timeText.setText(time);

        this.couponNameText.setText(history.getName());
        this.stateText.setText(state);

        // The shop name must match the constant name exactly, so "Offline" qualifies but "offline"
        // maps to Unknown.
        boolean isOfflineUse = UseChannelType.from(history.getShopName()) == UseChannelType.Offline;
        // Only an available, offline, unused entry gets a barcode icon and becomes clickable.
        if (history.isAvailable() && isOfflineUse && !history.isUsed()) {
            this.setClickable(true);
            this.barcodeIcon.setVisibility(View.VISIBLE);
        } else {
            this.setClickable(false);
            this.barcodeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Works through a fixed priority list: a non-empty serial number, then the offline channel,
     * then the use source parsed from the description, with the generic used label as the last
     * fallback.
     */
    public final String getUseSourceLabel(CouponHistory history) {
        boolean isOfflineUse = UseChannelType.from(history.getShopName()) == UseChannelType.Offline;

        // check use location first
        if (history.getSerialNumber() != null && !history.getSerialNumber().isEmpty()) {
            return this.getResources().getString(R.string.coupon_history_use_source_location);
        }

        if (isOfflineUse) {
            // The gift-type check picks between two resources here.
            return ECouponUtils.isGiftType(history.getTypeCode()) ?
                    this.getResources().getString(R.string.coupon_history_use_source_location) :
                    this.getResources().getString(R.string.coupon_history_use_source_location);
        }

        // Android and iOS app sources share one label, and LocationWizard gets a separate
        // gift-coupon wording when the type code is a gift type.
        switch (UseSource.from(history.getDescription())) {
            case Web:
                return this.getResources().getString(R.string.coupon_history_use_source_web);
            case iOSApp:
            case AndroidApp:
                return this.getResources().getString(R.string.coupon_history_use_source_app);
            case LocationWizard:
                return ECouponUtils.isGiftType(history.getTypeCode()) ?
                        this.getResources().getString(
                                R.string.coupon_history_use_source_location_for_gift_coupon) :
                        this.getResources().getString(R.string.coupon_history_use_source_location);
            case Unknown:
            default:
                return this.getResources().getString(R.string.coupon_history_used);
        }
    }

    /**
     * Android's setOnClickListener also marks the view clickable, so bind must run after this call
     * for its setClickable(false) to take effect.
     */
    public void setOnCouponHistoryItemClickListener(final OnCouponHistoryItemClickListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is read from the history at the moment of the click, so the values
                // come from the latest bind; the amount is passed in the couponDetailId position.
                listener.onItemClick(
                        getHistory(CouponHistoryItemHistoryView.this).getCouponId(),
                        getHistory(CouponHistoryItemHistoryView.this).getAmount(),
                        getHistory(CouponHistoryItemHistoryView.this).getCouponType(),
                        getHistory(CouponHistoryItemHistoryView.this).getVerificationType());
            }
        });
    }

    public enum UseChannelType {
        Online,
        Offline,
        Unknown;

        /**
         * valueOf is case-sensitive and throws on unknown names, which is caught here, so null or
         * unmatched text never escapes as an exception.
         */
        public static UseChannelType from(String s) {
            try {
                return s != null ?
                        UseChannelType.valueOf(s) :
                        Unknown;
            } catch (IllegalArgumentException e) {
                return Unknown;
            }
        }
    }

    public enum UseSource {
        Web,
        iOSApp,
        AndroidApp,
        LocationWizard,
        Unknown;

        /**
         * Works the same way as UseChannelType.from, but on the description text.
         */
        public static UseSource from(String s) {
            try {
                return s != null ?
                        UseSource.valueOf(s) :
                        Unknown;
            } catch (IllegalArgumentException e) {
                return Unknown;
            }
        }
    }

    /**
     * Static accessor, also used from the anonymous click listener, to reach the bound history.
     */
    public static CouponHistory getHistory(CouponHistoryItemHistoryView view) {
        return view.history;
    }

    public interface OnCouponHistoryItemClickListener {
        void onItemClick(long couponId, long couponDetailId, CouponType couponType, CouponVerificationType verificationType);
    }
}
