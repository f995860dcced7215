/*
 * Defines the contract between the add-to-cart screen's presenter and its view as two nested
 * interfaces. The presenter takes the sale page id, hidden code, kind, regular order, wrapper and
 * mode through setters, and it exposes two actions: adding to the cart and refreshing when the
 * screen is not resumed. The view gets everything back through callbacks. These include progress,
 * the loaded sale page and its details, promotions, stock and sold-out states, errors, a confirm
 * dialog and the request to finish.
 */
package com.torlanix.ui.addshoppingcart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.data.PromotionInfo;
import com.torlanix.product.data.SpecChartData;
import com.torlanix.ui.AddShoppingCartMode;

import java.util.List;

/**
 * Groups the presenter and view interfaces of the add-to-cart screen.
 */
public class AddShoppingCartContract {

    /**
     * The setters only hand state to the presenter; addToCart and refreshWhenNotResumed are the
     * two calls that trigger work.
     */
    public interface Presenter {

        void addToCart();

        void refreshWhenNotResumed();

        void setMode(@NonNull AddShoppingCartMode mode);

        void setHiddenCode(@Nullable String hiddenCode);

        void setSalePageId(int salePageId);

        void setSalePageKindDef(@Nullable String salePageKindDef);

        void setRegularOrder(@Nullable SalePageRegularOrder regularOrder);

        void setSalePageWrapper(@NonNull SalePageWrapper salePageWrapper);
    }

    public interface View {

        /**
         * Gets the mode that was used and the cart quantity to show after a successful add.
         */
        void showAddToCartSuccess(@NonNull AddShoppingCartMode mode, int shoppingCartQty);

        void showProgress();

        void hideProgress();

        void showSalePage(SalePageWrapper salePageWrapper, AddShoppingCartMode addShoppingCartMode);

        /**
         * The selected specs list must be non-null and may be empty; the regular order and spec
         * chart are optional.
         */
        void showSalePageDetails(@NonNull SalePageWrapper salePageWrapper, @NonNull AddShoppingCartMode mode, @Nullable SalePageRegularOrder regularOrder,
                                 @NonNull List<String> selectedSpecs, @Nullable SpecChartData specChartData);

        void showPromotionInfo(@NonNull List<PromotionInfo> promotionInfoList);

        void showErrorMessage(@NonNull String errorDescription);

        void showApiError(ReturnCode returnCode);

        void showStockLimit(int stockLimitCount);

        void showSoldOut();

        /**
         * Takes string resource ids rather than text; it is deprecated in favour of the other
         * error callbacks.
         */
        @Deprecated
        void showSkuSelectionError(int titleHeaderId, int titleResId, int messageResId);

        /**
         * The mode is passed back so the view can tie the user's confirmation to the right
         * add-to-cart mode.
         */
        void showConfirmDialog(@NonNull String title, @NonNull String message, @NonNull AddShoppingCartMode mode);

        void finishActivity();
    }
}
