/*
 * Works out which sidebar shop categories get a promotion badge. loadPromotions sorts each
 * promotion's target ids into id maps by its condition and discount type, then setBadgeRecursively
 * reads those maps to tag a category and its nested shop categories. The maps must be filled
 * before badges are set, and nothing here clears them, so repeated loads add to earlier results.
 */
package com.torlanix.promote;

import androidx.annotation.NonNull;

import com.torlanix.base.helper.PromoteHelper;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.sidebar.Badge;
import com.torlanix.sidebar.models.SideBarInterface;
import com.torlanix.sidebar.models.SideBarShopCategory;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopCategoryPromotionTagHelper {

    /**
     * The id maps work as sets: each key is a target id in decimal text, and its value is the same
     * text.
     */
    public HashMap<String, String> discountIdMap = new HashMap<>();

    public HashMap<String, String> rewardIdMap = new HashMap<>();

    public HashMap<String, String> promotionAndFreeGiftIdMap = new HashMap<>();

    public HashMap<String, String> freeGiftCategoryIdMap = new HashMap<>();

    public PromoteHelper promoteHelper;

    /**
     * Only the first matching branch applies, so a promotion lands in at most one map even when
     * several type checks would hold. The free-gift branch also needs the target type "Category".
     */
    public final void classifyPromotion(Promotion promotion) {

        String condition = promotion.PromotionConditionType;
        String discountType = promotion.PromotionConditionDiscountType;
        String targetType = promotion.PromotionTargetType;

        if (PromoteHelper.isTotalQtyType(condition, discountType)) {

            addTargets(promotion, discountIdMap);

        } else if (PromoteHelper.isTotalPriceType(condition, discountType)) {

            addTargets(promotion, rewardIdMap);

        } else if (PromoteHelper.isReachQtyFixedPrice(condition, discountType)) {

            addTargets(promotion, promotionAndFreeGiftIdMap);

        } else if (PromoteHelper.isTotalPriceFreeGift(condition, discountType) &&
                targetType.equals("Category")) {

            addTargets(promotion, freeGiftCategoryIdMap);

        }

    }

    public void loadPromotions(@NonNull ArrayList<Promotion> promotions) {

        promoteHelper = new PromoteHelper();

        for (Promotion promotion : promotions) {
            classifyPromotion(promotion);
        }

    }

    public final boolean isFreeGift(int categoryId) {
        // The int id is turned into decimal text, matching keys built from Long target ids, so id
        // 12 finds the key "12".
        return freeGiftCategoryIdMap.containsKey(String.valueOf(categoryId));
    }

    public final boolean isPromotionAndFreeGift(int categoryId) {
        return isPromotion(categoryId)
                && isFreeGift(categoryId);
    }

    public final boolean isPromotion(int categoryId) {
        return rewardIdMap.containsKey(String.valueOf(categoryId)) ||
                discountIdMap.containsKey(String.valueOf(categoryId));
    }

    public final void addTargets(Promotion promotion, HashMap<String, String> targetIdMap) {
        for (Long targetId : promotion.PromotionTargetList) {
            // An id that is already present is skipped, so duplicate ids across promotions leave a
            // single entry.
            if (!targetIdMap.containsKey(String.valueOf(targetId))) {
                targetIdMap.put(String.valueOf(targetId), String.valueOf(targetId));
            }
        }
    }

    public void setBadgeRecursively(SideBarShopCategory sideBarShopCategory) {
        // Checks run from most to least specific. A category id found in both rewardIdMap and
        // freeGiftCategoryIdMap gets PromotionAndFreeGift, not Promotion. Each category gets
        // exactly one badge name, and None when no map holds its id.
        if (isPromotionAndFreeGift(sideBarShopCategory.getId())) {
            sideBarShopCategory.setBadge(Badge.PromotionAndFreeGift.name());
        } else if (isFreeGift(sideBarShopCategory.getId())) {
            sideBarShopCategory.setBadge(Badge.FreeGift.name());
        } else if (isPromotion(sideBarShopCategory.getId())) {
            sideBarShopCategory.setBadge(Badge.Promotion.name());
        } else {
            sideBarShopCategory.setBadge(Badge.None.name());
        }

        // Recursion stops at a null or empty child list, and children that are not shop categories
        // are skipped along with everything beneath them.
        if (sideBarShopCategory.getNextList() != null && sideBarShopCategory.getNextList().size() > 0) {
            for (SideBarInterface sbi : sideBarShopCategory.getNextList()) {
                if (sbi instanceof SideBarShopCategory) {
                    setBadgeRecursively((SideBarShopCategory) sbi);
                }
            }
        }
    }

}
