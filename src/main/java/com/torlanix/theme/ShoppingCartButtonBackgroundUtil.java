/*
 * Supplies the shopping-cart button backgrounds from app resources. The sold-out getter delegates
 * to createTintedSoldOutDrawable. The share-buy getters load plain drawables without any tint.
 */
package com.torlanix.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;

class ShoppingCartButtonBackgroundUtil {
    public ShoppingCartButtonBackgroundUtil() {}

    /**
     * 取得購物車已售完按鈕背景
     *
     * @return Drawable resource
     */
    public static Drawable getSoldOutDrawable() {
        return createTintedSoldOutDrawable();
    }

    /**
     * 取得購物車分享按鈕背景
     *
     * @return Drawable resource
     */
    public static Drawable getShareBuyDrawable() {
        return TorlaNixApp.getResources2().getDrawable(R.drawable.btn_item_share_fb_2_buy);
    }

    /**
     * 取得購物車分享 Disable 按鈕背景
     *
     * @return Drawable resource
     */
    public static Drawable getShareBuyDisabledDrawable() {
        return TorlaNixApp.getResources2().getDrawable(R.drawable.btn_item_share_fb_2_buy_disable);
    }

    public static Drawable createTintedSoldOutDrawable() {
        // The same color is passed for pressed and not pressed, so the sold-out background looks
        // the same in every state. getTintedResourceDrawable wraps and mutates it before tinting.
        return AppCompatTintUtil.getTintedResourceDrawable(R.drawable.btn_item_soldout,
                                                                     Color.parseColor("#FFE5E5E5"),
                                                                     Color.parseColor("#FFE5E5E5"));
    }
}
