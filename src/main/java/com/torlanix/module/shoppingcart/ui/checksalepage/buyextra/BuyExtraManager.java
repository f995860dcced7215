/*
 * Keeps the add-to-cart listeners that the buy-extra components share and sends item clicks to the
 * product page. Components delegate to it, so one manager handed to several components fans one
 * notice out to every registered listener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.app.Activity;

import com.torlanix.base.router.args.ProductPageEntryUtilsKt;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;

import java.util.ArrayList;
import java.util.List;

public class BuyExtraManager {
    public List<IBuyExtraComponent.OnAddedToCartListener> listeners = new ArrayList<>();

    public BuyExtraManager() {
    }

    public void addListener(IBuyExtraComponent.OnAddedToCartListener onAddedToCartListener) {
        this.listeners.add(onAddedToCartListener);
    }

    public void removeListener(IBuyExtraComponent.OnAddedToCartListener listener) {
        // Removing a listener that was never added does nothing.
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    public void notifyAddedToCart() {
        // Listeners run in the order they were added, and null entries are skipped.
        for (IBuyExtraComponent.OnAddedToCartListener listener : this.listeners) {
            if (listener != null) {
                listener.onAddedToCart();
            }
        }
    }

    public void openSalePage(Activity activity, SalePage salePage) {
        // Builds a product-page route from the sale page's id, code and kind, then navigates from
        // the given activity.
        ProductPageEntryUtilsKt.routeToProductPageWithArgs(NyRouteDestinations.INSTANCE, salePage.getId(), salePage.getCode(),
                true, salePage.getSalePageKindDef()).navigate(activity);
    }
}
