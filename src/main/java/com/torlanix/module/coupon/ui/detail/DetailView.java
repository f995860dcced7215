/*
 * Renders a coupon's detail page as a RelativeLayout whose panes (progress, empty, error and
 * content) are toggled by showOnlyChild. The content pane holds a vertical list of title and
 * content rows, store cards and a ticket view. A presenter drives the view through the
 * DetailContract.View callbacks. showCoupon stores the coupon, picks a DetailUseCase strategy
 * built with this view and calls its render. The public show* methods append rows to contentInner,
 * and the update*Buttons methods set up the left and right action buttons. The host should call
 * setPresenter, setActivity, setActionBarController and setFrom before the first showCoupon,
 * because the strategy, the title and navigation read those fields. Button taps go back to the
 * presenter (refresh, exchange, download, collect) or open routes, dialogs and intents.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.config.CouponCenterSwitch;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.router.ShoppingCartNavigator;
import com.torlanix.base.router.args.coupon.CouponMainNavigator;
import com.torlanix.base.router.args.coupon.CouponMainTabEnum;
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg;
import com.torlanix.base.utils.ContextUtils;
import com.torlanix.base.utils.LoyaltyPointFormatter;
import com.torlanix.base.utils.OrderListTextGenerator;
import com.torlanix.base.utils.PhoneCallNavigator;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.navigator.SchemeRouter;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.appcompat.IActionBarFragment;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.ecoupon.helper.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.detail.item.CouponDetailStoreInfoView;
import com.torlanix.module.coupon.ui.detail.item.DetailItemView;
import com.torlanix.module.coupon.ui.detail.item.OfflineUseOuterCodeView;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;
import com.torlanix.module.coupon.ui.use.offline.wrapper.LegacyCouponVerificationType;
import com.torlanix.module.coupon.ui.utils.CouponDialogUtils;
import com.torlanix.module.coupon.ui.utils.CouponTextUtils;
import com.torlanix.module.coupon.ui.utils.ExchangeCouponSuccessDialog;
import com.torlanix.module.coupon.ui.utils.TakeCouponSuccessDialogKt;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser;
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.routeargs.argsgen.NyBaseRoutes;
import com.torlanix.routeargs.argsgen.NyCouponRoutes;
import com.torlanix.utils.ActivityNavUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Every field and show* method is public, and each DetailUseCase is constructed with this view, so
 * the strategies can reach the coupon, the flags and the buttons held here.
 */
public class DetailView extends RelativeLayout implements DetailContract.View {

    public DetailContract.Presenter presenter;
    /**
     * The pattern gives year/month/day hour:minute in 24-hour time, using the device's default
     * locale and time zone. Take and use period rows join two such strings with ' - '.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    @VisibleForTesting
    public DetailUseCase useCase;

    public View progressView;
    public View emptyView;
    public LinearLayout contentInner;
    public Button actionButton;
    public CouponAnalytics couponAnalytics;
    /**
     * Holds the last coupon passed to showCoupon. It stays null until the first call, which is how
     * showCoupon tells a first display, which is tracked, from a later refresh.
     */
    public Coupon coupon;
    public Button rightButton;
    public Button leftButton;
    public View giftButtonLayout;
    public TextView emptyWordingView;
    public TextView exchangePointWording;

    public View contentView;
    public View errorView;

    /**
     * Can be null. Without it, finishView and the transfer dialog do nothing. The select-store
     * routes navigate with it.
     */
    @Nullable
    public FragmentActivity activity;
    @Nullable
    public IActionBarFragment actionBarFragment;
    /**
     * Both flags are copied from the coupon on each showCoupon. hasOfflineUse decides whether a
     * pick-up button appears in setBothOnlineOfflineBtnForGiftCoupon and setOnlyOfflineUseBtn.
     */
    public boolean hasNormalCoupon = false;
    public boolean hasOfflineUse;
    /**
     * Only showTakePeriod reads this flag, to force the take-period title. The three period
     * wrappers set it before calling, and it keeps its last value afterwards.
     */
    public boolean takeMode = false;
    /**
     * setFrom assigns this shared instance for gift coupon links. showCoupon compares useCase
     * against it by identity, so only this instance, and not a fresh NormalDetailView from
     * setFrom's default branch, triggers the switch to a gift coupon strategy.
     */
    public final DetailUseCase normalUseCase = new NormalDetailView(this);

    public DetailView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the detail layout into this view and caches its panes and buttons. The retry
     * listener on the common action button is set once here. The gift button listeners are set
     * later, depending on the coupon's state.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.coupon_detail_layout, this);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_coupon_detail));

        this.contentView = findViewById(R.id.content);
        this.contentInner = (LinearLayout) findViewById(R.id.content_inner);
        this.emptyView = findViewById(R.id.empty_view);
        this.progressView = findViewById(R.id.progress);
        this.errorView = findViewById(R.id.coupon_detail_error);
        this.actionButton = (Button) findViewById(R.id.coupon_common_action_button);
        CmsColor.getInstance().applyPrimaryButtonStyle(this.actionButton);
        // The common action button retries by asking the presenter to reload the coupon.
        this.actionButton.setOnClickListener(this::onActionClick);
        this.giftButtonLayout = findViewById(R.id.gift_coupon_detail_button_layout);
        this.rightButton = (Button) findViewById(R.id.gift_coupon_detail_right_button);
        this.leftButton = (Button) findViewById(R.id.gift_coupon_detail_left_button);

        emptyWordingView = (TextView) findViewById(R.id.online_gift_empty_wording);
        exchangePointWording = (TextView) findViewById(R.id.exchange_point_wording);
    }

    private void onActionClick(View view) {
        this.presenter.refresh();
    }

    /**
     * Removes every row, card and ticket view added to contentInner, so the next render starts
     * from an empty list.
     */
    public final void clearContent() {
        this.contentInner.removeAllViews();
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void showLoading() {
        // Showing the progress pane hides every other child of this layout, the content pane
        // included.
        this.showOnlyChild(this.progressView);
    }

    @Override
    public void hideLoading() {
        // Ends loading by showing the empty pane rather than the content pane.
        this.showOnlyChild(this.emptyView);
    }

    @Override
    public void showDialog(String alertTitle, String message) {
        // Shows the message when it has text and falls back to the title otherwise. For example,
        // ('Error', '') shows 'Error'. The dialog has no click handler.
        if (message != null && !message.isEmpty()) {
            DialogUtils.showMessageDialogWithClick(getContext(), message, null);
        } else {
            DialogUtils.showMessageDialogWithClick(getContext(), alertTitle, null);
        }
    }


    @Override
    public void showDownloadError() {
        this.showOnlyChild(this.errorView);
    }


    public void showDescription() {
        // A null, empty or whitespace-only note adds no row.
        if (null == this.coupon.getCouponNote() || this.coupon.getCouponNote().trim().length() == 0) {
            return;
        }
        String key = getContext().getString(R.string.detail_item_title_description);
        this.addItem(key, this.coupon.getCouponNote());
    }

    public void showShippingMethod() {
        String key = getContext().getString(R.string.coupon_detail_page_shipping_method);
        // Adds the row with no emptiness check, unlike showName and showDescription.
        String fullMessage = this.coupon.shippingProfileTypeDefDesc;
        this.addItem(key, fullMessage);
    }

    public void showName() {
        if (null == this.coupon.getCouponName() || this.coupon.getCouponName().trim().length() == 0) {
            return;
        }
        String key = getContext().getString(R.string.detail_item_title_name);
        this.addItem(key, this.coupon.getCouponName());
    }

    @Override
    public void showCoupon(Coupon coupon) {
        // Only the first coupon is tracked. Later calls from refresh replace the coupon without
        // sending another content-view event; onGiftCollected tracks explicitly.
        if (this.coupon == null) {
            this.coupon = coupon;
            trackDetailView();
        } else {
            this.coupon = coupon;
        }

        this.hasNormalCoupon = this.coupon.isHasNormalCoupon();
        this.hasOfflineUse = this.coupon.isOffline();

        // When the page came from a gift coupon link, the coupon's discount flag now picks the
        // real strategy. Discount coupons get the point-exchange gift page; others get the direct
        // gift list page.
        if (this.useCase == normalUseCase) {
            setFrom(this.coupon.isDiscountCoupon ? "arg_from_point_exchange_gift_coupon"
                    : "arg_from_direct_gift_coupon_list");
        }

        // These type checks run after setFrom and override its choice. The custom e-coupon check
        // comes last, so it wins if both flags are set.
        if (this.coupon.isShippingECoupon()) {
            useCase = new ShippingCouponDetailView(this);
        }
        if (this.coupon.isECouponCustom()) {
            useCase = new ECouponCustomDetailView(this);
        }

        // Rows from the previous render are removed before the strategy builds new ones, so
        // repeated refreshes do not stack duplicate rows.
        this.clearContent();
        this.useCase.render(this.contentView);
        updateTitle();
    }

    @Override
    public void showTitle(@Nullable String msg) {
        // Shows the given text in a plain dialog that closes when its button is tapped.
        DialogUtils.showMessageDialogWithClick(getContext(), msg, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showCouponWithMessage(Coupon coupon, String msg) {
        // The coupon argument is not read. Confirming the success dialog calls onGiftCollected,
        // which refreshes the page and tracks the detail view again.
        TakeCouponSuccessDialogKt.showTakeCouponSuccessDialog(getContext(), msg, this::onTakeSuccessConfirmed);
    }

    /**
     * Returns Unit because it is passed where a Kotlin function type is expected.
     */
    private Unit onTakeSuccessConfirmed() {
        this.onGiftCollected();
        return Unit.INSTANCE;
    }

    @Override
    public void showToast(String msg) {
        // Shows a dialog, not a toast. Its button opens the homepage with the back stack cleared.
        DialogUtils.showMessageDialogWithClick(getContext(), msg, (dialog, which) -> SchemeRouter.openHomepageClearTop(getContext()));
    }

    @Override
    public void showMessage(String msg) {
        // Confirming reloads the coupon, but only when a presenter is attached.
        DialogUtils.showMessageDialogWithClick(getContext(), msg, (dialog, which) -> {
            if (presenter != null) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void finishView() {
        // Shows the cancel-succeeded toast first, then closes the hosting activity when one was
        // set.
        ContextUtils.showToast(getContext(), getContext().getString(R.string.cancel_successed));
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Behaves the same as showDefaultPeriodInfo: with takeMode false, the take-period title
     * follows the coupon type.
     */
    public void showExchangeTimeInfo() {
        this.takeMode = false;
        this.showTakePeriod();
        this.showUsePeriod();
    }

    public void showTakeTimeInfo() {
        // With takeMode true, showTakePeriod uses the take-period title whatever the coupon type.
        this.takeMode = true;
        this.showTakePeriod();
        this.showUsePeriod();
    }

    public void showDefaultPeriodInfo() {
        this.takeMode = false;
        this.showTakePeriod();
        this.showUsePeriod();
    }

    public void showUseRule() {
        // Builds the product list text sized to the row's default text size, converted from dp to
        // pixels for the current display.
        CharSequence itemContent = OrderListTextGenerator.generate(coupon.getTargetProducts(),
                UiUtils.dpToPx(DetailItemView.defaultTextSize, getResources().getDisplayMetrics()));
        String key = getContext().getString(R.string.detail_item_title_use_rule);
        this.addItem(key, itemContent);
    }

    public void showUseRange() {
        String key = getContext().getString(R.string.detail_item_title_use_range);
        this.addItem(key, getContext().getString(R.string.detail_item_content_use_range));
    }

    public void showShippingUseRange() {
        String key = getContext().getString(R.string.detail_item_title_use_range);
        this.addItem(key, getContext().getString(R.string.coupon_detail_item_content_shipping_coupon_use_range));
    }

    public void showLimitation() {
        // The max-discount text is used only by the branches whose limit is nonzero.
        String limitPricePart = ECouponUtils.getMaxDiscountText(getContext(), coupon);

        // Enabled coupons state the minimum spend; other coupons leave it out. A zero max discount
        // limit picks the no-limit wording. compareTo ignores scale, so 0.00 also counts as zero.
        if (this.coupon.isEnabled()) {
            String minPricePart = PriceFormatHelper.parse(this.coupon.ECouponUsingMinPrice).format().toString();

            if (this.coupon.getECouponMaxDiscountLimit().compareTo(BigDecimal.ZERO) == 0) {
                this.addItem(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation_no_limit, minPricePart));
            } else {
                this.addItem(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation, minPricePart, limitPricePart));
            }
        } else {
            if (this.coupon.getECouponMaxDiscountLimit().compareTo(BigDecimal.ZERO) == 0) {
                this.addItem(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation_zero_no_limit));
            } else {
                this.addItem(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation_zero, limitPricePart));
            }
        }
    }

    public void showCouponLimitation() {
        CouponTextUtils textUtils = new CouponTextUtils(getContext());
        String key = getContext().getString(R.string.detail_item_title_limitation);
        String limitation = textUtils.getLimitationText(this.coupon);
        String extraLimitation = textUtils.getExtraLimitationText(this.coupon);
        // The extra limitation goes on a second line only when it is non-empty. For example, 'A'
        // and 'B' give 'A\nB', while 'A' and '' give 'A'.
        this.addItem(key, !extraLimitation.isEmpty() ? limitation + "\n" + extraLimitation : limitation);
    }

    public void showMinPrice() {
        // Coupons that are not enabled get no minimum-price row.
        if (this.coupon.isEnabled()) {
            String minPricePart = PriceFormatHelper.parse(this.coupon.ECouponUsingMinPrice).format().toString();
            this.addItem(getContext().getString(R.string.detail_item_title_limitation),
                    getContext().getString(R.string.coupon_using_min_price, minPricePart));
        }
    }

    public void showUsablePlace(boolean includeOuterCode) {
        // Writes the flag onto the coupon model itself, so any later read of isDiscountLimited
        // sees the argument from the most recent call here or in showGiftFeatures.
        if (includeOuterCode) {
            this.coupon.isDiscountLimited = true;
        } else {
            this.coupon.isDiscountLimited = false;
        }
        // Discount e-coupons get the fixed outer-code wording; all other coupons get the tag text
        // from CouponManager.
        this.addItem(getContext().getString(R.string.detail_item_title_usable_place),
                this.coupon.isECouponDiscount() ? getContext().getString(R.string
                        .detail_offline_coupon_outer_code_usable_place) : CouponManager.getCouponTag(getContext(),
                        coupon));
    }

    public void showOuterCode() {
        String code = this.coupon.identityQrCodeValue;
        // Only discount e-coupons that have a QR code value get the code card, added full width at
        // the current end of the list.
        if (this.coupon.isECouponDiscount() && code != null) {
            OfflineUseOuterCodeView outerCodeView = new OfflineUseOuterCodeView(getContext());
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            outerCodeView.setCode(code);
            this.contentInner.addView(outerCodeView, contentParams);
        }
    }

    public void showGiftFeatures(boolean includeOuterCode) {
        if (includeOuterCode) {
            this.coupon.isDiscountLimited = true;
        } else {
            this.coupon.isDiscountLimited = false;
        }

        // Online-only or mixed coupons get a row capped at four lines whose check-detail link
        // opens the coupon text info URL. The row's text is the coupon image field, split into
        // HTML list items and joined by joinLines.
        if (CouponManager.isOnlineOnly(getContext(), coupon) || CouponManager.isOfflineAndOnline(getContext(), coupon)) {
            this.addItemWithDetail(getContext().getString(R.string.detail_item_title_gift_features),
                    joinLines(StringUtils.splitHtmlListItems(this.coupon.getCouponImage())));
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public String joinLines(List<String> itemList) {
        // Skips empty items and separates the rest with newlines. For example, ['a', '', 'b']
        // builds 'a\nb\n', and the trailing newline is then cut to give 'a\nb'. An empty list, or
        // one of only empty items, gives ''.
        StringBuilder strBuilder = new StringBuilder();
        for (int cnt = 0; cnt < itemList.size(); cnt++) {
            if (!itemList.get(cnt).isEmpty()) {
                strBuilder.append(itemList.get(cnt));
                strBuilder.append("\n");
            }
        }

        // A non-empty build ends with an item of at least one character plus '\n', so its length
        // is at least 2 and the deleted character is always that newline.
        if (strBuilder.length() > 1) {
            strBuilder.delete(strBuilder.length() - 1, strBuilder.length());
        }

        return strBuilder.toString();
    }

    public void showBranchStore() {
        // Offline-only or mixed coupons with non-blank custom info get a branch store row.
        if (CouponManager.isOfflineOnly(getContext(), this.coupon) || CouponManager.isOfflineAndOnline(getContext(),
                this.coupon)) {
            if (!StringUtils.isEmptyOrBlank(this.coupon.customInfo)) {
                this.addItem(getContext().getString(R.string.coupon_branch_store), this.coupon.customInfo);
            }
        }
    }

    public void showNotice() {
        // Coupons the user already holds get no notice. Offline coupons get the first-download
        // wording, parsed from HTML; others get the general notice.
        if (!this.coupon.isHasNormalCoupon()) {

            Spanned message;
            if (this.coupon.isOfflineCoupon()) {
                message = Html.fromHtml(getContext().getString(R.string.detail_notice_firstdownload));
            } else {
                message = Html.fromHtml(getContext().getString(R.string.detail_notice));
            }

            this.addItem(this.getContext().getString(R.string.detail_item_title_notice), message);
        }
    }

    public void showPointExchangeNotice() {
        // This and the two notice variants below share the notice title and differ only in the
        // HTML string resource they parse.
        Spanned message = Html.fromHtml(getContext().getString(R.string.detail_notice_pointexchagne));
        this.addItem(this.getContext().getString(R.string.detail_item_title_notice), message);
    }

    public void showDirectGiftNotice() {
        Spanned message = Html.fromHtml(getContext().getString(R.string.detail_notice_direct_gift_coupon));
        this.addItem(this.getContext().getString(R.string.detail_item_title_notice), message);
    }

    public void showPointExchangeGiftNotice() {
        Spanned message = Html.fromHtml(getContext().getString(R.string.detail_notice_pointexchagne_gift_coupon));
        this.addItem(this.getContext().getString(R.string.detail_item_title_notice), message);
    }

    /**
     * 領取時間
     */
    public final void showTakePeriod() {
        // Needs both collect dates. Coupons whose available flag is set skip the row entirely.
        if (this.coupon.getCollectStartDate() != null && this.coupon.getCollectEndDate() != null) {
            if (this.coupon.isAvailableFlag()) {
                return;
            }
            String key;
            // The title is chosen in this order: takeMode first, then gift coupon, then discount
            // coupon, then the take-period default.
            if (takeMode) {
                key = getContext().getString(R.string.detail_item_title_take_period);
            } else if (this.coupon.isGiftCoupon()) {
                key = getContext().getString(R.string.detail_item_title_exchange_time_for_gift_coupon);
            } else if (this.coupon.isDiscountCoupon) {
                key = getContext().getString(R.string.detail_item_title_exchange_time);
            } else {
                key = getContext().getString(R.string.detail_item_title_take_period);
            }
            // Both collect dates are formatted with dateFormat and joined as 'start - end'.
            String value = dateFormat.format(new Date(this.coupon.getCollectStartDate().getTimeLong())) +
                    " - " +
                    dateFormat.format(new Date(this.coupon.getCollectEndDate().getTimeLong()));
            this.addItem(key, value);
        }
    }

    /**
     * 使用期限，從領取後開始算
     * 絕對期限，固定日期
     */
    public final void showUsePeriod() {
        String key = getContext().getString(R.string.detail_item_title_use_period);

        String value;
        // Absolute coupons show their fixed start and end, or nothing when either date is missing.
        if (this.coupon.isAbsolute()) {
            if (this.coupon.getEndDate() != null && this.coupon.getStartDate() != null) {
                value = dateFormat.format(new Date(this.coupon.getStartDate().getTimeLong())) +
                        " - " +
                        dateFormat.format(new Date(this.coupon.getEndDate().getTimeLong()));
            } else {
                value = "";
            }
        } else if (this.coupon.isRelative()) {

            // Once a relative coupon is collected, exchanged, used or past its use window, it has
            // concrete dates to show. Before that, the row describes the remaining uses instead.
            if (this.coupon.getStatus().equals(Coupon.Status.COLLECTED) ||
                    this.coupon.getStatus().equals(Coupon.Status.EXCHANGED) ||
                    this.coupon.getStatus().equals(Coupon.Status.BEFORE_USE_TIME) ||
                    this.coupon.getStatus().equals(Coupon.Status.AFTER_USE_TIME) ||
                    this.coupon.getStatus().equals(Coupon.Status.USED)) {
                value = dateFormat.format(new Date(this.coupon.getStartDate().getTimeLong())) +
                        " - " +
                        dateFormat.format(new Date(this.coupon.getEndDate().getTimeLong()));
            } else {
                // More than one remaining use picks the wording that takes both numbers. For
                // example, remaining 3 and limit 5 fill the placeholders with '3' and '5'. One or
                // fewer fills only the per-user limit.
                if (this.coupon.getUsedLimitRemaining() > 1) {
                    value = getContext().getString(R.string.coupon_detail_usingtime_not_now,
                            String.valueOf(this.coupon.getUsedLimitRemaining()),
                            String.valueOf(this.coupon.getPerUserLimit()));
                } else {
                    value = getContext().getString(R.string.coupon_detail_usingtime_now,
                            String.valueOf(this.coupon.getPerUserLimit()));
                }
            }
        } else {
            value = "";
        }

        // Coupons that are neither absolute nor relative, and absolute ones with a missing date,
        // produce '' and add no row.
        if (!value.isEmpty()) {
            this.addItem(key, value);
        }
    }

    public void showExchangePoint() {
        if (LoginStatusHelper.isLoggedIn()) {
            // Groups thousands and drops decimals, so 12345.0 gives '12,345'. Fractions are
            // rounded with DecimalFormat's default half-even mode, so 2.5 gives '2'. Logged-out
            // users see a login prompt instead of the cost.
            DecimalFormat df = new DecimalFormat("#,##0");
            this.addItem(getContext().getString(R.string.detail_item_title_exchange_point),
                    getContext().getString(R.string.detail_item_title_points, df.format(this.coupon.exchangePointCost)));
        } else {
            this.addItem(getContext().getString(R.string.detail_item_title_exchange_point),
                    getContext().getString(R.string.login_to_view_points));
        }
    }

    public void showMemberTierLevel() {

        // Usable coupons show the member collection display name when it is present. Otherwise,
        // coupons in a valid period list the tier card names in a formatted sentence.
        if (this.coupon.isUsable()) {
            String memberTierLevelInfo = this.coupon.memberCollectionDisplayName;

            if (memberTierLevelInfo != null && !memberTierLevelInfo.isEmpty()) {
                this.addItem(getContext().getString(R.string.gift_member_tier_level_title), memberTierLevelInfo);
            }
        } else if (this.coupon.isValidPeriod()) {
            StringBuilder stringBuilder = new StringBuilder();

            if (this.coupon.getMemberTierLevels() != null) {
                // Names are joined by ', ', and the last one gets a trailing space before the loop
                // breaks. For example, [Gold, Silver] builds 'Gold, Silver '. A null or empty list
                // leaves the placeholder empty.
                for (int ii = 0; ii < this.coupon.getMemberTierLevels().size(); ii++) {
                    stringBuilder.append(this.coupon.getMemberTierLevels().get(ii).getCrmCardName());

                    if (ii == this.coupon.getMemberTierLevels().size() - 1) {
                        stringBuilder.append(" ");
                        break;
                    }

                    stringBuilder.append(", ");
                }
            } else {
                stringBuilder.append("");
            }

            this.addItem(getContext().getString(R.string.gift_member_tier_level_title),
                    getContext().getString(R.string.gift_member_tier_level_content, stringBuilder));
        }
    }

    public void showStoreInfo(boolean isPropertyOfflineCanExchange) {
        // The card is built only when the caller says offline exchange applies and the coupon has
        // store location data.
        if (isPropertyOfflineCanExchange) {
            if (coupon.getLocationListDataList() != null) {
                CouponDetailStoreInfoView storeInfoView = new CouponDetailStoreInfoView(getContext());

                // Deleted or hidden stores show the no-exchange group and ignore taps on the card.
                // Other stores show the exchange group, and tapping opens the store detail page.
                if (coupon.getLocationListDataList().isDelete() || coupon.getLocationListDataList().isInvisible()) {
                    storeInfoView.getNoExchangeGroup().setVisibility(VISIBLE);
                    storeInfoView.getCanExchangeGroup().setVisibility(GONE);

                    storeInfoView.getTel().setVisibility(GONE);

                    storeInfoView.setOnClickListener(DetailView::noOpClick);

                } else {
                    storeInfoView.getNoExchangeGroup().setVisibility(GONE);
                    storeInfoView.getCanExchangeGroup().setVisibility(VISIBLE);

                    storeInfoView.getTel().setVisibility(VISIBLE);
                    storeInfoView.setOnClickListener(this::openStoreDetail);

                }

                // This phone step runs after the branch above and sets the tel view's final
                // visibility. The view is shown with the number and a dial handler when the
                // formatted phone is non-empty, and hidden otherwise.
                if (!"".equals(this.formatStorePhone(coupon.getLocationListDataList()))) {
                    storeInfoView.getTel().setText(this.formatStorePhone(coupon.getLocationListDataList()));
                    storeInfoView.getTel().setOnClickListener(this::callStore);
                    storeInfoView.getTel().setVisibility(VISIBLE);
                } else {
                    storeInfoView.getTel().setVisibility(GONE);
                }

                // Address, store name and the card title are filled the same way whichever group
                // is visible.
                storeInfoView.getAddress().setText(this.coupon.getLocationListDataList().getAddress());
                storeInfoView.getStoreName().setText(this.coupon.getLocationListDataList().getName());
                storeInfoView.getTitle().setText(this.getContext().getString(R.string.detail_store_info_store_title_v2));

                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Leaves an 8dp gap, converted to pixels, below the store card.
                contentParams.bottomMargin = UiUtils.dpToPx(8.0F, getResources().getDisplayMetrics());
                this.contentInner.addView(storeInfoView, contentParams);
            }
        }
    }

    private void openStoreDetail(View v) {
        // Opens the store detail screen for the same location data the card shows.
        ActivityNavUtils.startO2OStoreDetail(getContext(), coupon.getLocationListDataList());
    }

    private static void noOpClick(View v) {
        // nothing.
    }

    private void callStore(View v) {
        // Dials whatever text the tapped view displays. The cast means this handler must only be
        // set on the text view holding the formatted number.
        PhoneCallNavigator phoneCall = new PhoneCallNavigator(((AppCompatTextView) v).getText());
        phoneCall.navigate(getContext());
    }

    /**
     * Writes the area prefix in parentheses, then the number, skipping blank parts. For example,
     * prefix '02' and number '1234' give '(02)1234', and a blank prefix gives '1234'. Null data,
     * or both parts blank, give ''.
     */
    public final String formatStorePhone(LocationListDataList locationlistData) {
        StringBuffer phone = new StringBuffer();
        if (locationlistData != null) {
            if (!StringUtils.isEmptyOrBlank(locationlistData.getTelPrepend())) {
                phone.append("(" + locationlistData.getTelPrepend() + ")");
            }
            if (!StringUtils.isEmptyOrBlank(locationlistData.getTel())) {
                phone.append(locationlistData.getTel());
            }
        }
        if (phone.length() > 0) {
            return phone.toString();
        }
        return "";
    }

    public void showExchangeQtyLimit() {
        // A positive minimum purchase shows the per-exchange quantity limit. Zero, a negative
        // value or a null coupon shows the no-limit text.
        if (null != coupon && coupon.getMinPurchase() > 0) {
            this.addItem(getContext().getString(R.string.detail_item_title_exchange_point_qty_limit_title),
                    getContext().getString(R.string.detail_item_exchange_point_n_qty_limit, String.valueOf(coupon
                            .getMinPurchase())));
        } else {
            this.addItem(getContext().getString(R.string.detail_item_title_exchange_point_qty_limit_title),
                    getContext().getString(R.string.detail_item_exchange_point_no_qty_limit));
        }
    }

    public void hideButtonLayout() {
        this.giftButtonLayout.setVisibility(GONE);
    }

    public void updateButtons() {
        // Percent coupons get no collect buttons at all.
        if (this.coupon.isPercentCoupon()) {
            this.giftButtonLayout.setVisibility(GONE);
        } else {
            this.giftButtonLayout.setVisibility(VISIBLE);
            this.leftButton.setVisibility(GONE);
            this.emptyWordingView.setVisibility(GONE);
            this.exchangePointWording.setVisibility(GONE);

            // Each status branch leaves the left button and the wordings hidden, as set above, and
            // sets up only the right button. The default branch restores the background, style and
            // enabled state that an earlier invalid status may have changed.
            switch (this.coupon.getStatus()) {
                case AFTER_COLLECT_TIME:
                    setInvalidButton(leftButton, rightButton, R.string.over_coupon_end_time);
                    return;
                case UNQUALIFIED:
                    // Logged-out users see an active collect button whose tap asks them to log in,
                    // instead of the invalid label shown to logged-in users.
                    if (LoginStatusHelper.isLoggedIn()) {
                        setInvalidButton(leftButton, rightButton, R.string.coupon_list_item_status_invalidate);
                    } else {
                        this.rightButton.setText(getContext().getString(R.string.detail_action_collect));
                        CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
                        this.rightButton.setOnClickListener(this::onCollectNotLoggedIn);
                    }
                    return;
                case NO_MORE_COUPONS:
                    setInvalidButton(leftButton, rightButton, R.string.coupon_list_item_status_out_of_stock);
                    return;
                default:
                    this.rightButton.setText(getContext().getString(R.string.detail_action_collect));
                    this.rightButton.setBackgroundResource(R.drawable.coupon_common_button_bg);
                    CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
                    this.rightButton.setEnabled(true);
                    this.rightButton.setOnClickListener(this::onCollectClick);

            }
        }
    }

    public void updateGiftButtons() {
        this.giftButtonLayout.setVisibility(VISIBLE);
        this.emptyWordingView.setVisibility(GONE);

        // Past the use period's end, used, or before its start.
        if (this.coupon.getEndDate().getTimeLong() < System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, R.string.coupon_detail_no_action_reason_after_time);
        } else if (coupon.getStatus() == Coupon.Status.USED) {
            setInvalidButton(leftButton, rightButton, R.string.detail_action_used);
        } else if (this.coupon.getStartDate().getTimeLong() > System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, R.string.gift_coupon_not_yet_started);
        } else {
            // Discount e-coupons use an outer code link button. Other gifts use the offline-use
            // button, labelled for staff-verified use when verification is App and for a barcode
            // otherwise.
            if (this.coupon.isECouponDiscount()) {
                this.leftButton.setVisibility(GONE);
                CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
                this.rightButton.setText(getContext().getString(R.string.detail_offline_coupon_outer_code_usage_button));
                this.rightButton.setOnClickListener(this::openOuterCodeUrl);
            } else {
                if (this.coupon.getVerificationType().equals(LegacyCouponVerificationType.App)) {
                    setOnlyOfflineUseBtn(getContext().getString(R.string.coupon_product_store_people_use_coupon));
                } else {
                    setOnlyOfflineUseBtn(getContext().getString(R.string.coupon_offline_use_barcode_display));
                }
            }
        }
    }

    public void updateGiftButtonsPickUp() {
        this.giftButtonLayout.setVisibility(VISIBLE);
        this.emptyWordingView.setVisibility(GONE);
        String pickUpText = getContext().getString(R.string.coupon_button_store_pick_up_v2);
        // Uses the same invalid checks in the same order as updateGiftButtons, so an expired
        // coupon shows the expiry label even if it is also used.
        if (this.coupon.getEndDate().getTimeLong() < System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, R.string.coupon_detail_no_action_reason_after_time);
        } else if (coupon.getStatus() == Coupon.Status.USED) {
            setInvalidButton(leftButton, rightButton, R.string.detail_action_used);
        } else if (this.coupon.getStartDate().getTimeLong() > System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, R.string.gift_coupon_not_yet_started);
        } else if (coupon.isOnline() && coupon.isOffline()) {
            if (coupon.getExchangeChannel() == null || coupon.getExchangeChannel() == CouponManager.CouponExchangeChannel
                    .All) {
                setBothOnlineOfflineBtnForGiftCoupon(pickUpText);

            } else if (coupon.getExchangeChannel() == CouponManager.CouponExchangeChannel.Offline) {
                setOnlyOfflineUseBtn(pickUpText);

            } else if (coupon.getExchangeChannel() == CouponManager.CouponExchangeChannel.Online) {
                setOnlineExchangeButton();
            }
        } else {
            if (CouponManager.isOfflineOnly(getContext(), coupon)) {
                setOnlyOfflineUseBtn(pickUpText);
            } else if (CouponManager.isOnlineOnly(getContext(), coupon)) {
                setOnlineExchangeButton();
            }
        }
    }

    public void updateGiftButtonsPoint() {
        this.giftButtonLayout.setVisibility(VISIBLE);
        this.emptyWordingView.setVisibility(GONE);
        // The refund wording appears only when the presenter reports the coupon as exchangeable
        // and the coupon refunds points. Its two parts get separate colors, and tapping it asks
        // the user to confirm a point exchange.
        if (this.presenter.isExchangeable() && this.coupon.isRefundECouponExchangePoint) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String wording1 = getContext().getString(R.string.coupon_exchange_point_wording_1);
            SpannableString ss = new SpannableString(wording1);
            ss.setSpan(new ForegroundColorSpan(getContext().getResources()
                    .getColor(com.torlanix.module.base.R.color.cms_color_black_20)), 0, wording1.length(), 0);
            builder.append(ss);
            String wording2 = getContext().getString(R.string.coupon_exchange_point_wording_2);
            SpannableString ss2 = new SpannableString(wording2);
            ss2.setSpan(new ForegroundColorSpan(getContext().getResources()
                    .getColor(com.torlanix.module.base.R.color.cms_color_regularBlue)), 0, wording2.length(), 0);
            builder.append(ss2);
            this.exchangePointWording.setText(builder, TextView.BufferType.SPANNABLE);
            this.exchangePointWording.setVisibility(VISIBLE);
            this.exchangePointWording.setOnClickListener(this::onPointExchangeClick);
        }

        String pickUpText = getContext().getString(R.string.coupon_button_store_pick_up_v2);
        // A not-yet-started coupon is checked first and disabled with the collection-not-started
        // wording. A used coupon is checked next.
        if (this.coupon.getStartDate().getTimeLong() > new Date().getTime()) {
            this.leftButton.setVisibility(GONE);
            this.rightButton.setTextColor(getContext().getResources()
                    .getColor(com.torlanix.module.base.R.color.cms_color_white));
            this.rightButton.setBackgroundResource(R.drawable.coupon_invalid_btn_bg);
            this.rightButton.setText(getContext().getString(R.string.gift_collection_not_yet_started));
            this.rightButton.setEnabled(false);
        } else if (coupon.getStatus() == Coupon.Status.USED) {
            setInvalidButton(leftButton, rightButton, R.string.detail_action_used);
        } else { // available coupon
            // A coupon that has started and is not used gets the same channel-based button choice
            // as updateGiftButtonsPickUp.
            if (coupon.isOnline() && coupon.isOffline()) {
                if (coupon.getExchangeChannel() == null || coupon.getExchangeChannel() == CouponManager.CouponExchangeChannel
                        .All) {
                    setBothOnlineOfflineBtnForGiftCoupon(pickUpText);

                } else if (coupon.getExchangeChannel() == CouponManager.CouponExchangeChannel.Offline) {
                    setOnlyOfflineUseBtn(pickUpText);

                } else if (coupon.getExchangeChannel() == CouponManager.CouponExchangeChannel.Online) {
                    setOnlineExchangeButton();
                }
            } else {
                if (CouponManager.isOfflineOnly(getContext(), coupon)) {
                    setOnlyOfflineUseBtn(pickUpText);
                } else if (CouponManager.isOnlineOnly(getContext(), coupon)) {
                    setOnlineExchangeButton();
                }
            }
        }
    }

    @NonNull
    public View getCouponTicketView() {
        CouponTicketViewInfoParser parser = new CouponTicketViewInfoParser(getContext());
        CouponTicketView view = new CouponTicketView(getContext());
        CouponTicketViewInfo info = parser.createTicketViewInfo(this.coupon);
        CountdownManager countdownManager = new CountdownManager();
        view.setCountdownManager(countdownManager);
        view.setup(info);

        view.setOnImageClick(this::openSchemeFromCoupon);
        view.setOnButtonClick(() -> showTransferDialog(info));

        return view;
    }

    private Unit showTransferDialog(CouponTicketViewInfo info) {
        // A transfer needs a transferable coupon that the user holds and an attached activity for
        // the fragment manager. Otherwise the tap does nothing.
        if (coupon.isTransferable && coupon.isHasNormalCoupon() && activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            CouponTransferFragment.newInstance(
                    info,
                    coupon.getPriceMultiplier(),
                    coupon.eCouponSlaveId
            ).show(manager, "CouponTransferFragment");
        }
        // Returns Unit because the ticket view takes Kotlin function types for its click
        // callbacks.
        return Unit.INSTANCE;
    }

    private Unit openSchemeFromCoupon() {
        SchemeRouter.openUrl(getContext(), coupon.getCouponLink());
        return Unit.INSTANCE;
    }

    /**
     * Appends a full-width title and content row at the end of contentInner, so rows appear in the
     * order the show* methods are called.
     */
    public final void addItem(String key, CharSequence value) {
        DetailItemView itemView = new DetailItemView(this.getContext());
        itemView.setTitleAndContent(key, value);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.contentInner.addView(itemView, lp);
    }

    public final void addItemWithDetail(String key, String value) {
        DetailItemView itemView = new DetailItemView(this.getContext());
        itemView.setTitleAndContent(key, value);
        // Caps the content at four lines. The check-detail action opens the coupon text info URL
        // through SchemeRouter.
        itemView.setContentMaxLines(4);
        itemView.setCheckDetail(this::openLinkRoute);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.contentInner.addView(itemView, lp);
    }

    private void openLinkRoute(View view) {
        SchemeRouter.openUrl(getContext(), coupon.getCouponTextInfo());
    }

    public void addContentView(View view) {
        if (null != view) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = UiUtils.dpToPx(12.0F, this.getResources().getDisplayMetrics());
            lp.bottomMargin = UiUtils.dpToPx(12.0F, this.getResources().getDisplayMetrics());
            lp.rightMargin = UiUtils.dpToPx(12.0F, this.getResources().getDisplayMetrics());
            lp.leftMargin = UiUtils.dpToPx(12.0F, this.getResources().getDisplayMetrics());

            // A view can have only one parent, so it is detached from any earlier parent. It is
            // then inserted at index 0, above all rows, with 12dp margins on each side.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            this.contentInner.addView(view, 0, lp);
        }
    }

    public void showOnlyChild(View child) {
        // Walks the direct children of this layout. If the given view is not among them, every
        // child ends up hidden.
        int max = this.getChildCount();

        for (int index = 0; index < max; ++index) {
            View currentView = this.getChildAt(index);
            if (currentView == child) {
                currentView.setVisibility(VISIBLE);
            } else {
                currentView.setVisibility(GONE);
            }
        }

    }

    private void onCollectClick(View view) {
        // Logged-in users collect through the presenter unless the coupon is dispatched by
        // location. Those coupons go to store choosing, but only when the new coupon center is on
        // and the coupon is a gift or custom coupon; both routes fire if both flags hold. With the
        // switch off, the tap does nothing.
        if (LoginStatusHelper.isLoggedIn()) {
            if (coupon.isAssignLocationDispatched) {
                CouponCenterSwitch couponCenterSwitch = new CouponCenterSwitch(getContext());
                if (couponCenterSwitch.isNewCouponCenterEnable()) {
                    if (coupon.isGiftCoupon()) {
                        NyBaseRoutes.buildCouponStoreChooseRoute(
                                NyRouteDestinations.INSTANCE,
                                new CouponStoreChooseActivityArg(
                                        coupon.getPriceMultiplier(),
                                        coupon.eCouponSlaveId
                                )
                        ).navigate(getContext());
                    }
                    if (coupon.isECouponCustom()) {
                        NyBaseRoutes.buildCouponStoreChooseRoute(
                                NyRouteDestinations.INSTANCE,
                                new CouponStoreChooseActivityArg(
                                        coupon.getPriceMultiplier(),
                                        coupon.eCouponSlaveId
                                )
                        ).navigate(getContext());
                    }
                }
            } else {
                this.presenter.onCouponClick(coupon);
            }
        } else {
            // Logged-out users get a dialog whose button opens the login screen.
            DialogUtils.showMessageDialogWithClick(
                    this.getContext(),
                    this.getContext().getString(R.string.coupon_take_login_dialog_message),
                    this::navigateToLogin
            );
        }
    }

    private void navigateToLogin(DialogInterface dialog, int which) {
        // Dialog button handler that opens the main login route, ignoring which button was
        // pressed.
        NyRouteDestinations.loginMainRoute().navigate(getContext());
    }

    private void onCollectNotLoggedIn(View view) {
        // Used by the logged-out UNQUALIFIED collect button; it shows the same login prompt as
        // onCollectClick.
        DialogUtils.showMessageDialogWithClick(
                this.getContext(),
                this.getContext().getString(R.string.coupon_take_login_dialog_message),
                this::navigateToLoginRoute
        );
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setActionBarController(IActionBarFragment controller) {
        this.actionBarFragment = controller;
    }

    public void setFrom(String from) {
        // Maps the source key to a page strategy. Unknown or null keys get a fresh
        // NormalDetailView, which showCoupon does not treat like the shared gift-link instance.
        if ("arg_from_point_exchange".equals(from)) {
            this.useCase = new PointExchangeDetailView(this);
        } else if ("arg_from_point_exchange_gift_coupon".equals(from)) {
            this.useCase = new PointExchangeGiftCouponDetailView(this);
        } else if ("arg_from_my_gift_coupon".equals(from)) {
            this.useCase = new MyGiftCouponDetailView(this);
        } else if ("arg_from_shopping_cart_gift_coupon_point_exchange".equals(from)) {
            this.useCase = new MyGiftCouponDetailViewNoButton(this);
        } else if ("arg_from_shopping_cart_gift_coupon".equals(from)) {
            // The same strategy class receives false when the page is opened from the shopping
            // cart and true when it is opened from the direct gift list.
            this.useCase = new DirectGiftCouponDetailView(this, false);
        } else if ("arg_from_direct_gift_coupon_list".equals(from)) {
            this.useCase = new DirectGiftCouponDetailView(this, true);
        } else if ("arg_from_gift_coupon_link".equals(from)) {
            this.useCase = this.normalUseCase;
        } else if ("arg_from_ecoupon_custom".equals(from)) {
            this.useCase = new ECouponCustomDetailView(this);
        } else {
            this.useCase = new NormalDetailView(this);
        }

    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    public void trackPageView() {
        // Sends the fixed detail page name to the coupon analytics. It must not be called before
        // setCouponAnalytics.
        this.couponAnalytics.track(
                this.getContext().getString(com.torlanix.module.base.R.string.ga_ecoupon_detail));
    }

    public void onGiftCollected() {
        // Reloads the coupon, then tracks the detail view. The tracking uses the coupon held
        // before the reload completes.
        this.presenter.refresh();
        this.trackDetailView();
    }

    public final void trackDetailView() {
        // Percent or price coupons send the price multiplier as both id and name. Gift coupons
        // send it with the gift page title. Other coupon types send no event.
        if (coupon != null) {
            if (coupon.isByPercentOrPriceType()) {
                AnalyticsManager.Companion.getInstance().trackContentView(
                        getContext().getString(com.torlanix.module.base.R.string.fa_e_coupon_detail),
                        String.valueOf(coupon.getPriceMultiplier()),
                        String.valueOf(coupon.getPriceMultiplier()),
                        null, null, null
                );
            } else if (coupon.isGiftCoupon()) {
                AnalyticsManager.Companion.getInstance().trackContentView(
                        getContext().getString(com.torlanix.module.base.R.string.fa_gift_e_coupon_detail),
                        String.valueOf(coupon.getPriceMultiplier()),
                        getContext().getString(R.string.gift_coupon_detail_page_title),
                        null, null, null
                );
            } else {
                coupon.isShippingECoupon();
            }
        }
    }

    public final void updateTitle() {
        // Needs both a coupon and an action bar controller. The title follows this type order:
        // percent or price, gift, shipping, custom.
        if (this.coupon != null && this.actionBarFragment != null) {
            if (this.coupon.isByPercentOrPriceType()) {
                this.actionBarFragment.setActionBarTitleRes(R.string.title_coupon_detail);
            } else if (this.coupon.isGiftCoupon()) {
                this.actionBarFragment.setActionBarTitleRes(R.string.gift_coupon_detail_page_title);
            } else if (this.coupon.isShippingECoupon()) {
                this.actionBarFragment.setActionBarTitleRes(R.string.coupon_detail_page_shipping_coupon_title);
            } else if (this.coupon.isECouponCustom()) {
                // The custom title embeds the coupon's QR code text, or '' when it has none.
                String qrCode = "";
                if (this.coupon.getQrCodeText() != null) {
                    qrCode = this.coupon.getQrCodeText();
                }
                this.actionBarFragment.setActionBarTitle(
                        getContext().getString(R.string.coupon_detail_ecoupon_custom_title, qrCode)
                );
            }
        }
    }

    /**
     * Sets the disabled state shared by all updaters: the left button hidden, and the right button
     * showing the reason in white on the invalid background. The theme-aware getColor overload
     * requires API level 23.
     */
    public final void setInvalidButton(Button leftBtn, Button rightBtn, int textRes) {
        leftBtn.setVisibility(GONE);
        rightBtn.setText(getContext().getString(textRes));
        rightBtn.setTextColor(getContext().getResources()
                .getColor(com.torlanix.module.base.R.color.cms_color_white, getContext().getTheme()));
        rightBtn.setBackgroundResource(R.drawable.coupon_invalid_btn_bg);
        rightBtn.setEnabled(false);
    }

    public final void setOnlineExchangeButton() {
        // Leaves a single right button that sends the user to the shopping cart to receive the
        // gift at checkout.
        this.leftButton.setVisibility(GONE);
        CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
        this.rightButton.setText(getContext().getString(R.string.coupon_button_store_checkout_to_receive));
        this.rightButton.setOnClickListener(this::onCartButtonClick);
    }

    private void setBothOnlineOfflineBtnForGiftCoupon(String pickUpText) {
        // The pick-up button appears on the left only for coupons with offline use. The checkout
        // button on the right always shows.
        if (this.hasOfflineUse) {
            this.leftButton.setVisibility(VISIBLE);
            CmsColor.getInstance().applySecondButtonStyle(this.leftButton);
            this.leftButton.setText(pickUpText);
            this.leftButton.setOnClickListener(createOfflineUseListener());
        } else {
            this.leftButton.setVisibility(GONE);
        }
        CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
        this.rightButton.setText(getContext().getString(R.string.coupon_button_store_checkout_to_receive));
        this.rightButton.setOnClickListener(this::onShoppingCartClick);
    }

    private void setOnlyOfflineUseBtn(String pickUpText) {
        this.leftButton.setVisibility(GONE);
        // Without offline use, the right button is hidden as well, leaving no action button
        // visible.
        if (this.hasOfflineUse) {
            CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
            this.rightButton.setText(pickUpText);
            this.rightButton.setOnClickListener(createOfflineUseListener());
        } else {
            this.rightButton.setVisibility(GONE);
        }
    }

    public final View.OnClickListener createOfflineUseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App-verified coupons ask for confirmation before opening offline use; other
                // coupons open it directly.
                if (DetailView.this.coupon.getVerificationType().equals(LegacyCouponVerificationType.App)) {
                    showConfirmUseDialog();
                } else {
                    openOfflineUse();
                }
            }
        };
    }

    private void onShoppingCartClick(View view) {
        new ShoppingCartNavigator(getContext()).openShoppingCart();
    }

    public final void showExchangeDialog(@NonNull Coupon coupon) {
        // The coupon argument is not read here. The dialog's result chooses between online point
        // exchange and store selection for the held coupon.
        new CouponDialogUtils().createGiftExchangeDialog(getContext(), this::onExchangeDialogResult).show();
    }

    private void onExchangeDialogResult(boolean online) {
        // The online choice goes to the point confirmation on the Online channel.
        if (online) {
            showPointExchangeDialog(CouponManager.CouponExchangeChannel.Online);
        } else {
            // The offline choice opens the store selection web page. It passes the coupon
            // serialized to JSON with Gson and a URL built from the price multiplier.
            String downloadUrl = TorlaNixWSConfig.getSelectStoreUrl(String.valueOf(coupon.getPriceMultiplier()));
            NyRouteDestinations.couponSelectStoreWebRoute(new Gson().toJson(coupon), downloadUrl)
                    .navigate(activity);
        }
    }

    private void onCartButtonClick(View view) {
        new ShoppingCartNavigator(getContext()).openShoppingCart();
    }

    public final void showConfirmUseDialog() {
        // The confirm dialog shows the coupon's offline location text. Confirming calls
        // onConfirmUse, which opens offline use.
        new CouponDialogUtils().showConfirmDialog(getContext(),
                getContext().getString(R.string.coupon_offline_dialog_confirm_use_msg),
                CouponManager.getOfflineLocationText(getContext(), coupon, false),
                this::onConfirmUse);
    }

    private Unit onConfirmUse() {
        openOfflineUse();
        return Unit.INSTANCE;
    }

    public final void openOfflineUse() {
        CouponType couponId = this.coupon.getCouponType();
        // Only gift and custom e-coupons open the offline-use screen; other types, or a null type,
        // do nothing. The activity info and the display data both come from the current coupon.
        if (couponId != null && (couponId == CouponType.Gift || couponId == CouponType.ECouponCustom)) {
            CouponOfflineUseActivityInfo activityInfo = new CouponOfflineUseActivityInfo(
                    coupon.getPriceMultiplier(),
                    coupon.eCouponSlaveId,
                    couponId,
                    coupon.getExchangeLocationIdValue(),
                    coupon.getVerificationType().toCouponVerificationType(),
                    false
            );
            CouponOfflineUseDisplayData displayData = CouponOfflineUseDisplayData.Companion
            .fromCoupon(coupon, getContext());
            NyCouponRoutes.toCouponOfflineUse(NyRouteDestinations.INSTANCE,
                    new CouponOfflineUseActivityArgs(activityInfo, null, displayData)).navigate(getContext());
        }
    }

    private void onPointExchangeClick(View view) {
        showExchangePointsConfirm();
    }

    public final void showExchangePointsConfirm() {
        // Yes downloads the coupon through the presenter; No only dismisses the dialog.
        DialogUtils.showConfirmDialog(getContext(),
                getContext().getString(R.string.coupon_exchange_points_wording),
                false,
                getContext().getString(R.string.dialog_btn_yes),
                this::confirmExchange,
                getContext().getString(R.string.dialog_btn_no),
                DetailView::dismissDialogOnClick
        );
    }

    private static void dismissDialogOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void confirmExchange(DialogInterface dialog, int which) {
        this.presenter.downloadCoupon(this.coupon);
    }

    public void updateExchangeButton() {
        // Starts from a single visible right button with every wording hidden, so the exchange
        // state alone decides what shows.
        this.leftButton.setVisibility(GONE);
        this.emptyWordingView.setVisibility(GONE);
        this.exchangePointWording.setVisibility(GONE);
        giftButtonLayout.setVisibility(VISIBLE);
        if (LoginStatusHelper.isLoggedIn()) { // login
            // The coupon counts as available when its minimum purchase is positive and the collect
            // end time has not passed. Otherwise the button shows the all-redeemed label,
            // disabled.
            if (this.coupon.getMinPurchase() > 0 && this.coupon.getCollectEndDate().getTimeLong() >= new Date().getTime()) { // available coupon
                // The button is disabled when the point cost exceeds the presenter's price; for
                // example, cost 500 with price 300 disables it. A price of 500, or a null price,
                // leaves it active. The label truncates the cost to an int, so 499.9 shows '499'.
                if (presenter.getPrice() != null && this.coupon.exchangePointCost > presenter.getPrice().doubleValue()) {
                    rightButton.setText(getContext().getString(R.string.coupon_point_exchange_list_point_exchange,
                            Integer.toString((int) this.coupon.exchangePointCost)));
                    rightButton.setTextColor(getContext().getResources()
                            .getColor(com.torlanix.module.base.R.color.cms_color_white));
                    rightButton.setBackgroundResource(R.drawable.coupon_invalid_btn_bg);
                    rightButton.setEnabled(false);
                } else {
                    rightButton.setText(getContext().getString(R.string.coupon_point_exchange_list_point_exchange,
                            Integer.toString((int) this.coupon.exchangePointCost)));
                    rightButton.setBackgroundResource(R.drawable.coupon_common_button_bg);
                    CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
                    rightButton.setEnabled(true);
                    rightButton.setOnClickListener(this::onExchangeClick);
                }
            } else {
                this.rightButton.setText(getContext().getString(R.string.all_coupon_redeemed));
                this.rightButton.setTextColor(getContext().getResources()
                        .getColor(com.torlanix.module.base.R.color.cms_color_white));
                this.rightButton.setBackgroundResource(R.drawable.coupon_invalid_btn_bg);
                this.rightButton.setEnabled(false);
            }
        } else {
            // Logged-out users get a login button instead of an exchange button.
            rightButton.setText(getContext().getString(R.string.login_to_view_details));
            CmsColor.getInstance().applyPrimaryButtonStyle(this.rightButton);
            rightButton.setOnClickListener(this::onLoginClick);
        }
    }

    private void onExchangeClick(View view) {
        // Only offline-only coupons with an exchange location skip the dialogs and open store
        // selection. Coupons that are online, offline and have an exchange location choose a
        // channel first. All others go straight to the point confirmation with channel All.
        if (coupon.isOnline() || !coupon.isOffline() || !coupon.isExchangeLocation()) {
            if (coupon.isOnline() && coupon.isOffline() && coupon.isExchangeLocation()) {
                showExchangeDialog(coupon);
            } else {
                showPointExchangeDialog(CouponManager.CouponExchangeChannel.All);
            }
        } else {
            String downloadUrl = TorlaNixWSConfig.getSelectStoreUrl(String.valueOf(coupon.getPriceMultiplier()));
            NyRouteDestinations.couponSelectStoreWebRoute(new Gson().toJson(coupon), downloadUrl)
                .navigate(activity);
        }
    }

    public final void showPointExchangeDialog(CouponManager.CouponExchangeChannel channel) {
        // The point cost is truncated to an int for the message. With no presenter price, no
        // dialog is shown. OK exchanges through the presenter on the given channel; cancel has no
        // listener.
        String point = String.valueOf((int) coupon.exchangePointCost);

        if (this.presenter.getPrice() != null) {
            String msg = this.getContext().getString(R.string.coupon_point_exchange_list_point_to_exchange,
                    LoyaltyPointFormatter.format(this.presenter.getPrice()),
                    point);
            DialogUtils.showConfirmDialog(this.getContext(),
                    msg,
                    true,
                    getContext().getString(R.string.coupon_point_exchange_list_ok),
                    (dialog, which) -> exchangeOnClick(channel, dialog, which),
                    getContext().getString(R.string.coupon_point_exchange_list_cancel),
                    null
            );
        }
    }

    private void exchangeOnClick(CouponManager.CouponExchangeChannel channel, DialogInterface dialog,
            int which) {
        this.presenter.exchangeCoupon(this.coupon, channel);
    }

    private void openOuterCodeUrl(View v) {
        String url = coupon.landingExchangeTriggeredByQrCode;
        // Opens the QR-triggered landing URL in whichever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        getContext().startActivity(i);
    }

    private void onLoginClick(View view) {
        NyRouteDestinations.loginMainRoute().navigate(getContext());
    }

    @Override
    public void showExchangeSuccess() {
        // Only hides the progress pane; every other pane keeps its visibility.
        this.progressView.setVisibility(GONE);
    }

    private void navigateToLoginRoute(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        NyRouteDestinations.loginMainRoute().navigate(getContext());
    }

    @Override
    public void showCouponCode(Coupon coupon, String message) {
        // Gift behavior: use opens the collected list on the gift tab, not using opens the cart,
        // and checkout reopens this coupon's detail as 'arg_from_my_gift_coupon', which setFrom
        // maps to MyGiftCouponDetailView.
        ExchangeCouponSuccessDialog.GiftCouponBehavior giftCouponBehavior =
                new ExchangeCouponSuccessDialog.GiftCouponBehavior() {
            @Override
            public void onUse() {
                new CouponMainNavigator(getContext())
                        .buildRoute(CouponMainTabEnum.CollectedCouponList, CouponType.Gift)
                        .navigate(getContext());
            }

            @Override
            public void onNotUse() {
                new ShoppingCartNavigator(getContext()).openShoppingCart();
            }

            @NotNull
            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public void onCheckout() {
                NyRouteDestinations.couponDetailRouteFull(
                        coupon.getPriceMultiplier(),
                        coupon.eCouponSlaveId,
                        "arg_from_my_gift_coupon"
                ).navigate(getContext());
            }
        };

        // Normal behavior: continue opens the collected coupon list, and check reloads this page
        // through the presenter.
        ExchangeCouponSuccessDialog.NormalCouponBehavior normalCouponBehavior =
                new ExchangeCouponSuccessDialog.NormalCouponBehavior() {
            @Override
            public void onContinue() {
                new CouponMainNavigator(getContext())
                        .buildRoute(CouponMainTabEnum.CollectedCouponList)
                        .navigate(getContext());
            }

            @Override
            public void onCheck() {
                presenter.refresh();
            }
        };
        // The dialog receives the coupon and both behaviors, and chooses inside itself which
        // behavior applies.
        ExchangeCouponSuccessDialog dialog = new ExchangeCouponSuccessDialog(
                getContext(),
                coupon,
                normalCouponBehavior,
                giftCouponBehavior
        );
        dialog.show();

    }
}
