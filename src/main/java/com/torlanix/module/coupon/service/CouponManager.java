/*
 * Turns backend coupon records (list items, point-exchange items and full details) into UI Coupon
 * models and decides each one's display Status. The Status depends on collect and use windows,
 * remaining stock, member tier and member-collection matching, and the member's own held-coupon
 * record; first-download coupons also depend on device and registration data. Each create method
 * copies fields into a Coupon.Builder, picks which use window applies and hands the values to a
 * status helper. getStatus dispatches on the coupon type to the collect, use, exchange and point
 * status helpers. Static helpers classify type strings case-insensitively and derive channel tags
 * and store text for display, and a publish subject lets screens announce and observe that a
 * coupon list changed.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.torlanix.MigrationUtils;
import com.torlanix.base.modulecontract.coupon.CouponDispatchType;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponListItem;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponPointListItem;
import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper;
import com.torlanix.membercollection.MemberCollectionMatcher;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.model.Coupon.Status;
import com.torlanix.product.firstscreen.model.ECouponTakeType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton-scoped, so every injected consumer shares one listUpdateSubject; within this class the
 * two injected helpers are read only by the first-download branch of getStatus.
 */
@Singleton
public class CouponManager {

    /**
     * Shared sentinel meaning "no member status"; createCouponFromDetail compares against it by
     * reference, so only this exact instance, not an equal-looking one, takes the no-status path
     * there.
     */
    public static final ECouponMemberECouponStatusList emptyStatusList = new ECouponMemberECouponStatusList();
    /**
     * As a PublishSubject it delivers only events sent after a subscriber joins; earlier updates
     * are not replayed.
     */
    public final Subject<List<CouponListUpdatedEvent>> listUpdateSubject = PublishSubject.create();

    public final MigrationUtils migrationUtils;

    public final PromotionSharePreferenceHelper promotionSharePreferenceHelper;

    @Inject
    public CouponManager(MigrationUtils migrationUtils, PromotionSharePreferenceHelper promotionSharePreferenceHelper) {
        this.migrationUtils = migrationUtils;
        this.promotionSharePreferenceHelper = promotionSharePreferenceHelper;
    }

    /**
     * Each call pushes a one-element list holding a fresh event to the current subscribers on the
     * calling thread; with no subscribers the event is simply dropped.
     */
    public void emitListUpdated() {
        List<CouponListUpdatedEvent> events = new ArrayList<>();
        events.add(new CouponListUpdatedEvent());
        listUpdateSubject.onNext(events);
    }

    /**
     * @param nsiObject       BE coupon object
     * @param eCouponStatus   BE status
     * @return UI Coupon model
     */
    public Coupon createCouponFromListItem(ECouponListItem nsiObject, ECouponMemberECouponStatusList eCouponStatus,
                                           Date oCurrentTime,
                                           String openingCouponId) {

        // The use window written here is overwritten below in every branch, once it is known
        // whether the member's personal dates apply.
        Coupon.Builder couponBuilder = new Coupon.Builder()
                .setECouponId(nsiObject.ECouponId)
                .setShopId(nsiObject.ShopId)
                .setName(nsiObject.Name)
                .setTypeDef(nsiObject.ECouponTypeDef)
                .setDiscountPrice(nsiObject.DiscountPrice)
                .setStartDateTime(nsiObject.StartDateTime)
                .setStartDate(nsiObject.EndDateTime)
                .setUsingStartDateTime(nsiObject.UsingStartDateTime)
                .setUsingEndDateTime(nsiObject.UsingEndDateTime)
                .setIsAppDrawOut(nsiObject.IsAppDrawOut)
                .setIsWebDrawOut(nsiObject.IsWebDrawOut)
                .setIsOnline(nsiObject.IsOnline)
                .setIsOffline(nsiObject.IsOffline)
                .setHasECouponUsingMinPrice(nsiObject.HasECouponUsingMinPrice)
                .setMinAmount(nsiObject.ECouponUsingMinPrice)
                .setHasRemainedECoupon(nsiObject.HasRemainedECoupon)
                .setCouponKey(nsiObject.ECouponTypeDef)
                .setMinPurchase(nsiObject.CouponTotalCount)
                .setDiscountTypeDef(nsiObject.DiscountTypeDef)
                .setDiscountPercent(nsiObject.DiscountPercent)
                .setTicketDisplayText(nsiObject.TicketDisplayText)
                .setIsApplicableForSomeProducts(nsiObject.IsApplicableForSomeProducts)
                .setUseDurationType(nsiObject.UseDurationType)
                .setImgUrl(nsiObject.ImgUrl)
                .setHasMemberTierLevel(nsiObject.HasMemberTierLevel)
                .setIsMatchMemberTierCondition(nsiObject.IsMatchMemberTierCondition)
                .setPieceThreshold(nsiObject.pieceThreshold)
                .setPieceThresholdBalance(nsiObject.pieceThresholdBalance)
                .setIsApplicableForSomeProducts(nsiObject.IsApplicableForSomeProducts);
        // startDate and endDate hold the use window that getStatus judges, kept in step with
        // whatever is written into the builder.
        TorlanixDate startDate;
        TorlanixDate endDate;
        // A null status means the member holds nothing for this coupon, so the campaign window is
        // used and the coupon is marked neither held nor in use.
        if (eCouponStatus != null) {
            if ("Relative".equals(nsiObject.UseDurationType) && !"arg_from_my_coupon".equals(openingCouponId)) {
                // 優惠券的使用時間需依照個人領取時間，不等於活動設定的時間；且於非優惠券頁開啟
                couponBuilder.setUsingEndDateTime(eCouponStatus.UsingEndDateTime)
                        .setUsingStartDateTime(eCouponStatus.UsingStartDateTime);
                startDate = eCouponStatus.UsingStartDateTime;
                endDate = eCouponStatus.UsingEndDateTime;
            } else {
                couponBuilder.setUsingEndDateTime(nsiObject.UsingEndDateTime)
                        .setUsingStartDateTime(nsiObject.UsingStartDateTime);
                startDate = nsiObject.UsingStartDateTime;
                endDate = nsiObject.UsingEndDateTime;
            }
            couponBuilder.setECouponSlaveId(eCouponStatus.ECouponSlaveId)
                    .setHasNormalCoupon(eCouponStatus.HasNormalCoupon)
                    .setIsUsing(eCouponStatus.IsUsing);
            couponBuilder.setHasNormalCoupon(eCouponStatus.HasNormalCoupon);
            couponBuilder.setSortOrder(eCouponStatus.ExchangeLocationId);
            couponBuilder.setIsExchangeLocation(eCouponStatus.IsExchangeLocation);
            // A null or unrecognised channel string becomes All.
            couponBuilder.setExchangeChannel(parseExchangeChannel(eCouponStatus.ECouponSlaveExchangeChannelType));
        } else {
            startDate = nsiObject.UsingStartDateTime;
            endDate = nsiObject.UsingEndDateTime;
            couponBuilder.setUsingEndDateTime(nsiObject.UsingEndDateTime).setUsingStartDateTime(nsiObject.UsingStartDateTime);
            couponBuilder.setHasNormalCoupon(false).setIsUsing(false);
        }

        // List items carry no per-member count or permission, so the count is fixed at 1 and the
        // permission flag reuses HasNormalCoupon. With those inputs canUseNormalCoupon reduces to
        // HasNormalCoupon for any type. The tier flag passes when no tier is required or the
        // member meets it, and isOfferBySystem is always false on this path.
        final Status status = getStatus(
                nsiObject.ECouponTypeDef,
                nsiObject.StartDateTime.getTimeLong(),
                nsiObject.EndDateTime.getTimeLong(),
                startDate.getTimeLong(),
                endDate.getTimeLong(),
                nsiObject.HasRemainedECoupon,
                eCouponStatus,
                oCurrentTime,
                openingCouponId,
                (!nsiObject.HasMemberTierLevel) || nsiObject.IsMatchMemberTierCondition,
                false,
                1,
                eCouponStatus != null && eCouponStatus.HasNormalCoupon);
        couponBuilder.setStatus(status);
        return couponBuilder.build();
    }

    @NonNull
    public static CouponExchangeChannel parseExchangeChannel(@Nullable String rawString) {
        if (rawString == null) {
            return CouponExchangeChannel.All;
        }
        if (rawString.toLowerCase().equals(CouponExchangeChannel.Offline.toString().toLowerCase())) {
            return CouponExchangeChannel.Offline;
        } else if (rawString.toLowerCase().equals(CouponExchangeChannel.Online.toString().toLowerCase())) {
            return CouponExchangeChannel.Online;
        } else {
            return CouponExchangeChannel.All;
        }
    }

    /**
     * Builds a Coupon for the point-exchange list. Its status depends only on the campaign window,
     * the remaining stock and the item's point cost against the member's balance; no member status
     * record is involved.
     */
    public Coupon createCouponFromPointItem(ECouponPointListItem nsiObject, BigDecimal userCurrentPoint, Date currentTime) {

        Coupon.Builder couponBuilder = new Coupon.Builder()
                .setECouponId(nsiObject.Id)
                .setTypeDef(nsiObject.TypeDef)
                .setCouponKey(nsiObject.TypeDef)
                .setDiscountPrice(nsiObject.DiscountPrice)
                .setStartDateTime(nsiObject.StartDateTime)
                .setStartDate(nsiObject.EndDateTime)
                .setUsingStartDateTime(nsiObject.UsingStartDateTime)
                .setUsingEndDateTime(nsiObject.UsingEndDateTime)
                .setIsOffline(nsiObject.IsOffline)
                .setIsOnline(nsiObject.IsOnline)
                .setExchangePointCost(nsiObject.ExchangePointCost)
                .setMinAmount(nsiObject.ECouponUsingMinPrice)
                .setDescriptionPlaceholder(nsiObject.ECouponCountWarningText)
                .setHasECouponUsingMinPrice(nsiObject.HasECouponUsingMinPrice)
                .setMinPurchase(nsiObject.CouponTotalCount)
                .setDiscountTypeDef(nsiObject.DiscountTypeDef)
                .setDiscountPercent(nsiObject.DiscountPercent)
                .setTicketDisplayText(nsiObject.TicketDisplayText)
                .setIsApplicableForSomeProducts(nsiObject.IsApplicableForSomeProducts)
                .setImgUrl(nsiObject.ImgUrl)
                .setCouponUrl(nsiObject.CrmShopMemberCardName)
                .setSortOrder(nsiObject.ExchangeLocationId)
                .setIsExchangeLocation(nsiObject.IsExchangeLocation);

        // Gives UNKNOWN unless TypeDef is the point-exchange type; stock counts as available only
        // when CouponTotalCount is above zero.
        final Status status = getPointExchangeStatus(nsiObject.TypeDef,
                nsiObject.StartDateTime.getTimeLong(),
                nsiObject.EndDateTime.getTimeLong(),
                nsiObject.CouponTotalCount, nsiObject.ExchangePointCost,
                userCurrentPoint,
                currentTime);
        couponBuilder.setStatus(status);
        return couponBuilder.build();
    }

    /**
     * Builds the detail-page Coupon. Besides the backend fields it takes the QR values that opened
     * the page, the member's collection ids, the member's coupon count and a permission flag.
     * These decide whether the held coupon counts and whether collecting is allowed.
     */
    public Coupon createCouponFromDetail(
            ECouponDetail detail,
            ECouponMemberECouponStatusList eCouponStatus,
            Date oCurrentTime,
            String openingCouponId,
            @Nullable String couponLandingExchangeTriggeredByQrCode,
            @Nullable String couponIdentityQrCodeValue,
            @NonNull List<String> memberMemberCollectionIds,
            @Nullable Integer eCouponCount,
            boolean hasPermission
    ) {
        // A coupon is restricted to member collections only when its id list is non-empty; the
        // match flag comes from a case-insensitive comparison with the member's ids.
        boolean isAssignMemberCollection = detail.memberCollectionIdList != null && !detail.memberCollectionIdList.isEmpty();
        boolean isMatchMemberCollection = MemberCollectionMatcher.hasIgnoreCaseMatch(
                memberMemberCollectionIds, detail.memberCollectionIdList);
        final Coupon.Builder builder = new Coupon.Builder()
                .setIsOfferBySystem(detail.isOfferBySystem)
                .setCouponId(detail.Code)
                .setImgUrl(detail.ImgUrl)
                .setTotalGiftLimit(detail.TotalGiftLimit)
                .setQtyLimit(detail.QtyLimit)
                .setDiscountPrice(detail.DiscountPrice)
                .setTypeDef(detail.TypeDef)
                .setStartDateTime(detail.StartDateTime)
                .setStartDate(detail.EndDateTime)
                .setTotalQty(detail.TotalQty)
                .setECouponId(detail.Id)
                .setName(detail.Name)
                .setCouponNote(detail.Description)
                .setCouponImage(detail.EcouponWording)
                .setShopId(detail.ShopId)
                .setShopName(detail.ShopName)
                .setIsSingleCode(detail.IsSingleCode)
                .setMinPurchase(detail.CouponTotalCount)
                .setTakeEndTimeWarningText(detail.TakeEndTimeWarningText)
                .setECouponMaxLimit(detail.ECouponMaxDiscountLimit)
                .setMinAmount(detail.ECouponUsingMinPrice)
                .setHasECouponUsingMinPrice(detail.HasECouponUsingMinPrice)
                .setIsOnline(detail.IsOnline)
                .setIsOffline(detail.IsOffline)
                .setCouponDetail(detail.TicketDisplayText)
                .setDiscountTypeDef(detail.DiscountTypeDef)
                .setDiscountPercent(detail.DiscountPercent)
                .setExchangePointCost(detail.ExchangePointCost)
                .setImgUrl(detail.ImgUrl)
                .setCustomInfo(detail.CustomInfo)
                .setCouponUrl(detail.CrmShopMemberCardName)
                .setUseAfterDay(detail.UseAfterDay)
                .setUseDurationDay(detail.UseDurationDay)
                .setUseDurationType(detail.UseDurationType)
                .setSalePageId(detail.SalePageId)
                .setIsExchangeLocation(detail.IsExchangeLocation)
                .setUseRules(detail.getUseRules())
                .setMemberTierLevel(detail.MemberTierLevel)
                .setPieceThreshold(detail.pieceThreshold)
                .setPieceThresholdBalance(detail.pieceThresholdBalance)
                .setShippingProfileTypeDefDesc(detail.shippingProfileTypeDefDesc)
                .setIsApplicableForSomeProducts(detail.isApplicableForSomeProducts)
                .setVerificationType(detail.eCouponVerificationTypeDef)
                .setECouponCustomName(detail.eCouponCustomName)
                .setExchangeId(detail.eCouponCustomId)
                .setIdentityQrCodeValue(couponIdentityQrCodeValue)
                .setLandingExchangeTriggeredByQrCode(couponLandingExchangeTriggeredByQrCode)
                .setIsOuterRedeemUrl(detail.isOuterRedeemUrl)
                .setIsTransferable(detail.isTransferable)
                .setIsRefundECouponExchangePoint(detail.isRefundECouponExchangePoint)
                .setIsAssignLocationDispatched(detail.isAssignLocationDispatched)
                .setIsAssignMemberCollection(isAssignMemberCollection)
                .setIsMatchMemberCollection(isMatchMemberCollection)
                .setMemberCollectionDisplayName(detail.memberCollectionDisplayName)
                .setShowRedeemButton(detail.showRedeemButton);
        // The use window and tier flags come either from the member's status record or from the
        // detail, depending on the branch below.
        TorlanixDate startDate;
        TorlanixDate endDate;
        // These are unboxed in the tier check further down, so each must be non-null by then.
        Boolean hasMemberTierLevel;
        Boolean isMatchMemberTierCondition;

        // The emptyStatusList sentinel takes the no-status branch like null, but the same object
        // is still passed to getStatus, whose use-status helpers then read its fields.
        if (eCouponStatus != null && eCouponStatus != emptyStatusList) {
            // Unlike the list-item path, the duration type is read from the member's status record
            // and the opening screen is not consulted.
            if ("Relative".equals(eCouponStatus.UseDurationType)) {
                // 優惠券的使用時間需依照個人領取時間，不等於活動設定的時間
                builder.setUsingEndDateTime(eCouponStatus.UsingEndDateTime)
                        .setUsingStartDateTime(eCouponStatus.UsingStartDateTime);
                startDate = eCouponStatus.UsingStartDateTime;
                endDate = eCouponStatus.UsingEndDateTime;
            } else {
                builder.setUsingEndDateTime(detail.UsingEndDateTime).setUsingStartDateTime(detail.UsingStartDateTime);
                startDate = detail.UsingStartDateTime;
                endDate = detail.UsingEndDateTime;
            }

            // The held flag is true only when a count is known and canUseNormalCoupon accepts the
            // member's held flag, count and permission for this type.
            builder.setECouponSlaveId(eCouponStatus.ECouponSlaveId)
                    .setMaxDiscount(eCouponStatus.ECouponId)
                    .setHasNormalCoupon(eCouponCount != null && canUseNormalCoupon(eCouponStatus.HasNormalCoupon, eCouponCount, hasPermission, detail.TypeDef))
                    .setCouponType(eCouponStatus.CouponCode)
                    .setIsUsing(eCouponStatus.IsUsing);
            builder.setHasNormalCoupon(eCouponCount != null && canUseNormalCoupon(eCouponStatus.HasNormalCoupon, eCouponCount, hasPermission, detail.TypeDef));
            builder.setSortOrder(eCouponStatus.ExchangeLocationId);
            builder.setExchangeChannel(parseExchangeChannel(eCouponStatus.ECouponSlaveExchangeChannelType));
            hasMemberTierLevel = eCouponStatus.HasMemberTierLevel;
            isMatchMemberTierCondition = eCouponStatus.IsMatchMemberTierCondition;

        } else {
            // 無領取狀態時，使用時間與會員等級條件皆以eCouponDetail為準
            startDate = detail.UsingStartDateTime;
            endDate = detail.UsingEndDateTime;
            hasMemberTierLevel = detail.HasMemberTierLevel;
            isMatchMemberTierCondition = detail.IsMatchMemberTierCondition;
            builder.setUsingEndDateTime(detail.UsingEndDateTime).setUsingStartDateTime(detail.UsingStartDateTime);
            // Without a real status record, the detail's own id and code fill the fields that
            // otherwise come from the member's coupon. eCouponStatus may still be the sentinel
            // rather than null here, so its HasNormalCoupon is still consulted.
            builder.setMaxDiscount(detail.Id)
                    .setHasNormalCoupon(eCouponCount != null && canUseNormalCoupon((eCouponStatus != null && eCouponStatus.HasNormalCoupon), eCouponCount, hasPermission, detail.TypeDef))
                    .setCouponType(detail.Code)
                    .setIsUsing(false);
        }

        builder.setHasMemberTierLevel(hasMemberTierLevel)
                .setIsMatchMemberTierCondition(isMatchMemberTierCondition);

        // Each flag fails only when a restriction exists and is unmet. For example, tier required
        // (true) but not met (false) gives false, and the combined flag then makes an in-window,
        // in-stock coupon UNQUALIFIED in getCollectStatus.
        boolean isMatchMemberTier = !(hasMemberTierLevel && !isMatchMemberTierCondition);
        boolean isMatch = !(isAssignMemberCollection && !isMatchMemberCollection);

        // Stock counts as remaining when CouponTotalCount is above zero. A null eCouponCount makes
        // getUseStatus and getExchangeStatus return UNKNOWN, and makes getCollectStatus return
        // UNQUALIFIED instead of AVAILABLE.
        final Status status = getStatus(
                detail.TypeDef,
                detail.StartDateTime.getTimeLong(),
                detail.EndDateTime.getTimeLong(),
                startDate.getTimeLong(),
                endDate.getTimeLong(),
                detail.CouponTotalCount > 0,
                eCouponStatus,
                oCurrentTime,
                openingCouponId,
                isMatchMemberTier && isMatch,
                detail.isOfferBySystem,
                eCouponCount,
                hasPermission);

        builder.setStatus(status);
        return builder.build();
    }

    /**
     * Decides whether the member's held coupon counts. For non-point types it is allowed without
     * permission when the count is 0, and with permission when the count is above 0;
     * point-exchange types need permission at any count. A false hasNormalCoupon always gives
     * false, a negative count on a non-point type gives false, and a null typeDef is treated as
     * non-point. Example: count 3, held, no permission, non-point type gives false, while count 0
     * gives true.
     */
    public final boolean canUseNormalCoupon(boolean hasNormalCoupon, int eCouponCount, boolean hasPermission, String typeDef) {
        if (!isPointExchangeType(typeDef) && (eCouponCount == 0) && hasNormalCoupon) {
            return true;
        } else if (!isPointExchangeType(typeDef) && (eCouponCount > 0) && hasNormalCoupon && hasPermission) {
            return true;
        } else if (isPointExchangeType(typeDef) && hasNormalCoupon && hasPermission) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: before the window, after it, stock, then eligibility. Both ends of the
     * window are inclusive, so a time equal to collectStartDate or collectEndDate is inside it. In
     * the window with stock, AVAILABLE needs the tier flag and a count above zero; a null or zero
     * count gives UNQUALIFIED.
     */
    public final Status getCollectStatus(long collectStartDate,
                                    long collectEndDate,
                                    boolean eCheckCouponTotalCount,
                                    Date oCurrentTime,
                                    boolean isMatchMemberTierCondition,
                                    Integer eCouponCount) {
        if (oCurrentTime.getTime() < collectStartDate) {
            return Status.BEFORE_COLLECT_TIME;
        } else if (oCurrentTime.getTime() > collectEndDate) {
            return Status.AFTER_COLLECT_TIME;
        } else if (eCheckCouponTotalCount) {
            if (isMatchMemberTierCondition && (eCouponCount != null && eCouponCount > 0)) {
                return Status.AVAILABLE;
            }
            return Status.UNQUALIFIED;
        } else {
            return Status.NO_MORE_COUPONS;
        }
    }

    /**
     * Returns UNKNOWN unless a status record and a count exist and canUseNormalCoupon passes; a
     * null typeDef is passed there, so the non-point rules apply. Once held, in-use wins over
     * dates: a coupon marked IsUsing past its end date is USED, not AFTER_USE_TIME. Both window
     * ends are inclusive.
     */
    public final Status getUseStatus(long useStartDate,
                                long useEndDate,
                                ECouponMemberECouponStatusList eCouponStatus,
                                Date oServerTime,
                                Integer eCouponCount,
                                Boolean hasPermission) {
        if (eCouponStatus != null && eCouponCount != null && canUseNormalCoupon(eCouponStatus.HasNormalCoupon, eCouponCount, hasPermission, null)) {
            if (eCouponStatus.IsUsing) {
                return Status.USED;
            } else if (oServerTime.getTime() < useStartDate) {
                return Status.BEFORE_USE_TIME;
            } else if (oServerTime.getTime() > useEndDate) {
                return Status.AFTER_USE_TIME;
            } else {
                return Status.COLLECTED;
            }
        } else {
            return Status.UNKNOWN;
        }
    }

    /**
     * Same as getUseStatus except that an in-window coupon is EXCHANGED.
     */
    public final Status getExchangeStatus(long useStartDate,
                                     long useEndDate,
                                     ECouponMemberECouponStatusList eCouponStatus,
                                     Date oServerTime,
                                     Integer eCouponCount,
                                     Boolean hasPermission) {
        if (eCouponStatus != null && eCouponCount != null && canUseNormalCoupon(eCouponStatus.HasNormalCoupon, eCouponCount, hasPermission, null)) {
            if (eCouponStatus.IsUsing) {
                return Status.USED;
            } else if (oServerTime.getTime() < useStartDate) {
                return Status.BEFORE_USE_TIME;
            } else if (oServerTime.getTime() > useEndDate) {
                return Status.AFTER_USE_TIME;
            } else {
                return Status.EXCHANGED;
            }

        } else {
            return Status.UNKNOWN;
        }
    }

    /**
     * Gives UNKNOWN for non-point types. Otherwise getPointStatus treats CouponTotalCount above
     * zero as stock and compares the point cost with the balance.
     */
    public final Status getPointExchangeStatus(String typeDef,
                                          long exchangeStartDate,
                                          long exchangeEndDate,
                                          int couponTotalCount,
                                          double exchangePoint,
                                          BigDecimal userPoint,
                                          Date oServerTime) {
        if (isPointExchangeType(typeDef)) {

            return getPointStatus(exchangeStartDate,
                    exchangeEndDate,
                    couponTotalCount > 0,
                    exchangePoint,
                    userPoint,
                    oServerTime);
        } else {
            return Status.UNKNOWN;
        }
    }

    /**
     * @param eCouponStatus 若存在eCouponStatus，則需判斷eCouponStatus的狀態後再決定。
     */
    @VisibleForTesting
    public Status getStatus(String couponTypeDef,
                     long exchangeStartDate,
                     long exchangeEndDate,
                     long useStartDate,
                     long useEndDate,
                     boolean eCheckCouponTotalCount,
                     ECouponMemberECouponStatusList eCouponStatus,
                     Date oServerTime,
                     final String openingCouponId,
                     boolean isMatchMemberTierCondition,
                     boolean isOfferBySystem,
                     Integer eCouponCount,
                     boolean hasPermission) {
        // Branch order matters: open-card and birthday types also count as auto-get, so they are
        // caught first. couponTypeDef must be non-null, because the first type check lower-cases
        // it directly. The take type resolved here from the type and isOfferBySystem selects the
        // Code and OfferBySystem branches, and a type matching no branch is UNKNOWN.
        final ECouponTakeType eCouponTakeType = ECouponTakeType.Companion.from(couponTypeDef, isOfferBySystem);

        // Open-card and birthday coupons never fall back to collect rules, so one the member does
        // not hold stays UNKNOWN.
        if (isOpenCardOrBirthdayType(couponTypeDef)) {
            return getUseStatus(useStartDate, useEndDate, eCouponStatus, oServerTime, eCouponCount, hasPermission);

        } else if (isAutoGetType(couponTypeDef) || eCouponTakeType == ECouponTakeType.Code) {
            // A held coupon shows its use status, and otherwise the collect rules apply. Example:
            // a draw-out coupon with no status record, now inside the collect window, stock
            // present, tier met and count 1 gives AVAILABLE.
            return getUseStatus(useStartDate, useEndDate, eCouponStatus, oServerTime, eCouponCount, hasPermission) != Status.UNKNOWN
                    ? getUseStatus(useStartDate, useEndDate, eCouponStatus, oServerTime, eCouponCount, hasPermission)
                    : getCollectStatus(exchangeStartDate,
                    exchangeEndDate,
                    eCheckCouponTotalCount,
                    oServerTime,
                    isMatchMemberTierCondition,
                    eCouponCount);

        } else if (eCouponTakeType == ECouponTakeType.OfferBySystem) {
            // An unheld system-offered coupon is UNQUALIFIED while stock remains and
            // NO_MORE_COUPONS otherwise; no dates are checked.
            Status status = getUseStatus(useStartDate, useEndDate, eCouponStatus, oServerTime, eCouponCount, hasPermission);
            if (status != Status.UNKNOWN) {
                return status;
            }
            return eCheckCouponTotalCount ? Status.UNQUALIFIED : Status.NO_MORE_COUPONS;

        } else if (isPointExchangeType(couponTypeDef)) {
            // From the point-exchange screens only the window and stock are checked. No point
            // values are passed, so an in-window, in-stock coupon comes back
            // COUPON_CANNOT_GET_POINT_INFO.
            if ("arg_from_point_exchange".equals(openingCouponId) || "arg_from_point_exchange_gift_coupon".equals(openingCouponId)) {
                return getPointStatus(exchangeStartDate, exchangeEndDate, eCheckCouponTotalCount, null, null, oServerTime);
            } else {
                // Elsewhere, a held point coupon shows EXCHANGED while inside its use window. An
                // unheld one falls back to the collect rules with the tier check forced to pass.
                Status status = getExchangeStatus(useStartDate, useEndDate, eCouponStatus, oServerTime, eCouponCount, hasPermission);
                if (status != Status.UNKNOWN) {
                    return status;
                }

                return getCollectStatus(exchangeStartDate,
                        exchangeEndDate,
                        eCheckCouponTotalCount,
                        oServerTime,
                        true,
                        eCouponCount);

            }
        } else if (isFirstDownloadType(couponTypeDef)) {
            // First-download coupons: held ones show their use status. An unheld one must first be
            // collectable, with the tier check forced to pass, and must not already have been
            // picked on this device. Finally the app's registration time must lie inside the
            // collect window, with both ends inclusive.
            Status status = getUseStatus(useStartDate, useEndDate, eCouponStatus, oServerTime, eCouponCount, hasPermission);
            if (status != Status.UNKNOWN) {
                return status;
            }

            Status collectStatus = getCollectStatus(exchangeStartDate,
                    exchangeEndDate,
                    eCheckCouponTotalCount,
                    oServerTime,
                    true,
                    eCouponCount);
            if (collectStatus != Status.AVAILABLE) {
                return collectStatus;
            }
            // This is a single device-wide flag, so once it is set every first-download coupon
            // that would be AVAILABLE shows as collected on this device instead.
            if (promotionSharePreferenceHelper.isECouponFirstDownloadPicked()) {
                return Status.FIRST_DOWNLOAD_DEVICE_COLLECTED;
            }

            long appRegisterTime = migrationUtils.getAppRegisterDate();
            return appRegisterTime >= exchangeStartDate && appRegisterTime <= exchangeEndDate ?
                    Status.AVAILABLE : Status.FIRST_DOWNLOAD_NOT_QUALIFIED;
        } else {
            return Status.UNKNOWN;
        }
    }

    /**
     * Null-safe. The lower-cased type is compared with the dispatch type's code, so a match needs
     * that code to be lower case.
     */
    public static boolean isPointExchangeType(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals(CouponDispatchType.POINT_EXCHANGE.getTypeDef());
    }

    /**
     * Also rejects the empty string before comparing.
     */
    public static boolean isBirthdayType(String typeDef) {
        return !TextUtils.isEmpty(typeDef) && typeDef.toLowerCase().equals(CouponDispatchType.BIRTHDAY.getTypeDef());
    }

    /**
     * Unlike the null-safe checks, this one, isAutoGetType and isCodeType call toLowerCase
     * directly, so a null typeDef throws NullPointerException.
     */
    public static boolean isOpenCardOrBirthdayType(String typeDef) {
        return (typeDef.toLowerCase().equals(CouponDispatchType.OPEN_CARD.getTypeDef()) ||
                typeDef.toLowerCase().equals(CouponDispatchType.BIRTHDAY.getTypeDef()));
    }

    public static boolean isAutoGetType(String typeDef) {
        return typeDef.toLowerCase().equals(CouponDispatchType.DRAW_OUT.getTypeDef()) || isOpenCardOrBirthdayType(typeDef);
    }

    public static boolean isCodeType(String typeDef) {
        return typeDef.toLowerCase().equals(CouponDispatchType.CODE.getTypeDef());
    }

    public static boolean isFirstDownloadType(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals(CouponDispatchType.FIRST_DOWNLOAD.getTypeDef());
    }

    /**
     * Point-exchange and unrecognised types count as ordinary; a null typeDef throws inside
     * isAutoGetType.
     */
    public static boolean isOrdinaryType(String typeDef) {
        return !(isAutoGetType(typeDef) || isCodeType(typeDef) || isFirstDownloadType(typeDef));
    }

    /**
     * The member, promo-code and shop coupon kinds that Coupon asks about; case-insensitive, a null
     * type is none of them.
     */
    public static boolean isMemberType(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals("member");
    }

    public static boolean isPromoCodeType(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals("promocode");
    }

    public static boolean isShopType(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals("shop");
    }

    /**
     * Disposing the returned Disposable stops delivery to this observer.
     */
    public Disposable subscribeListUpdated(Consumer<List<CouponListUpdatedEvent>> observer) {
        return listUpdateSubject.subscribe(observer);
    }

    /**
     * Inflates the collect layout with no parent, puts the message into its text view and adds
     * only a confirm button wired to the given listener; show is not called in this method.
     */
    public AlertDialog showCollectDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflaterView = inflater.inflate(R.layout.coupon_collect_dialog, null);
        TextView textView = (TextView) inflaterView.findViewById(R.id.coupon_collect_msg);
        textView.setText(message);
        AlertDialog dialog = DialogUtils.createDialog(context, inflaterView);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(com.torlanix.R.string.alertdialog_confirm), listener);
        return dialog;
    }

    @NonNull
    public static String getCouponTag(@NonNull Context context, @NonNull IECoupon coupon) {
        boolean hasNormalCoupon = coupon.isHasNormalCoupon();
        boolean isOnline = coupon.isOnline();
        boolean isOffline = coupon.isOffline();
        boolean isExchangeLocation = coupon.isExchangeLocation();
        Integer exchangeLocationId = coupon.getExchangeLocationId();

        // A held coupon tied to exchange locations is tagged by its location id: a positive id (a
        // single store) gives the offline-only tag, and a null, zero or negative id gives the
        // online-only tag. Otherwise the tag follows the online and offline flags. A coupon with
        // neither flag gets an empty string.
        if (hasNormalCoupon && isExchangeLocation) {
            if (isPositiveInteger(exchangeLocationId)) { // 單店
                return context.getResources().getString(R.string.coupon_tag_offline); // 僅門市可用
            } else {
                return context.getResources().getString(R.string.coupon_tag_online); //僅網路可用
            }
        } else if (isOffline && isOnline) {
            return context.getResources().getString(R.string.coupon_tag_offline_and_online); //門市 + 網路可用
        } else if (isOnline) {
            return context.getResources().getString(R.string.coupon_tag_online); //僅網路可用
        } else if (isOffline) {
            return context.getResources().getString(R.string.coupon_tag_offline); // 僅門市可用
        }
        return "";
    }

    /**
     * These checks compare the resolved tag text, so they follow getCouponTag's rules, including
     * the location override for held coupons.
     */
    public static boolean isOfflineAndOnline(@NonNull Context context, @NonNull IECoupon coupon) {
        final String couponTag = getCouponTag(context, coupon);
        final String offlineAndOnline = context.getResources().getString(R.string.coupon_tag_offline_and_online);
        return couponTag.equals(offlineAndOnline);
    }

    public static boolean isOfflineOnly(@NonNull Context context, @NonNull IECoupon coupon) {
        final String couponTag = getCouponTag(context, coupon);
        final String offline = context.getResources().getString(R.string.coupon_tag_offline);
        return couponTag.equals(offline);
    }

    public static boolean isOnlineOnly(@NonNull Context context, @NonNull IECoupon coupon) {
        final String couponTag = getCouponTag(context, coupon);
        final String online = context.getResources().getString(R.string.coupon_tag_online);
        return couponTag.equals(online);
    }

    @NonNull
    public static String getOfflineLocationText(@NonNull Context context, @NonNull Coupon coupon, boolean isMyCoupon) {
        final LocationListDataList locationListDataList = coupon.getLocationListDataList();
        // Empty when the coupon is not usable offline, when it is shown in the member's own
        // coupons, or when no store is attached.
        if (!coupon.isOffline() || isMyCoupon || locationListDataList == null) {
            return "";
        }

        String locationName = locationListDataList.getName();
        String locationCode = locationListDataList.getOuterLocationCode();
        // With no outer store code only the store name is shown; otherwise the name and code fill
        // the confirm-use format string.
        return (locationCode == null || locationCode.isEmpty()) ? locationName :
                context.getString(R.string.coupon_offline_dialog_confirm_use_store, locationName, locationCode);
    }

    /**
     * Null, zero and negative values all give false.
     */
    public static boolean isPositiveInteger(Integer param) {
        return param != null && param > 0;
    }

    @VisibleForTesting
    public Status getPointStatus(long exchangeStartDate,
                          long exchangeEndDate,
                          boolean eCheckCouponTotalCount,
                          Double userNeedPoint,
                          BigDecimal userPoint,
                          Date oServerTime) {
        // Uses the same window and stock order as getCollectStatus, inclusive at both ends.
        // Example: balance 120 and cost 100 gives CAN_POINT_EXCHANGE, and balance 80 gives
        // POINT_NOT_ENOUGH; equal values pass. The balance is compared as a double, and a missing
        // cost or balance gives COUPON_CANNOT_GET_POINT_INFO.
        if (oServerTime.getTime() < exchangeStartDate) {
            return Status.BEFORE_COLLECT_TIME;
        } else if (oServerTime.getTime() > exchangeEndDate) {
            return Status.AFTER_COLLECT_TIME;
        } else if (eCheckCouponTotalCount) {
            if (userNeedPoint != null && userPoint != null) {
                if (userPoint.doubleValue() >= userNeedPoint) {
                    return Status.CAN_POINT_EXCHANGE;
                } else {
                    return Status.POINT_NOT_ENOUGH;
                }
            }
            return Status.COUPON_CANNOT_GET_POINT_INFO;
        } else {
            return Status.NO_MORE_COUPONS;
        }
    }

    /**
     * Where a held coupon may be exchanged; All is also the fallback for null or unknown input in
     * parseExchangeChannel.
     */
    public enum CouponExchangeChannel {
        All, Offline, Online
    }

    /**
     * Marker event with no data; subscribers react only to its arrival.
     */
    public static class CouponListUpdatedEvent {
    }
}
