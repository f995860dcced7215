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
}
