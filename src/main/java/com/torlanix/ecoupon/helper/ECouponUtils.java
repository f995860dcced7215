/*
 * Turns e-coupon type strings and discount numbers into display text. The is*Type checks compare a
 * typeDef with fixed strings and feed toCouponType. The discount formatters branch on
 * isByPercentType to produce either a localized percentage or a price from PriceFormatHelper.
 * formatDiscountPercent picks one of the two percent styles, toPercentValueString or
 * toPercentOffValue, by locale.
 */
package com.torlanix.ecoupon.helper;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.R;
import com.torlanix.base.config.CouponType;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.data.Modules;
import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.base.utils.locale.LocaleUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * 電子優惠券相關的型別判斷與文字格式工具
 */
public class ECouponUtils {

    /**
     * 根據 off 回傳對應折扣百分比字串
     *
     * @param off 要轉換的數字
     * @return 轉換出來的折扣百分比文字 (100 - off * 100, 捨去小數)
     */
    @VisibleForTesting
    public static String toPercentOffValue(double off) {

        BigDecimal test = BigDecimal.valueOf(off);
        // BigDecimal.valueOf takes the double's shortest decimal form, so 0.85 is exactly 0.85 and
        // 100 - 85 gives 15 with no binary rounding noise.
        BigDecimal result = BigDecimal.valueOf(100).subtract(test.multiply(BigDecimal.valueOf(100)));
        // toBigInteger drops any fraction toward zero: off 0.855 gives 14.5 and then "14", while
        // off 1.2 gives "-20".
        return String.valueOf(result.toBigInteger());
    }

    /**
     * 根據 percent 回傳對應折扣百分比字串
     *
     * @param percent 要轉換的數字
     * @return 轉換出來的折扣文字 (percent * 100, 捨去小數後移除所有 0)
     */
    @VisibleForTesting
    public static String toPercentValueString(double percent) {

        BigDecimal test = BigDecimal.valueOf(percent);
        BigDecimal result = test.multiply(BigDecimal.valueOf(100));
        // Every zero digit is removed, not only trailing ones: 0.85 gives "85", 0.9 gives 90 and
        // then "9", and 1.0 gives 100 and then "1".
        return String.valueOf(result.toBigInteger()).replace("0", "");
    }

    /**
     * 根據 typeDef 回傳對應型別
     *
     * @param typeDef ECoupon typeDef
     * @return CouponType
     */
    @Nullable
    public static CouponType toCouponType(String typeDef) {

        // Percent and price both map to ECOUPON; gift and shipping are tried only after those, and
        // a typeDef matching none of them falls through to null.
        if (isByPercentType(typeDef) || isByPriceType(typeDef)) {
            return CouponType.ECOUPON;
        } else if (isGiftType(typeDef)) {
            return CouponType.GIFT_COUPON;
        } else if (isShippingCouponType(typeDef)) {
            return CouponType.SHIPPING_COUPON;
        }

        return null;
    }

    /**
     * 取得最大折扣描述文字
     *
     * @param context context
     * @param eCoupon Event Coupon
     * @return 描述文字
     */
    public static String getMaxDiscountText(Context context, IECoupon eCoupon) {

        String maxDiscountText;

        // isByPercentType already returns false for null, since equalsIgnoreCase(null) is false;
        // percent coupons show their limit as a price amount here.
        if (eCoupon.getDiscountTypeDef() != null && isByPercentType(eCoupon.getDiscountTypeDef())) {
            maxDiscountText = PriceFormatHelper.parse(eCoupon.getECouponMaxDiscountLimit()).format().toString();
        } else {
            // Pattern "0" rounds the scaled limit to a whole number with DecimalFormat's default
            // half-even mode: 0.125 gives 12.5 and then "12", while 0.135 gives 13.5 and then
            // "14".
            maxDiscountText = context.getString(R.string.common_percent,
                new DecimalFormat("0").format(
                    eCoupon.getECouponMaxDiscountLimit().multiply(BigDecimal.valueOf(100))));
        }

        return maxDiscountText;
    }

    /**
     * 提供 Eventcoupon 折扣百分比字串, 中文環境顯示折數, 其他環境顯示折扣百分比
     *
     * @param context context
     * @param discountPercent 要轉換的百分比數字
     * @return 轉換後的百分比數字
     */
    public static String formatDiscountPercent(Context context, double discountPercent) {
        LocaleConfig localeConfig = new LocaleConfig(context);
        String result;

        // For a discountPercent of 0.85, Chinese locales show "85" (the 折 digits) and other
        // locales show "15" (percent off).
        if (LocaleUtils.isChinese(localeConfig)) {
            result = toPercentValueString(discountPercent);
        } else {
            result = toPercentOffValue(discountPercent);
        }
        return result;
    }

    /**
     * 取得折扣描述文字
     *
     * @param context context
     * @param eCoupon event coupon
     * @return 描述文字
     */
    public static String getDiscountText(Context context, IECoupon eCoupon) {

        if (eCoupon.getDiscountTypeDef() != null && isByPercentType(eCoupon.getDiscountTypeDef())) {
            return context.getString(R.string.shop_home_ecoupon_discount,
                formatDiscountPercent(context, eCoupon.getDiscountPercent()));
        } else {
            return PriceFormatHelper.parse(eCoupon.getDiscountPrice()).format().toString();
        }
    }

    /**
     * 根據傳入資料，決定該顯示 {PercentOff} 或 {Amount} 的文字格式
     *
     * @param context context
     * @param discountTypeDef 折扣類別
     * @param discountPercent 百分比折數
     * @param discountPrice 固定金額折扣數
     * @return 對應的文字格式
     */
    public static String formatDiscountByType(Context context, String discountTypeDef,
        Double discountPercent, BigDecimal discountPrice) {
        // No separate null check is needed because a null type takes the price branch. On the
        // percent branch discountPercent is unboxed to double, so it must be non-null there.
        if (isByPercentType(discountTypeDef)) {
            return context.getString(R.string.shop_home_ecoupon_discount,
                formatDiscountPercent(context, discountPercent));
        } else {
            return PriceFormatHelper.parse(discountPrice).format().toString();
        }
    }

    /**
     * 根據傳入日期，決定該顯示 yyyy-mm-dd 的文字格式
     *
     * @param context context
     * @param dateTime 日期
     * @return 對應的文字格式
     */
    public static String formatDateString(Context context, Date dateTime) {
        String format = context.getString(com.torlanix.module.base.R.string.date_format_yyyy_mm_dd);
        // dateTime must be non-null, since its millisecond value is read directly.
        return TimeUtils.formatMillis(dateTime.getTime(), format);
    }

    public static boolean isECouponEnabled() {
        return NyConfigV2.INSTANCE.isModuleEnabled(Modules.ECoupon);
    }

    public static String BY_PERCENT_TYPE = "bypercent";
    public static String BY_PRICE_TYPE = "byprice";
    public static String GIFT_TYPE = "gift";
    public static String CUSTOM_TYPE = "custom";

    public static boolean isByPercentType(String typeDef) {
        return BY_PERCENT_TYPE.equalsIgnoreCase(typeDef);
    }

    public static boolean isByPriceType(String typeDef) {
        return BY_PRICE_TYPE.equalsIgnoreCase(typeDef);
    }

    public static boolean isBuiltInIssueType(String typeDef) {
        // Unlike the equalsIgnoreCase checks above, this lowercases typeDef itself, so a null type
        // throws instead of returning false; isFirstDownloadType has the same rule.
        return typeDef.toLowerCase().equals("drawout")
                || typeDef.toLowerCase().equals("opencard")
                || typeDef.toLowerCase().equals("birthday");
    }

    public static boolean isCustomType(String typeDef) {
        return CUSTOM_TYPE.equalsIgnoreCase(typeDef);
    }

    public static boolean isFirstDownloadType(String typeDef) {
        return typeDef.toLowerCase().equals("firstdownload");
    }

    public static boolean isGiftType(String typeDef) {
        return GIFT_TYPE.equalsIgnoreCase(typeDef);
    }

    public static boolean isShippingCouponType(String typeDef) {
        // Any value that ShippingCouponDiscountType.Companion.from maps to non-null counts as a
        // shipping type.
        return (ShippingCouponDiscountType.Companion.from(typeDef)) != null;
    }

    /**
     * 傳入時間是否有在電子票卷的有效使用範圍內
     */
    public static boolean isWithinValidPeriod(long time, ECouponDetail eCouponDetail) {
        long start = eCouponDetail.StartDateTime.getTimeLong();
        long end = eCouponDetail.EndDateTime.getTimeLong();

        // Both bounds are inclusive, so a time equal to the start or the end counts as within the
        // period.
        return time >= start && time <= end;
    }

}
