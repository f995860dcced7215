/*
 * Threshold version of the buy-extra strip. It fetches through fetchThresholdBuyExtra, keeps the
 * data and success flag, and binds a ThresholdBuyExtraView in whichever order the data and view
 * become ready. It also holds a spending threshold that is passed to the view with the data and
 * controls whether items can be added to the cart. setThreshold does not redraw anything, so
 * callers use refreshView afterwards. setShoppingCartView must come before a successful fetch
 * completes.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.app.Activity;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartMode;
import com.torlanix.ui.ThrsholdBuyExtraShoppingCartMode;

import java.math.BigDecimal;

public class ThresholdBuyExtraComponent implements IBuyExtraComponent {

    public final Activity activity;
    public final BuyExtraRepository repository;

    @VisibleForTesting
    public BuyExtraData buyExtraData;
    @VisibleForTesting
    public boolean fetched;
    public BuyExtraManager manager;
    /**
     * Stays -1 until updateMaxPosition reports a position.
     */
    public int maxPosition = -1;
    public IShoppingCartBuyExtraView shoppingCartView;
    public ThresholdBuyExtraView thresholdView;
    /**
     * Starts at zero, so items can be added until a non-zero threshold is set.
     */
    public BigDecimal threshold = BigDecimal.ZERO;

    public ThresholdBuyExtraComponent(Activity activity, BuyExtraRepository repository, BuyExtraManager manager) {
        this.activity = activity;
        this.repository = repository;
        this.manager = manager;
    }

    @Override
    public AddShoppingCartMode createCartMode() {
        return new ThrsholdBuyExtraShoppingCartMode();
    }

    @Override
    public boolean isFetched() {
        return fetched;
    }

    @Override
    public void openSalePage(SalePage salePage) {
        this.manager.openSalePage(activity, salePage);
    }

    @Override
    public boolean canAddToCart() {
        // compareTo is used rather than equals, so 0 and 0.00 both count as zero;
        // BigDecimal.equals would also compare scale.
        boolean canAddToCart = threshold.compareTo(BigDecimal.ZERO) == 0;

        return  canAddToCart;
    }

    @Override
    public void updateMaxPosition(int position) {
        if (position > maxPosition) {
            maxPosition = position;
        }
    }

    @Override
    public boolean hasData() {
        return buyExtraData != null;
    }

    public void addAddedToCartListener(OnAddedToCartListener listener) {
        manager.addListener(listener);
    }

    public View createView() {
        thresholdView = new ThresholdBuyExtraView(activity);
        thresholdView.setBuyExtraComponent(this);
        // Binds data that was already fetched; a later fetch binds through updateView instead.
        if (hasData() && isFetched()) {
            thresholdView.updateView(buyExtraData, threshold);
        }
        return thresholdView;
    }

    public void fetchThreshold() {
        repository.fetchThresholdBuyExtra(new OnBuyExtraFetchedListener() {
            @Override
            public void onFetched(BuyExtraData data, boolean isSuccessful) {
                buyExtraData = data;
                // A failed fetch arrives with null data, which clears the stored data.
                fetched = isSuccessful;
                updateView(data);
            }
        });
    }

    public void refreshView() {
        // Does nothing before createView; it redraws the stored data with the current threshold.
        if (thresholdView != null) {
            thresholdView.updateView(buyExtraData, threshold);
        }
    }

    public void removeAddedToCartListener(OnAddedToCartListener listener) {
        manager.removeListener(listener);
    }

    @Override
    public void notifyAddedToCart() {
        manager.notifyAddedToCart();
    }

    public void setThreshold(BigDecimal threshold) {
        this.threshold = threshold;
    }

    private void updateView(BuyExtraData data) {
        // A failed fetch does not notify the cart view.
        if (fetched) {
            shoppingCartView.onThresholdLoaded();
            if (thresholdView != null) {
                // Passes the threshold as it is when the fetch completes.
                thresholdView.updateView(data, threshold);
            }
        }
    }

    public void setShoppingCartView(IShoppingCartBuyExtraView shoppingCartCheckSalePageScrollView) {
        shoppingCartView = shoppingCartCheckSalePageScrollView;
    }
}
