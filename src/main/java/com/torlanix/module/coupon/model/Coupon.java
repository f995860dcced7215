/*
 * Holds one coupon's data as a mutable value object that callers fill through the nested Builder
 * and then read through getters and derived predicates. Values are collected on a Builder, and
 * build() hands the Builder to the constructor, which copies each field across. After that the
 * Coupon's public fields and its few setters can still change it. The classification methods carry
 * no logic of their own: they pass couponType, couponTitle or discountTypeDef to static checks in
 * CouponManager or ECouponUtils. getCouponType combines several of those checks in a fixed order.
 * Status lists the states a coupon can report.
 */
package com.torlanix.module.coupon.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.ecoupon.MemberTierLevel;
import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.ecoupon.helper.ECouponUtils;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.use.offline.wrapper.LegacyCouponVerificationType;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class Coupon implements IECoupon {
    /**
     * One shared instance built from a Builder left at its defaults. That gives ZERO for the three
     * BigDecimal amounts, an empty immutable targetProducts list, an empty couponTextInfo, false
     * or 0 for the primitives and null for the other references. Its fields are public and not
     * final, so any write through EMPTY is seen by every caller that holds it.
     */
    public static final Coupon EMPTY = new Coupon.Builder().build();

    /**
     * The constructor never sets this field, so it is null on every newly built coupon. It only
     * gets a value through setLocationListDataList, after build().
     */
    @Nullable
    public LocationListDataList locationListDataList;
    /**
     * These initializers run before the constructor body, and the constructor then overwrites them
     * with the builder's values. The Builder's own defaults are the same (false, 0 and an empty
     * string), so a coupon built without calling those setters still ends up with these values.
     */
    public boolean enabled = false;
    public int stockCount = 0;
    public String couponTextInfo = "";
    public boolean isCustomDiscount = false;
    public boolean isDiscountLimited = false;
    public boolean isAvailableMode = false;
    public boolean isExchangeable = false;
    public boolean isUsableFlag = false;
    public boolean isShippingFree = false;
    public String couponId;
    public String couponName;
    public String couponCode;
    public int quantity;
    /**
     * The Builder starts this at BigDecimal.ZERO, but setDiscountPrice accepts null and
     * getDiscountPrice returns the value unchanged. So unlike eCouponMaxDiscountLimit, a null here
     * reaches the caller.
     */
    public BigDecimal discountPrice;
    public String couponTitle;
    /**
     * The collect dates (collectStartDate, collectEndDate) and the use dates (useStartDate,
     * useEndDate) are separate pairs. getStartDate and getEndDate return only the use pair.
     */
    public TorlanixDate collectStartDate;
    public TorlanixDate collectEndDate;
    public TorlanixDate useStartDate;
    public TorlanixDate useEndDate;
    public int limitCount;
    public long shopId;
    public String couponImage;
    public String description;
    public String couponUrl;
    public int usedCount;
    public String couponRule;
    public boolean isFree;
    public int minPurchase;
    public String couponDetailUrl;
    /**
     * Read through getECouponMaxDiscountLimit, which turns null into BigDecimal.ZERO, so callers
     * of that getter never see null.
     */
    public BigDecimal eCouponMaxDiscountLimit;
    /**
     * couponType and couponTitle are the two inputs to the CouponManager-based predicates.
     * isPercentCoupon and isShippingCoupon use couponType and fall back to couponTitle only when
     * couponType is null. isPriceCoupon, isOfflineCoupon and isMemberCoupon accept a match on
     * either field. isPromoCodeCoupon and isShopCoupon look only at couponTitle.
     */
    public String couponType;
    /**
     * Three Builder methods write this field: setCouponSerial, setECouponId and
     * setMaxDiscount(long). Whichever of them runs last decides the value.
     */
    public long couponSerial;
    public boolean hasNormalCoupon;
    public String couponSubtitle;
    /**
     * Never derived here from dates or stock. It holds whatever the Builder received through
     * setCouponStatus or setStatus, and stays null when neither was called.
     */
    public Status couponStatus;
    public BigDecimal maxDiscount;
    public boolean isPublic;
    public boolean online;
    public boolean offline;
    public boolean isOfflineEnabled;
    public boolean isSwitchEnabled;
    public boolean isPointExchangeEnabled;
    public boolean isCollectable;
    public double discountRate;
    public String couponDescription;
    public double discountPercent;
    /**
     * Input to each ECouponUtils check in this class: isByPercentOrPriceType, isGiftCoupon,
     * isShippingECoupon, isECouponCustom and the derived isECouponDiscount. When it is null, the
     * result depends on how those utilities treat null.
     */
    public String discountTypeDef;
    public String couponDetail;
    public boolean isVerified;
    public String couponWebUrl;
    public String couponExtra;
    /**
     * Boxed from the Builder's primitive long, so a newly built coupon always has a non-null value
     * here, 0 when no id was set. Only the later Coupon.setExchangeId(Long) can make it null.
     */
    public Long exchangeId;
    public int usedLimit;
    public int perUserLimit;
    /**
     * Compared with the exact, case-sensitive strings "Absolute" and "Relative" by isAbsolute and
     * isRelative. Any other value, including null, makes both of them false.
     */
    public String discountMode;
    @Nullable
    public Integer exchangeLocationId;
    public boolean isExchangeLocation;
    public CouponManager.CouponExchangeChannel exchangeChannel;
    /**
     * Defaults to Collections.emptyList(), which cannot be modified: calling add on the list from
     * a default coupon throws UnsupportedOperationException. A list passed to the Builder is
     * stored as that same object, so later changes to it show through here.
     */
    @NonNull
    public List<String> targetProducts;
    public boolean isValidPeriod;
    public boolean isDiscountCoupon;
    /**
     * No Builder default, so this is null unless setMemberTierLevels or setMemberTierLevel was
     * called. It is kept apart from hasMemberTierLevel, which is a flag the caller sets and is not
     * computed from this list.
     */
    public List<MemberTierLevel> memberTierLevels;
    public Integer sortOrder;
    public Integer sortOrderLimit;
    public String couponLink;
    public LegacyCouponVerificationType verificationType;
    public boolean isECouponDiscount;
    @Nullable
    public String couponCodeExtra;
    @Nullable
    public Long exchangeLocationIdValue;
    @Nullable
    public String couponExtraInfo;
    @Nullable
    public String couponNote;
    /**
     * final, and its only write is in the constructor. After build() it can change only through
     * the Builder's setCouponRemark on a fresh build.
     */
    @Nullable
    public final String couponRemark;
    public boolean isApplicable;

    // Members set by CouponManager's builders.
    public String couponKey;
    public String customInfo;
    public String descriptionPlaceholder;
    public String eCouponCustomName;
    public long eCouponSlaveId;
    public double exchangePointCost;
    public boolean hasECouponUsingMinPrice;
    public boolean hasMemberTierLevel;
    public boolean hasRemainedECoupon;
    public String identityQrCodeValue;
    public String imgUrl;
    public boolean isAppDrawOut;
    public boolean isApplicableForSomeProducts;
    public boolean isAssignLocationDispatched;
    public boolean isAssignMemberCollection;
    public boolean isMatchMemberCollection;
    public boolean isMatchMemberTierCondition;
    public boolean isOfferBySystem;
    public boolean isOuterRedeemUrl;
    public boolean isRefundECouponExchangePoint;
    public boolean isSingleCode;
    public boolean isTransferable;
    public boolean isUsing;
    public boolean isWebDrawOut;
    public String landingExchangeTriggeredByQrCode;
    public String memberCollectionDisplayName;
    public BigDecimal ECouponUsingMinPrice;
    public Integer pieceThreshold;
    public Integer pieceThresholdBalance;
    public int qtyLimit;
    public long salePageId;
    public String shippingProfileTypeDefDesc;
    public String shopName;
    public boolean showRedeemButton;
    public String takeEndTimeWarningText;
    public String ticketDisplayText;
    public int totalGiftLimit;
    public int totalQty;
    public int useAfterDay;
    public int useDurationDay;
    public String useDurationType;
    public String useRules;

    /**
     * Copies every Builder field onto the new instance by plain assignment. Lists, dates and
     * BigDecimals are therefore shared with the Builder, not duplicated. locationListDataList is
     * left out because the Builder has no such field. When you add a field, both the Builder field
     * and an assignment here are needed, or the value is silently dropped.
     */
    public Coupon(Builder builder) {
        enabled = builder.enabled;
        couponId = builder.couponId;
        couponName = builder.couponName;
        couponCode = builder.couponCode;
        quantity = builder.quantity;
        discountPrice = builder.discountPrice;
        couponTitle = builder.couponTitle;
        collectStartDate = builder.collectStartDate;
        collectEndDate = builder.collectEndDate;
        useStartDate = builder.useStartDate;
        useEndDate = builder.useEndDate;
        limitCount = builder.limitCount;
        shopId = builder.shopId;
        couponImage = builder.couponImage;
        description = builder.description;
        couponUrl = builder.couponUrl;
        usedCount = builder.usedCount;
        couponRule = builder.couponRule;
        isFree = builder.isFree;
        minPurchase = builder.minPurchase;
        couponDetailUrl = builder.couponDetailUrl;
        eCouponMaxDiscountLimit = builder.eCouponMaxDiscountLimit;
        couponType = builder.couponType;
        couponSerial = builder.couponSerial;
        hasNormalCoupon = builder.hasNormalCoupon;
        couponSubtitle = builder.couponSubtitle;
        couponStatus = builder.couponStatus;
        maxDiscount = builder.maxDiscount;
        isPublic = builder.isPublic;
        online = builder.online;
        offline = builder.offline;
        isOfflineEnabled = builder.isOfflineEnabled;
        isSwitchEnabled = builder.isSwitchEnabled;
        isPointExchangeEnabled = builder.isPointExchangeEnabled;
        isCollectable = builder.isCollectable;
        discountRate = builder.discountRate;
        couponDescription = builder.couponDescription;
        discountPercent = builder.discountPercent;
        discountTypeDef = builder.discountTypeDef;
        couponDetail = builder.couponDetail;
        isVerified = builder.isVerified;
        couponWebUrl = builder.couponWebUrl;
        couponExtra = builder.couponExtra;
        // Autoboxing turns the Builder's long into a Long, which is why this value is never null
        // right after construction.
        exchangeId = builder.exchangeId;
        stockCount = builder.stockCount;
        couponTextInfo = builder.couponTextInfo;
        usedLimit = builder.usedLimit;
        perUserLimit = builder.perUserLimit;
        discountMode = builder.discountMode;
        exchangeLocationId = builder.exchangeLocationId;
        isExchangeLocation = builder.isExchangeLocation;
        exchangeChannel = builder.exchangeChannel;
        // Same list object as the Builder holds. Two coupons built from one Builder share it.
        targetProducts = builder.targetProducts;
        isValidPeriod = builder.isValidPeriod;
        isDiscountCoupon = builder.isDiscountCoupon;
        memberTierLevels = builder.memberTierLevels;
        sortOrder = builder.sortOrder;
        sortOrderLimit = builder.sortOrderLimit;
        couponLink = builder.couponLink;
        verificationType = builder.verificationType;
        isECouponDiscount = builder.isECouponDiscount;
        couponCodeExtra = builder.couponCodeExtra;
        exchangeLocationIdValue = builder.exchangeLocationIdValue;
        couponExtraInfo = builder.couponExtraInfo;
        couponNote = builder.couponNote;
        isCustomDiscount = builder.isCustomDiscount;
        isDiscountLimited = builder.isDiscountLimited;
        isAvailableMode = builder.isAvailableMode;
        isExchangeable = builder.isExchangeable;
        // The only assignment to the final couponRemark.
        couponRemark = builder.couponRemark;
        isUsableFlag = builder.isUsableFlag;
        isShippingFree = builder.isShippingFree;
        isApplicable = builder.isApplicable;
        couponKey = builder.couponKey;
        customInfo = builder.customInfo;
        descriptionPlaceholder = builder.descriptionPlaceholder;
        eCouponCustomName = builder.eCouponCustomName;
        eCouponSlaveId = builder.eCouponSlaveId;
        exchangePointCost = builder.exchangePointCost;
        hasECouponUsingMinPrice = builder.hasECouponUsingMinPrice;
        hasMemberTierLevel = builder.hasMemberTierLevel;
        hasRemainedECoupon = builder.hasRemainedECoupon;
        identityQrCodeValue = builder.identityQrCodeValue;
        imgUrl = builder.imgUrl;
        isAppDrawOut = builder.isAppDrawOut;
        isApplicableForSomeProducts = builder.isApplicableForSomeProducts;
        isAssignLocationDispatched = builder.isAssignLocationDispatched;
        isAssignMemberCollection = builder.isAssignMemberCollection;
        isMatchMemberCollection = builder.isMatchMemberCollection;
        isMatchMemberTierCondition = builder.isMatchMemberTierCondition;
        isOfferBySystem = builder.isOfferBySystem;
        isOuterRedeemUrl = builder.isOuterRedeemUrl;
        isRefundECouponExchangePoint = builder.isRefundECouponExchangePoint;
        isSingleCode = builder.isSingleCode;
        isTransferable = builder.isTransferable;
        isUsing = builder.isUsing;
        isWebDrawOut = builder.isWebDrawOut;
        landingExchangeTriggeredByQrCode = builder.landingExchangeTriggeredByQrCode;
        memberCollectionDisplayName = builder.memberCollectionDisplayName;
        ECouponUsingMinPrice = builder.ECouponUsingMinPrice;
        pieceThreshold = builder.pieceThreshold;
        pieceThresholdBalance = builder.pieceThresholdBalance;
        qtyLimit = builder.qtyLimit;
        salePageId = builder.salePageId;
        shippingProfileTypeDefDesc = builder.shippingProfileTypeDefDesc;
        shopName = builder.shopName;
        showRedeemButton = builder.showRedeemButton;
        takeEndTimeWarningText = builder.takeEndTimeWarningText;
        ticketDisplayText = builder.ticketDisplayText;
        totalGiftLimit = builder.totalGiftLimit;
        totalQty = builder.totalQty;
        useAfterDay = builder.useAfterDay;
        useDurationDay = builder.useDurationDay;
        useDurationType = builder.useDurationType;
        useRules = builder.useRules;
    }

    @Nullable
    public LocationListDataList getLocationListDataList() {
        return locationListDataList;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    public int getUsedLimitRemaining() {
        return usedLimit + 1;
    }

    public int getPerUserLimit() {
        return perUserLimit;
    }

    /**
     * On a coupon whose Builder never received setTargetProducts, this is the immutable empty
     * list, so treat the result as read-only.
     */
    @NonNull
    public List<String> getTargetProducts() {
        return targetProducts;
    }

    /**
     * Returns the start of the use period, not the collect period. Coupon.setUseStartDate changes
     * what this returns.
     */
    public TorlanixDate getStartDate() {
        return useStartDate;
    }

    /**
     * Returns the end of the use period. Use getCollectEndDate for the end of the collect window.
     */
    public TorlanixDate getEndDate() {
        return useEndDate;
    }

    @Nullable
    public Long getExchangeLocationIdValue() {
        return exchangeLocationIdValue;
    }

    /**
     * Returns couponCodeExtra exactly as set, and null when the Builder never received
     * setCouponCodeExtra.
     */
    @Nullable
    public String getQrCodeText() {
        return couponCodeExtra;
    }

    public long getPriceMultiplier() {
        return couponSerial;
    }

    public boolean isValidPeriod() {
        return isValidPeriod;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isCustomDiscount() {
        return isCustomDiscount;
    }

    /**
     * True if CouponManager.isBirthdayType accepts either couponType or couponTitle. Unlike
     * isPercentCoupon, both fields are always checked, so a non-null couponType does not hide a
     * match in couponTitle.
     */
    public boolean isPriceCoupon() {
        return CouponManager.isBirthdayType(couponType) || CouponManager.isBirthdayType(couponTitle);
    }

    /**
     * Falls back to couponTitle only when couponType is null. For example, with couponType "" and
     * couponTitle holding a code type, only "" is checked. Set couponType to null, not empty, if
     * the title should decide.
     */
    public boolean isPercentCoupon() {
        return CouponManager.isCodeType(couponType != null ? couponType : couponTitle);
    }

    /**
     * Uses the same null-only fallback from couponType to couponTitle as isPercentCoupon. It is
     * based on CouponManager, so it is separate from isShippingECoupon, which reads
     * discountTypeDef.
     */
    public boolean isShippingCoupon() {
        return CouponManager.isAutoGetType(couponType != null ? couponType : couponTitle);
    }

    /**
     * "Absolute".equals(...) is safe when discountMode is null and returns false. A lowercase
     * "absolute" also returns false.
     */
    public boolean isAbsolute() {
        return "Absolute".equals(discountMode);
    }

    /**
     * Exact match, so "Relative" is true while "relative" or null is false. A coupon can have both
     * isAbsolute and isRelative false.
     */
    public boolean isRelative() {
        return "Relative".equals(discountMode);
    }

    /**
     * Getting true here makes getCouponType return Discount before any other check runs.
     */
    public boolean isByPercentOrPriceType() {
        return ECouponUtils.isByPercentType(discountTypeDef) || ECouponUtils.isByPriceType(discountTypeDef);
    }

    public boolean isECouponCustom() {
        return ECouponUtils.isCustomType(discountTypeDef);
    }

    /**
     * True if CouponManager.isFirstDownloadType accepts couponTitle or couponType. couponTitle is
     * checked first, and a match there skips the second call.
     */
    public boolean isOfflineCoupon() {
        return CouponManager.isFirstDownloadType(couponTitle)
                || CouponManager.isFirstDownloadType(couponType);
    }

    public boolean isGiftCoupon() {
        return ECouponUtils.isGiftType(discountTypeDef);
    }

    public boolean isEnabled() {
        return this.isPublic;
    }

    public boolean isUsable() {
        return isUsableFlag;
    }

    public boolean isAvailableFlag() {
        return this.enabled;
    }

    /**
     * Worked out on every call from four fields, not stored. All of these must hold:
     * discountTypeDef passes ECouponUtils.isCustomType, online is false, offline is true, and
     * isDiscountLimited is true. For example, a custom-type coupon with online=false, offline=true
     * and isDiscountLimited=true gives true. A later setOnline(true) on the same instance makes it
     * false.
     */
    public boolean isECouponDiscount() {
        return ECouponUtils.isCustomType(discountTypeDef) && !online
                && offline && isDiscountLimited;
    }

    public int getMinPurchase() {
        return minPurchase;
    }

    /**
     * Accepts a match on either couponTitle or couponType, with couponTitle checked first.
     */
    public boolean isMemberCoupon() {
        return CouponManager.isMemberType(couponTitle) || CouponManager.isMemberType(couponType);
    }

    /**
     * Checks in a fixed order, and the first match wins. Percent-or-price gives Discount, then
     * gift, then shipping (by discountTypeDef), then custom. If a discountTypeDef passes both the
     * percent-or-price check and the gift check, the result is Discount. When none of the four
     * match, including when discountTypeDef is unrecognised, the result is null, so callers must
     * handle null.
     */
    @Nullable
    public CouponType getCouponType() {
        if (isByPercentOrPriceType()) {
            return CouponType.Discount;
        }
        if (isGiftCoupon()) {
            return CouponType.Gift;
        }
        if (isShippingECoupon()) {
            return CouponType.Shipping;
        }
        if (isECouponCustom()) {
            return CouponType.ECouponCustom;
        }
        return null;
    }

    public boolean isExchangeable() {
        return isExchangeable;
    }

    public LegacyCouponVerificationType getVerificationType() {
        return verificationType;
    }

    /**
     * Reads discountTypeDef through ECouponUtils, unlike isShippingCoupon, which reads couponType
     * or couponTitle through CouponManager. The two can disagree for the same coupon.
     */
    public boolean isShippingECoupon() {
        return ECouponUtils.isShippingCouponType(discountTypeDef);
    }

    public String getCouponExtra() {
        return couponExtra;
    }

    /**
     * Looks only at couponTitle. couponType plays no part in this result.
     */
    public boolean isPromoCodeCoupon() {
        return CouponManager.isPromoCodeType(couponTitle);
    }

    public String getCouponWebUrl() {
        return couponWebUrl;
    }

    public boolean isAvailableMode() {
        return isAvailableMode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Like isPromoCodeCoupon, this reads couponTitle alone.
     */
    public boolean isShopCoupon() {
        return CouponManager.isShopType(couponTitle);
    }

    public BigDecimal getMaxDiscount() {
        return maxDiscount;
    }

    /**
     * One of the few setters on the built coupon, so couponTextInfo can change after build(). A
     * null passed here replaces the empty-string default.
     */
    public void setCouponTextInfo(String couponTextInfo) {
        this.couponTextInfo = couponTextInfo;
    }

    @Override
    public double getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public String getDiscountTypeDef() {
        return discountTypeDef;
    }

    /**
     * Maps a null limit to BigDecimal.ZERO. For example, setECouponMaxDiscountLimit(null) on the
     * Builder makes this return 0, while a limit of 50 is returned as 50.
     */
    @Override
    public BigDecimal getECouponMaxDiscountLimit() {
        BigDecimal limit = this.eCouponMaxDiscountLimit;
        return limit == null ? BigDecimal.ZERO : limit;
    }

    @Override
    @Nullable
    public Integer getExchangeLocationId() {
        return exchangeLocationId;
    }

    public TorlanixDate getCollectEndDate() {
        return collectEndDate;
    }

    /**
     * Changes the value read through isHasNormalCoupon on this instance only. The Builder is
     * untouched.
     */
    public void setHasNormalCoupon(boolean hasNormalCoupon) {
        this.hasNormalCoupon = hasNormalCoupon;
    }

    @Nullable
    public CouponManager.CouponExchangeChannel getExchangeChannel() {
        return exchangeChannel;
    }

    /**
     * Changing offline after build() also changes what isECouponDiscount returns, because that
     * method reads this field on every call.
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public boolean isExchangeLocation() {
        return isExchangeLocation;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return hasNormalCoupon;
    }

    @Override
    public boolean isOffline() {
        return offline;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    /**
     * Like setOffline, this feeds straight into isECouponDiscount: true here makes that method
     * return false.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getCouponTextInfo() {
        return couponTextInfo;
    }

    /**
     * Unlike the Builder's primitive setter, this takes a Long and so is the only way to make
     * exchangeId null.
     */
    public void setExchangeId(Long exchangeId) {
        this.exchangeId = exchangeId;
    }

    public long getShopId() {
        return shopId;
    }

    /**
     * The only writer of locationListDataList. The constructor leaves it null, so callers that
     * need it must call this after build().
     */
    public void setLocationListDataList(@Nullable LocationListDataList list) {
        locationListDataList = list;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Changes what getStartDate returns afterwards, because getStartDate reads useStartDate
     * directly.
     */
    public void setUseStartDate(TorlanixDate useStartDate) {
        this.useStartDate = useStartDate;
    }

    @Nullable
    public String getCouponRemark() {
        return couponRemark;
    }

    /**
     * Changes what getEndDate returns afterwards.
     */
    public void setUseEndDate(TorlanixDate useEndDate) {
        this.useEndDate = useEndDate;
    }

    public List<MemberTierLevel> getMemberTierLevels() {
        return memberTierLevels;
    }

    public boolean isApplicable() {
        return isApplicable;
    }

    public String getCouponImage() {
        return couponImage;
    }

    @Nullable
    public String getCouponExtraInfo() {
        return couponExtraInfo;
    }

    @Nullable
    public String getCouponNote() {
        return couponNote;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStockCount() {
        return stockCount;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public Long getExchangeId() {
        return exchangeId;
    }

    public TorlanixDate getCollectStartDate() {
        return collectStartDate;
    }

    /**
     * Returns couponStatus, which is null when neither setCouponStatus nor setStatus was called on
     * the Builder.
     */
    public Status getStatus() {
        return couponStatus;
    }

    /**
     * Collects values in public fields, which callers can also assign directly, and through
     * chained setters that each return the same Builder. Several pairs of setters write the same
     * field, for example setOffline and setIsOffline, or setCouponName and setName. For those,
     * whichever call comes last wins. build() can be called more than once; each call returns a
     * new Coupon that shares this Builder's lists and other references.
     */
    public static final class Builder {
        public boolean isPublic;
        public boolean online;
        public boolean offline;
        public boolean isOfflineEnabled;
        public boolean isSwitchEnabled;
        public boolean isPointExchangeEnabled;
        public boolean isCollectable;
        public String couponType;
        public double discountRate;
        public String couponDescription;
        public String discountTypeDef;
        public double discountPercent;
        public String couponDetail;
        public boolean isVerified;
        public Integer sortOrder;
        public Integer sortOrderLimit;
        public String couponLink;
        public String couponWebUrl;
        public String couponExtra;
        /**
         * Primitive, so it defaults to 0 and cannot hold null. The constructor boxes it into
         * Coupon's Long field.
         */
        public long exchangeId;
        public int usedLimit;
        public int perUserLimit;
        public String discountMode;
        @Nullable
        public Integer exchangeLocationId;
        public String couponId;
        public boolean isExchangeLocation;
        public String couponName;
        public CouponManager.CouponExchangeChannel exchangeChannel;
        public String couponCode;
        public int quantity;
        public boolean isValidPeriod;
        public boolean isDiscountCoupon;
        public String couponTitle;
        public List<MemberTierLevel> memberTierLevels;
        public TorlanixDate collectStartDate;
        public LegacyCouponVerificationType verificationType;
        public TorlanixDate collectEndDate;
        /**
         * No setter in the Builder writes this; it can only be assigned directly as a public
         * field.
         */
        public boolean isECouponDiscount;
        public TorlanixDate useStartDate;
        public String couponCodeExtra;
        public TorlanixDate useEndDate;
        public Long exchangeLocationIdValue;
        public int limitCount;
        public String couponNote;
        public long shopId;
        public String couponExtraInfo;
        public String couponImage;
        public boolean isCustomDiscount;
        public String description;
        public boolean isDiscountLimited;
        public String couponUrl;
        public boolean isAvailableMode;
        public int usedCount;
        public boolean isExchangeable;
        public String couponRule;
        @Nullable
        public String couponRemark;
        public boolean isFree;
        public int minPurchase;
        public String couponDetailUrl;
        public boolean isApplicable;
        public long couponSerial;
        public boolean hasNormalCoupon;
        public String couponSubtitle;
        public Status couponStatus;
        public boolean enabled = false;
        public BigDecimal discountPrice;
        public BigDecimal eCouponMaxDiscountLimit;
        public BigDecimal maxDiscount;
        public int stockCount;
        public String couponTextInfo;
        /**
         * Starts as the immutable empty list from the constructor. setTargetProducts swaps in the
         * caller's list by reference.
         */
        @NonNull
        public List<String> targetProducts;
        public boolean isUsableFlag;
        public boolean isShippingFree;
        public String couponKey;
        public String customInfo;
        public String descriptionPlaceholder;
        public String eCouponCustomName;
        public long eCouponSlaveId;
        public double exchangePointCost;
        public boolean hasECouponUsingMinPrice;
        public boolean hasMemberTierLevel;
        public boolean hasRemainedECoupon;
        public String identityQrCodeValue;
        public String imgUrl;
        public boolean isAppDrawOut;
        public boolean isApplicableForSomeProducts;
        public boolean isAssignLocationDispatched;
        public boolean isAssignMemberCollection;
        public boolean isMatchMemberCollection;
        public boolean isMatchMemberTierCondition;
        public boolean isOfferBySystem;
        public boolean isOuterRedeemUrl;
        public boolean isRefundECouponExchangePoint;
        public boolean isSingleCode;
        public boolean isTransferable;
        public boolean isUsing;
        public boolean isWebDrawOut;
        public String landingExchangeTriggeredByQrCode;
        public String memberCollectionDisplayName;
        public BigDecimal ECouponUsingMinPrice;
        public Integer pieceThreshold;
        public Integer pieceThresholdBalance;
        public int qtyLimit;
        public long salePageId;
        public String shippingProfileTypeDefDesc;
        public String shopName;
        public boolean showRedeemButton;
        public String takeEndTimeWarningText;
        public String ticketDisplayText;
        public int totalGiftLimit;
        public int totalQty;
            public int useAfterDay;
        public int useDurationDay;
        public String useDurationType;
        public String useRules;

        /**
         * Sets defaults so that build() works with no setter calls. The three amounts start at
         * zero, couponTextInfo is empty, targetProducts is an empty list, and the two flags are
         * false. Every other field keeps the language default: null, 0 or false.
         */
        public Builder() {
            // BigDecimal is immutable, so one ZERO can safely back all three amount fields.
            BigDecimal decimal = BigDecimal.ZERO;
            discountPrice = decimal;
            eCouponMaxDiscountLimit = decimal;
            maxDiscount = decimal;
            stockCount = 0;
            couponTextInfo = "";
            // The immutable shared empty list keeps the @NonNull targetProducts non-null without
            // allocating a new list.
            targetProducts = Collections.emptyList();
            isUsableFlag = false;
            isShippingFree = false;
        }

        public Builder setCouponExtra(String s) {
            couponExtra = s;
            return this;
        }

        public Builder setExchangeId(long l) {
            exchangeId = l;
            return this;
        }

        public Builder setCouponWebUrl(String s) {
            couponWebUrl = s;
            return this;
        }

        /**
         * Writes the same field as setStartDateTime.
         */
        public Builder setCollectStartDate(TorlanixDate collectStartDate) {
            this.collectStartDate = collectStartDate;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Writes the same field as setStatus, so the later of the two calls wins.
         */
        public Builder setCouponStatus(Status couponStatus) {
            this.couponStatus = couponStatus;
            return this;
        }

        public Builder setDiscountPercent(double d) {
            discountPercent = d;
            return this;
        }

        public Builder setCouponDetailUrl(String couponDetailUrl) {
            this.couponDetailUrl = couponDetailUrl;
            return this;
        }

        /**
         * Accepts null, which overrides the ZERO default, and getDiscountPrice returns that null
         * unchanged.
         */
        public Builder setDiscountPrice(BigDecimal discountPrice) {
            this.discountPrice = discountPrice;
            return this;
        }

        public Builder setCouponDetail(String s) {
            couponDetail = s;
            return this;
        }

        public Builder setDiscountTypeDef(String s) {
            discountTypeDef = s;
            return this;
        }

        public Builder setCouponCode(String couponCode) {
            this.couponCode = couponCode;
            return this;
        }

        public Builder setExchangeLocationIdValue(Long exchangeLocationIdValue) {
            this.exchangeLocationIdValue = exchangeLocationIdValue;
            return this;
        }

        public Builder setLimitCount(int limitCount) {
            this.limitCount = limitCount;
            return this;
        }

        public Builder setCouponCodeExtra(String couponCodeExtra) {
            this.couponCodeExtra = couponCodeExtra;
            return this;
        }

        /**
         * Writes the same field as setTypeDef. Because couponTitle feeds several CouponManager
         * predicates, this changes how the coupon is classified.
         */
        public Builder setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
            return this;
        }

        /**
         * Writes the same field as setECouponId and setMaxDiscount(long). Whichever of the three
         * is called last sets couponSerial.
         */
        public Builder setCouponSerial(long couponSerial) {
            this.couponSerial = couponSerial;
            return this;
        }

        public Builder setUsedLimit(int i) {
            usedLimit = i;
            return this;
        }

        /**
         * Writes the same field as setECouponMaxLimit. A null here reaches the getter as
         * BigDecimal.ZERO.
         */
        public Builder setECouponMaxDiscountLimit(BigDecimal eCouponMaxDiscountLimit) {
            this.eCouponMaxDiscountLimit = eCouponMaxDiscountLimit;
            return this;
        }

        public Builder setPerUserLimit(int i) {
            perUserLimit = i;
            return this;
        }

        public Builder setCouponType(String s) {
            couponType = s;
            return this;
        }

        /**
         * isAbsolute and isRelative only recognise the exact strings "Absolute" and "Relative".
         */
        public Builder setDiscountMode(@NonNull String s) {
            discountMode = s;
            return this;
        }

        /**
         * BigDecimal overload. A primitive long argument selects the other setMaxDiscount, which
         * writes couponSerial instead.
         */
        public Builder setMaxDiscount(BigDecimal decimal) {
            maxDiscount = decimal;
            return this;
        }

        /**
         * Stored by reference. Passing an unmodifiable list makes getTargetProducts unmodifiable
         * too.
         */
        public Builder setTargetProducts(@NonNull List<String> targetProducts) {
            this.targetProducts = targetProducts;
            return this;
        }

        public Builder setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
            return this;
        }

        /**
         * Writes the same field as setUsingStartDateTime.
         */
        public Builder setUseStartDate(TorlanixDate useStartDate) {
            this.useStartDate = useStartDate;
            return this;
        }

        /**
         * Writes the same field as setStartDate, which despite its name sets the end of the
         * collect period.
         */
        public Builder setCollectEndDate(TorlanixDate collectEndDate) {
            this.collectEndDate = collectEndDate;
            return this;
        }

        /**
         * Writes the same field as setUsingEndDateTime.
         */
        public Builder setUseEndDate(TorlanixDate useEndDate) {
            this.useEndDate = useEndDate;
            return this;
        }

        @NonNull
        public Builder setExchangeChannel(@NonNull CouponManager.CouponExchangeChannel exchangeChannel) {
            this.exchangeChannel = exchangeChannel;
            return this;
        }

        public Builder setVerificationType(String s) {
            // The string is converted once, here, through
            // LegacyCouponVerificationType.Companion.from. The coupon keeps only the converted
            // value.
            verificationType = LegacyCouponVerificationType.Companion.from(s);
            return this;
        }

        @NonNull
        public Builder setExchangeLocationId(@Nullable Integer exchangeLocationId) {
            this.exchangeLocationId = exchangeLocationId;
            return this;
        }

        public Builder setDiscountRate(Double d) {
            // Auto-unboxing the Double throws NullPointerException when d is null, so callers must
            // pass a value.
            discountRate = d;
            return this;
        }

        public Builder setPublic(boolean z) {
            isPublic = z;
            return this;
        }

        public Builder setValidPeriod(boolean isValidPeriod) {
            this.isValidPeriod = isValidPeriod;
            return this;
        }

        public Builder setHasNormalCoupon(boolean hasNormalCoupon) {
            this.hasNormalCoupon = hasNormalCoupon;
            return this;
        }

        public Builder setCollectable(boolean z) {
            isCollectable = z;
            return this;
        }

        public Builder setShopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        /**
         * Writes the same field as setName.
         */
        public Builder setCouponName(String couponName) {
            this.couponName = couponName;
            return this;
        }

        public Builder setSwitchEnabled(boolean z) {
            isSwitchEnabled = z;
            return this;
        }

        public Builder setVerified(boolean z) {
            isVerified = z;
            return this;
        }

        @NonNull
        public Builder setExchangeLocation(boolean isExchangeLocation) {
            // Writes the same field as setIsExchangeLocation.
            this.isExchangeLocation = isExchangeLocation;
            return this;
        }

        public Builder setDiscountCoupon(boolean isDiscountCoupon) {
            this.isDiscountCoupon = isDiscountCoupon;
            return this;
        }

        @NonNull
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOffline(boolean z) {
            // Writes the same field as setIsOffline. The value later feeds isECouponDiscount.
            offline = z;
            return this;
        }

        public Builder setOnline(boolean z) {
            // Writes the same field as setIsOnline. true here makes isECouponDiscount false.
            online = z;
            return this;
        }

        public Builder setFree(boolean isFree) {
            this.isFree = isFree;
            return this;
        }

        public Builder setOfflineEnabled(boolean z) {
            isOfflineEnabled = z;
            return this;
        }

        public Builder setPointExchangeEnabled(boolean z) {
            isPointExchangeEnabled = z;
            return this;
        }

        public Builder setMemberTierLevels(List<MemberTierLevel> memberTierLevels) {
            // Writes the same field as setMemberTierLevel, stored by reference.
            this.memberTierLevels = memberTierLevels;
            return this;
        }

        public Builder setCouponImage(String couponImage) {
            this.couponImage = couponImage;
            return this;
        }

        public Builder setCouponExtraInfo(String couponExtraInfo) {
            this.couponExtraInfo = couponExtraInfo;
            return this;
        }

        public Builder setCouponNote(String couponNote) {
            this.couponNote = couponNote;
            return this;
        }

        @NonNull
        public Builder setSortOrder(@Nullable Integer integer) {
            sortOrder = integer;
            return this;
        }

        @NonNull
        public Builder setSortOrderLimit(@Nullable Integer integer) {
            sortOrderLimit = integer;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setStockCount(int i) {
            // Overrides the 0 set by the Builder constructor.
            stockCount = i;
            return this;
        }

        public Builder setCustomDiscount(boolean isCustomDiscount) {
            this.isCustomDiscount = isCustomDiscount;
            return this;
        }

        public Builder setUsableFlag(boolean isUsableFlag) {
            this.isUsableFlag = isUsableFlag;
            return this;
        }

        public Builder setShippingFree(boolean isShippingFree) {
            this.isShippingFree = isShippingFree;
            return this;
        }

        public Builder setDiscountLimited(boolean isDiscountLimited) {
            // One of the four inputs to Coupon.isECouponDiscount. That method needs this to be
            // true.
            this.isDiscountLimited = isDiscountLimited;
            return this;
        }

        public Builder setExchangeable(boolean isExchangeable) {
            this.isExchangeable = isExchangeable;
            return this;
        }

        public Builder setAvailableMode(boolean isAvailableMode) {
            this.isAvailableMode = isAvailableMode;
            return this;
        }

        public Coupon build() {
            // Each call makes a new Coupon from the current Builder state. Lists and other
            // references are shared with the Builder and with any earlier build from it.
            return new Coupon(this);
        }

        public Builder setCouponRemark(String couponRemark) {
            // The only way to give the final couponRemark a value. Without this call it is null.
            this.couponRemark = couponRemark;
            return this;
        }

        public Builder setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public Builder setApplicable(boolean isApplicable) {
            this.isApplicable = isApplicable;
            return this;
        }

        public Builder setCouponSubtitle(String couponSubtitle) {
            this.couponSubtitle = couponSubtitle;
            return this;
        }

        @NonNull
        public Builder setCouponLink(@Nullable String s) {
            couponLink = s;
            return this;
        }

        public Builder setCouponDescription(String s) {
            couponDescription = s;
            return this;
        }

        public Builder setUsedCount(int usedCount) {
            this.usedCount = usedCount;
            return this;
        }

        public Builder setMinPurchase(int minPurchase) {
            this.minPurchase = minPurchase;
            return this;
        }

        public Builder setCouponRule(String couponRule) {
            this.couponRule = couponRule;
            return this;
        }

        public Builder setCouponKey(String couponKey) {
            this.couponKey = couponKey;
            return this;
        }

        public Builder setCustomInfo(String customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public Builder setDescriptionPlaceholder(String descriptionPlaceholder) {
            this.descriptionPlaceholder = descriptionPlaceholder;
            return this;
        }

        public Builder setECouponCustomName(String eCouponCustomName) {
            this.eCouponCustomName = eCouponCustomName;
            return this;
        }

        public Builder setECouponSlaveId(long eCouponSlaveId) {
            this.eCouponSlaveId = eCouponSlaveId;
            return this;
        }

        public Builder setExchangePointCost(double exchangePointCost) {
            this.exchangePointCost = exchangePointCost;
            return this;
        }

        public Builder setHasECouponUsingMinPrice(boolean hasECouponUsingMinPrice) {
            this.hasECouponUsingMinPrice = hasECouponUsingMinPrice;
            return this;
        }

        public Builder setHasMemberTierLevel(boolean hasMemberTierLevel) {
            this.hasMemberTierLevel = hasMemberTierLevel;
            return this;
        }

        public Builder setHasRemainedECoupon(boolean hasRemainedECoupon) {
            this.hasRemainedECoupon = hasRemainedECoupon;
            return this;
        }

        public Builder setIdentityQrCodeValue(String identityQrCodeValue) {
            this.identityQrCodeValue = identityQrCodeValue;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setIsAppDrawOut(boolean isAppDrawOut) {
            this.isAppDrawOut = isAppDrawOut;
            return this;
        }

        public Builder setIsApplicableForSomeProducts(boolean isApplicableForSomeProducts) {
            this.isApplicableForSomeProducts = isApplicableForSomeProducts;
            return this;
        }

        public Builder setIsAssignLocationDispatched(boolean isAssignLocationDispatched) {
            this.isAssignLocationDispatched = isAssignLocationDispatched;
            return this;
        }

        public Builder setIsAssignMemberCollection(boolean isAssignMemberCollection) {
            this.isAssignMemberCollection = isAssignMemberCollection;
            return this;
        }

        public Builder setIsMatchMemberCollection(boolean isMatchMemberCollection) {
            this.isMatchMemberCollection = isMatchMemberCollection;
            return this;
        }

        public Builder setIsMatchMemberTierCondition(boolean isMatchMemberTierCondition) {
            this.isMatchMemberTierCondition = isMatchMemberTierCondition;
            return this;
        }

        public Builder setIsOfferBySystem(boolean isOfferBySystem) {
            this.isOfferBySystem = isOfferBySystem;
            return this;
        }

        public Builder setIsOuterRedeemUrl(boolean isOuterRedeemUrl) {
            this.isOuterRedeemUrl = isOuterRedeemUrl;
            return this;
        }

        public Builder setIsRefundECouponExchangePoint(boolean isRefundECouponExchangePoint) {
            this.isRefundECouponExchangePoint = isRefundECouponExchangePoint;
            return this;
        }

        public Builder setIsSingleCode(boolean isSingleCode) {
            this.isSingleCode = isSingleCode;
            return this;
        }

        public Builder setIsTransferable(boolean isTransferable) {
            this.isTransferable = isTransferable;
            return this;
        }

        public Builder setIsUsing(boolean isUsing) {
            this.isUsing = isUsing;
            return this;
        }

        public Builder setIsWebDrawOut(boolean isWebDrawOut) {
            this.isWebDrawOut = isWebDrawOut;
            return this;
        }

        public Builder setLandingExchangeTriggeredByQrCode(String landingExchangeTriggeredByQrCode) {
            this.landingExchangeTriggeredByQrCode = landingExchangeTriggeredByQrCode;
            return this;
        }

        public Builder setMemberCollectionDisplayName(String memberCollectionDisplayName) {
            this.memberCollectionDisplayName = memberCollectionDisplayName;
            return this;
        }

        public Builder setMinAmount(BigDecimal ECouponUsingMinPrice) {
            // Writes ECouponUsingMinPrice only. hasECouponUsingMinPrice is a separate flag set
            // through setHasECouponUsingMinPrice and is not inferred from this amount.
            this.ECouponUsingMinPrice = ECouponUsingMinPrice;
            return this;
        }

        public Builder setPieceThreshold(Integer pieceThreshold) {
            this.pieceThreshold = pieceThreshold;
            return this;
        }

        public Builder setPieceThresholdBalance(Integer pieceThresholdBalance) {
            this.pieceThresholdBalance = pieceThresholdBalance;
            return this;
        }

        public Builder setQtyLimit(int qtyLimit) {
            this.qtyLimit = qtyLimit;
            return this;
        }

        public Builder setSalePageId(long salePageId) {
            this.salePageId = salePageId;
            return this;
        }

        public Builder setShippingProfileTypeDefDesc(String shippingProfileTypeDefDesc) {
            this.shippingProfileTypeDefDesc = shippingProfileTypeDefDesc;
            return this;
        }

        public Builder setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public Builder setShowRedeemButton(boolean showRedeemButton) {
            this.showRedeemButton = showRedeemButton;
            return this;
        }

        public Builder setTakeEndTimeWarningText(String takeEndTimeWarningText) {
            this.takeEndTimeWarningText = takeEndTimeWarningText;
            return this;
        }

        public Builder setTicketDisplayText(String ticketDisplayText) {
            this.ticketDisplayText = ticketDisplayText;
            return this;
        }

        public Builder setTotalGiftLimit(int totalGiftLimit) {
            this.totalGiftLimit = totalGiftLimit;
            return this;
        }

        public Builder setTotalQty(int totalQty) {
            this.totalQty = totalQty;
            return this;
        }

        /** The coupon's kind (the e-coupon's TypeDef), read as couponTitle (isPercentCoupon, isFirstDownloadCoupon, ...). */
        public Builder setTypeDef(String typeDef) {
            this.couponTitle = typeDef;
            return this;
        }

        public Builder setUseAfterDay(int useAfterDay) {
            this.useAfterDay = useAfterDay;
            return this;
        }

        public Builder setUseDurationDay(int useDurationDay) {
            this.useDurationDay = useDurationDay;
            return this;
        }

        public Builder setUseDurationType(String useDurationType) {
            this.useDurationType = useDurationType;
            return this;
        }

        public Builder setUseRules(String useRules) {
            this.useRules = useRules;
            return this;
        }

        /**
         * The e-coupon's id, kept as couponSerial (read through getPriceMultiplier).
         */
        public Builder setECouponId(long eCouponId) {
            this.couponSerial = eCouponId;
            return this;
        }

        /**
         * Callers also pass the e-coupon id under this name; it is the same id as setECouponId.
         */
        public Builder setMaxDiscount(long eCouponId) {
            // Because the parameter is a primitive long, calls such as setMaxDiscount(5) or
            // setMaxDiscount(5L) resolve here. They leave maxDiscount at its ZERO default; only a
            // BigDecimal argument reaches the other overload.
            this.couponSerial = eCouponId;
            return this;
        }

        public Builder setECouponMaxLimit(BigDecimal value) {
            // Writes the same field as setECouponMaxDiscountLimit.
            this.eCouponMaxDiscountLimit = value;
            return this;
        }

        public Builder setIsExchangeLocation(boolean value) {
            // Same field as setExchangeLocation.
            this.isExchangeLocation = value;
            return this;
        }

        public Builder setIsOffline(boolean value) {
            // Same field as setOffline, so it affects isECouponDiscount the same way.
            this.offline = value;
            return this;
        }

        public Builder setIsOnline(boolean value) {
            // Same field as setOnline.
            this.online = value;
            return this;
        }

        public Builder setMemberTierLevel(List<MemberTierLevel> value) {
            // Same field as setMemberTierLevels.
            this.memberTierLevels = value;
            return this;
        }

        public Builder setName(String value) {
            // Same field as setCouponName.
            this.couponName = value;
            return this;
        }

        /**
         * Start of the taking (collect) period.
         */
        public Builder setStartDateTime(TorlanixDate value) {
            this.collectStartDate = value;
            return this;
        }

        /**
         * Callers pass the end of the taking period (EndDateTime) here.
         */
        public Builder setStartDate(TorlanixDate value) {
            this.collectEndDate = value;
            return this;
        }

        public Builder setStatus(Status value) {
            // Same field as setCouponStatus.
            this.couponStatus = value;
            return this;
        }

        public Builder setUsingEndDateTime(TorlanixDate value) {
            // Same field as setUseEndDate. It is read back through getEndDate.
            this.useEndDate = value;
            return this;
        }

        public Builder setUsingStartDateTime(TorlanixDate value) {
            // Same field as setUseStartDate. It is read back through getStartDate.
            this.useStartDate = value;
            return this;
        }
    }

    /**
     * Values for couponStatus. Nothing in this class chooses one, so the value is whatever the
     * Builder was given, and it is null, not UNKNOWN, when none was set.
     */
    public enum Status {
        USED,
        COLLECTED,
        EXCHANGED,
        AVAILABLE,
        FIRST_DOWNLOAD_NOT_QUALIFIED,
        FIRST_DOWNLOAD_DEVICE_COLLECTED,
        NO_MORE_COUPONS,
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,
        POINT_NOT_ENOUGH,
        COUPON_CANNOT_GET_POINT_INFO,
        PRE_LOAD,
        UNQUALIFIED,
        UNKNOWN
    }
}
