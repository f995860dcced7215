package com.torlanix.ui;

import android.content.Context;

import com.torlanix.product.sku.repo.SkuAction;

import java.io.Serializable;

/**
 * Serializable so a mode can be passed in a Bundle or Intent extra. Texts are resolved against the
 * caller's Context at display time.
 */
public interface AddShoppingCartMode extends Serializable {
    boolean hasId();
    String getTitleText(Context context);
    String getCancelText(Context context);
    String getConfirmText(Context context);
    boolean isSkuSelectable();

    SkuAction getSkuAction();

    /** Analytics category, action and SKU action of the add-to-cart events; none unless a mode sets them. */
    default String getGaCategory(Context context) {
        return "";
    }

    default String getGaAction(Context context) {
        return "";
    }

    default String getGaSkuAction(Context context) {
        return "";
    }
}
