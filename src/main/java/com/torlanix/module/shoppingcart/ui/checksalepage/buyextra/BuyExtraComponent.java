/*
 * Shows the shopping cart's extra-purchase strip. It fetches a sale-page list through
 * BuyExtraRepository, keeps the result and its success flag, and builds a BuyExtraView bound to
 * this component. The data and the view can be ready in either order: createView binds data that
 * was already fetched, and the fetch callback binds data to a view that already exists.
 * Add-to-cart notices and product navigation go through a BuyExtraManager. setShoppingCartView
 * must be called before a successful fetch completes, because updateView calls that view without a
 * null check.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.app.Activity;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.module.base.R;
import com.torlanix.ui.AddShoppingCartMode;
import com.torlanix.ui.BuyExtraShoppingCartMode;

public class BuyExtraComponent implements IBuyExtraComponent {

    public final Activity activity;
    public final BuyExtraRepository repository;
    public BuyExtraManager manager;

    public BuyExtraData buyExtraData;
    public boolean fetched;
    /**
     * -1 means no item position has been reported yet, and trackViewEvent sends nothing while it
     * stays -1.
     */
    public int maxPosition = -1;
    public IShoppingCartBuyExtraView shoppingCartView;
    public BuyExtraView buyExtraView;

    public BuyExtraComponent(Activity activity, BuyExtraRepository repository, BuyExtraManager manager) {
        this.activity = activity;
        this.repository = repository;
        this.manager = manager;
    }

    @Override
    public AddShoppingCartMode createCartMode() {
        return new BuyExtraShoppingCartMode();
    }

    @Override
    public boolean isFetched() {
        return fetched;
    }

    @Override
    public void openSalePage(SalePage salePage) {
        manager.openSalePage(activity, salePage);
    }

    @Override
    public boolean canAddToCart() {
        // Plain buy-extra items can always be added, so item views always show their add-to-cart
        // button.
        return true;
    }

    @Override
    public void updateMaxPosition(int position) {
        // Only the largest position is kept; reports of 2, 5 and 3 leave maxPosition at 5.
        if (position > maxPosition) {
            maxPosition = position;
        }
    }

    @Override
    public boolean hasData() {
        return this.buyExtraData != null;
    }

    public void addAddedToCartListener(OnAddedToCartListener listener) {
        manager.addListener(listener);
    }

    public View createView() {
        buyExtraView = new BuyExtraView(activity);
        buyExtraView.setBuyExtraComponent(this);
        // Covers data fetched before the view existed; if the fetch finishes later, updateView
        // does the binding instead.
        if (hasData() && isFetched()) {
            buyExtraView.bindData(buyExtraData);
        }
        return buyExtraView;
    }

    public void fetchBuyExtra() {
        repository.fetchBuyExtra(new OnBuyExtraFetchedListener() {
            @Override
            public void onFetched(BuyExtraData buyExtraData, boolean isSuccessful) {
                BuyExtraComponent.this.buyExtraData = buyExtraData;
                // On failure the repository passes null data, so a failed refetch clears both the
                // data and the flag.
                BuyExtraComponent.this.fetched = isSuccessful;
                updateView(buyExtraData);
            }
        });
    }

    @Override
    public void notifyAddedToCart() {
        this.manager.notifyAddedToCart();
    }

    public void removeAddedToCartListener(OnAddedToCartListener listener) {
        manager.removeListener(listener);
    }

    // Reports how far the user scrolled through the buy-extra list
    public void trackViewEvent() {
        // Turns the zero-based position into a count of items reached; maxPosition 4 with 10 sale
        // pages reports 5 of 10.
        int currentPosition = maxPosition + 1;
        if (maxPosition != -1 && hasData() && buyExtraData.getSalePageList() != null) {
            AnalyticsManager.Companion.getInstance().trackEvent(activity.getString(R.string.ga_navibar_action_shoppingcart),
                    activity.getString(R.string.ga_action_buy_extra_view, currentPosition, buyExtraData.getSalePageList().size()), null);
        }
    }

    public void setShoppingCartView(IShoppingCartBuyExtraView shoppingCartCheckSalePageScrollView) {
        shoppingCartView = shoppingCartCheckSalePageScrollView;
    }

    @VisibleForTesting
    public void updateView(BuyExtraData buyExtraData) {
        // A failed fetch neither notifies the cart view nor touches the strip.
        if (fetched) {
            shoppingCartView.onBuyExtraLoaded();
            if (buyExtraView != null) {
                buyExtraView.bindData(buyExtraData);
            }
        }
    }

}
