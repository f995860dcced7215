/*
 * Classifies promotions by pairing a condition type name with a discount type name and matching
 * each against enum constant names. getPromotionTypeLabel uses the pair checks to pick a display
 * string. The legacy and V2 predicates use them to split types into two disjoint families.
 * groupPromotions uses them to keep the promotions that are inside their time window and of a
 * known kind. A null or unknown name matches nothing, because equals is called on the constant's
 * name. getShortenedName trims shop names for display.
 */
package com.torlanix.base.helper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.data.model.shoppingcart.v4.PayShippingTargetTypeDef;
import com.torlanix.module.base.R;
import com.torlanix.promote.ConditionDiscountTypeEnum;
import com.torlanix.promote.ConditionTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PromoteHelper {

    /**
     * Checks run in order and the first hit wins. TotalPrice with FreeGift is not part of
     * isTotalPriceType, so it reaches its own branch. For example, ("TotalQtyV2", "DiscountRate")
     * fails the first two checks and gets the total-quantity label, while an unknown pair falls
     * through to the generic promotion label.
     */
    public static String getPromotionTypeLabel(Context context, String typeDef, String disCountTypeDef) {
        if (PromoteHelper.isCrmMemberTierTotalPriceRate(typeDef, disCountTypeDef)) {
            return context.getString(R.string.banner_flipper_crm_promotion_tag);
        } else if (PromoteHelper.isTotalPriceType(typeDef, disCountTypeDef)) {
            return context.getString(R.string.promotion_type_totalprice_discount);
        } else if (PromoteHelper.isTotalQtyType(typeDef, disCountTypeDef)) {
            return context.getString(R.string.promotion_type_totalqty_discount);
        } else if (PromoteHelper.isReachQtyFixedPrice(typeDef, disCountTypeDef)) {
            return context.getString(R.string.promotion_type_reachqty);
        } else if (isTotalPriceFreeGift(typeDef, disCountTypeDef)) {
            return context.getString(R.string.promotion_type_totalprice_freegift);
        } else {
            return context.getString(R.string.promotion_type_promotion);
        }
    }

    /**
     * Checked first in the label chain; this CRM condition counts only with a rate discount.
     */
    public static boolean isCrmMemberTierTotalPriceRate(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.CrmMemberTierTotalPrice.name().equals(typeDef)
                && ConditionDiscountTypeEnum.DiscountRate.name().equals(disCountTypeDef);
    }

    /**
     * A null type gives false rather than throwing.
     */
    public static boolean isPayOrShippingType(@Nullable String type) {
        return PayShippingTargetTypeDef.PayType.name().equals(type)
                || PayShippingTargetTypeDef.ShippingType.name().equals(type);
    }

    /**
     * The only ReachQty combination recognised; ReachQty with any other discount counts as no
     * known type.
     */
    public static boolean isReachQtyFixedPrice(String typeDef, String discountTypeDef) {
        return ConditionTypeEnum.ReachQty.name().equals(typeDef)
                && ConditionDiscountTypeEnum.FixedPrice.name().equals(discountTypeDef);
    }

    /**
     * Covers both the original and the V2 TotalPrice condition, each with a price or a rate
     * discount; FreeGift is handled separately.
     */
    public static boolean isTotalPriceType(String typeDef, String disCountTypeDef) {
        return isTotalPriceDiscountPrice(typeDef, disCountTypeDef) ||
                isTotalPriceDiscountRate(typeDef, disCountTypeDef) ||
                isTotalPriceV2DiscountPrice(typeDef, disCountTypeDef) ||
                isTotalPriceV2DiscountRate(typeDef, disCountTypeDef);
    }

    public static boolean isTotalPriceDiscountPrice(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalPrice.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountPrice.name().equals(disCountTypeDef);
    }

    public static boolean isTotalPriceDiscountRate(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalPrice.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountRate.name().equals(disCountTypeDef);
    }

    public static boolean isTotalPriceFreeGift(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalPrice.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.FreeGift.name().equals(disCountTypeDef);
    }

    public static boolean isTotalPriceV2DiscountPrice(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalPriceV2.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountPrice.name().equals(disCountTypeDef);
    }

    public static boolean isTotalPriceV2DiscountRate(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalPriceV2.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountRate.name().equals(disCountTypeDef);
    }

    /**
     * Same four-way pattern as isTotalPriceType, for the TotalQty conditions.
     */
    public static boolean isTotalQtyType(String typeDef, String disCountTypeDef) {
        return isTotalQtyDiscountPrice(typeDef, disCountTypeDef) ||
                isTotalQtyDiscountRate(typeDef, disCountTypeDef) ||
                isTotalQtyV2DiscountPrice(typeDef, disCountTypeDef) ||
                isTotalQtyV2DiscountRate(typeDef, disCountTypeDef);
    }

    public static boolean isTotalQtyDiscountPrice(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalQty.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountPrice.name().equals(disCountTypeDef);
    }

    public static boolean isTotalQtyDiscountRate(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalQty.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountRate.name().equals(disCountTypeDef);
    }

    public static boolean isTotalQtyV2DiscountPrice(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalQtyV2.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountPrice.name().equals(disCountTypeDef);
    }

    public static boolean isTotalQtyV2DiscountRate(String typeDef, String disCountTypeDef) {
        return ConditionTypeEnum.TotalQtyV2.name().equals(typeDef) &&
                ConditionDiscountTypeEnum.DiscountRate.name().equals(disCountTypeDef);
    }

    /**
     * Six combinations, none of them V2 or CRM, so no pair is both legacy and V2.
     */
    public static boolean isLegacyPromotionType(String typeDef, String disCountTypeDef) {
        return isReachQtyFixedPrice(typeDef, disCountTypeDef) ||
                isTotalPriceDiscountPrice(typeDef, disCountTypeDef) ||
                isTotalPriceDiscountRate(typeDef, disCountTypeDef) ||
                isTotalQtyDiscountPrice(typeDef, disCountTypeDef) ||
                isTotalQtyDiscountRate(typeDef, disCountTypeDef) ||
                isTotalPriceFreeGift(typeDef, disCountTypeDef);
    }

    /**
     * The five V2 combinations, including the CRM member-tier rate.
     */
    public static boolean isV2PromotionType(String typeDef, String disCountTypeDef) {
        return isTotalPriceV2DiscountPrice(typeDef, disCountTypeDef) ||
                isTotalPriceV2DiscountRate(typeDef, disCountTypeDef) ||
                isTotalQtyV2DiscountPrice(typeDef, disCountTypeDef) ||
                isTotalQtyV2DiscountRate(typeDef, disCountTypeDef) ||
                isCrmMemberTierTotalPriceRate(typeDef, disCountTypeDef);
    }

    /**
     * Always returns a map with the single key "NormalPromotion", and input order is kept. A null
     * or empty input still yields that key, mapped to an empty list. Promotions outside their
     * start–end window are dropped first. Every element needs start and end times, since both are
     * read without a null check.
     */
    public static Map<String, ArrayList<Promotion>> groupPromotions(List<Promotion> promotionList) {
        ArrayList<Promotion> normalPromotionList = new ArrayList<>();

        Map<String, ArrayList<Promotion>> v2PromoteGpoup = new HashMap<>();
        if (promotionList != null) {
            for (Promotion p : promotionList) {
                if (TimeUtils.isInRange(p.getStartDateTime().getTimeLong(), p.getEndDateTime().getTimeLong())) {
                    // Promotion-engine items are kept whatever their type. The rest are kept only
                    // if their pair matches one of the known kinds below, and anything else is
                    // skipped.
                    if (p.isPromotionEngine()) {
                        normalPromotionList.add(p);
                    } else if (isCrmMemberTierTotalPriceRate(p.getTypeDef().name(), p.getDiscountTypeDef().name())) {
                        normalPromotionList.add(p);
                    } else if (isTotalPriceType(p.getTypeDef().name(), p.getDiscountTypeDef().name())) {
                        normalPromotionList.add(p);
                    } else if (isTotalQtyType(p.getTypeDef().name(), p.getDiscountTypeDef().name())) {
                        normalPromotionList.add(p);
                    }else if (isTotalPriceFreeGift(p.getTypeDef().name(), p.getDiscountTypeDef().name())) {
                        normalPromotionList.add(p);
                    } else if (isReachQtyFixedPrice(p.getTypeDef().name(), p.getDiscountTypeDef().name())) {
                        normalPromotionList.add(p);
                    }
                }
            }
        }
        v2PromoteGpoup.put("NormalPromotion", normalPromotionList);

        return v2PromoteGpoup;
    }

    /**
     * Names that are too long are replaced by the loyalty string. "ABCDEF" (6 characters) is kept
     * and "ABCDEFG" (7) is replaced. A name starting with a CJK character is replaced from 5
     * characters on. A null name throws.
     */
    public static String getShortenedName(Context context, String shopName) {
        // matches needs the whole string to fit, so the trailing .* lets anything follow the first
        // Latin letter or digit.
        if (shopName.matches("^[a-zA-Z0-9]+.*")) {
            // names starting with a Latin letter or digit may be up to 6 characters long
            if (shopName.length() > 6) {
                return context.getString(R.string.loyalty);
            }
        } else {
            // other names (e.g. CJK) may be up to 4 characters long
            if (shopName.length() > 4) {
                return context.getString(R.string.loyalty);
            }
        }
        return shopName;
    }
}
