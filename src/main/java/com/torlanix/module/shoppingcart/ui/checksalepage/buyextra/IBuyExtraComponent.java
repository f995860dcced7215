/*
 * Lets item views and the adapter work with either the plain or the threshold buy-extra component.
 * It also declares the callbacks for add-to-cart notices and fetch results.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartMode;

public interface IBuyExtraComponent {

    AddShoppingCartMode createCartMode();

    boolean isFetched();

    void openSalePage(SalePage salePage);

    boolean canAddToCart();

    void updateMaxPosition(int position);

    boolean hasData();

    void notifyAddedToCart();

    interface OnAddedToCartListener {
        void onAddedToCart();
    }

    interface OnBuyExtraFetchedListener {
        /**
         * From BuyExtraRepository, isSuccessful is true only together with non-null data that
         * holds a non-empty sale-page list.
         */
        void onFetched(BuyExtraData buyExtraData, boolean isSuccessful);
    }
}
