package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checksalepage.data.ButtonActionType
import com.torlanix.module.shoppingcart.ui.checksalepage.data.NextStepAlertWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.ShippingFooterController

import java.math.BigDecimal

/**
 * Contract between the sale page check screen and its presenter. The View draws state and dialogs,
 * and the Presenter holds the cart logic and drives the View.
 */
interface ShoppingCartCheckSalePageContract {
    interface View {
        /**
         * Retrieves the current context.
         *
         * @return The current context, or null if the context is not available.
         */
        fun getContext(): Context?

        /**
         * Notifies the view that a wrapper has been swiped.
         *
         * @param wrapper The wrapper that has been swiped.
         * @param viewType The view type of the wrapper.
         * @param swipePosition The position of the wrapper that has been swiped.
         */
        fun notifyItemSwiped(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int, swipePosition: Int)

        /**
         * Refreshes the shopping cart view.
         */
        fun refreshCartView()

        /**
         * Shows a toast message to the user.
         *
         * @param message The message to be displayed in the toast.
         * @param duration The duration of the toast. Default value is Toast.LENGTH_SHORT.
         */
        fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT)

        /**
         * Restores the quantity of a wrapper to a specified value.
         *
         * @param wrapper The wrapper whose quantity is to be restored.
         * @param originalQty The quantity value to be restored.
         */
        fun restoreQty(wrapper: BaseShoppingCartSalePageWrapper, originalQty: Int)

        /**
         * Updates the shopping cart view with the provided ShoppingCartV4 object.
         *
         * @param shoppingCartV4 The shopping cart data, or null if there is none.
         */
        fun updateShoppingCart(shoppingCartV4: ShoppingCartV4?)

        /**
         * Shows the shopping cart with the provided shopping cart data.
         *
         * @param shoppingCartV4 The ShoppingCartV4 object containing the shopping cart data.
         */
        fun showShoppingCart(shoppingCartV4: ShoppingCartV4)

        /**
         * Shows the loading state of the shopping cart.
         */
        fun showLoading()

        /**
         * Hides the loading state of the shopping cart.
         */
        fun hideLoading()

        /**
         * Shows the progress bar in the shopping cart view.
         */
        fun showProgressBar()

        /**
         * Hides the progress bar in the shopping cart view.
         */
        fun hideProgressBar()

        /**
         * Shows the checkout button in the shopping cart view.
         */
        fun showCheckoutButton()

        /**
         * Shows the error message with the given message string.
         */
        fun showErrorMessage(message: String)

        /**
         * Dismisses any opened dialog.
         */
        fun dismissDialog()

        /**
         * Shows a confirmation dialog with an optional click listener.
         *
         * @param listener The click listener of the confirm button.
         */
        fun showConfirmDialog(listener: DialogInterface.OnClickListener?)

        /**
         * Shows a Confirm Message Dialogue with an optional click listener.
         **/
        fun showConfirmMessageDialogue(message: String, listener: DialogInterface.OnClickListener? = null)

        /**
         * Displays the given error code to the user.
         *
         * @param errorCode The error code to be displayed.
         */
        fun showErrorCode(errorCode: String?)

        /**
         * Shows the loading error and optionally an error code.
         *
         * @param throwable The exception that occurred.
         * @param errorCode The associated error code.
         */
        fun showLoadError(throwable: Throwable?, errorCode: String?)

        /**
         * Shows the retry state.
         */
        fun showRetry()

        /**
         * Shows a two-choice dialog with the given message, positive click listener, and neutral click listener.
         *
         * @param message The dialog message to display.
         * @param positiveClick The OnClickListener for the positive button.
         * @param neutralClick The OnClickListener for the neutral button.
         */
        fun showTwoChoiceDialog(message: String, positiveClick: DialogInterface.OnClickListener, neutralClick: DialogInterface.OnClickListener)

        /**
         * Resets the cart view.
         */
        fun resetCart()

        /**
         * Shows a promotion dialog with the given promotion count and a callback function.
         *
         * @param promotionCount The number of promotions.
         * @param onContinue The callback function to be executed when the user continues.
         */
        fun showPromotionDialog(promotionCount: Int, onContinue: () -> Unit)

        /**
         * Shows next step alert.
         */
        fun showNextStepAlert(wrapper: NextStepAlertWrapper)

        /**
         * Sets the loyalty point footer with the provided [data].
         * The [onDataChanged] callback is invoked with the updated [isLoyaltyPointSelected], [redeemPointUsage], and [redeemReason].
         *
         * @param data The loyalty point footer data wrapper.
         */
        fun setLoyaltyPointFooter(
            data: LoyaltyPointFooterDataWrapper,
            onDataChanged: (
                isLoyaltyPointSelected: Boolean,
                redeemPointUsage: BigDecimal?,
                redeemReason: BigDecimal?
            ) -> Unit
        )

        /**
         * Hides the shipping footer.
         */
        fun hideShippingFooter()

        /**
         * Display a list of cart items from the shopping cart to the view.
         *
         * @param shoppingCartDataList An ArrayList of IShoppingCartWrapper representing each cart item.
         */
        fun showCartItems(shoppingCartDataList: ArrayList<IShoppingCartWrapper>)

        /**
         * Returns the ShippingFooterController associated with this View.
         *
         * @return The ShippingFooterController instance associated with this View.
         */
        fun getShippingFooterController(): ShippingFooterController

        /**
         * Display a list of sold out items to the view.
         *
         * @param soldOutList A list of SalePageList representing the sold out items
         */
        fun showSoldOutItems(soldOutList: List<SalePageList>)

        /**
         * Hide the sold out dialogue from the view.
         */
        fun hideSoldOutDialog()

        /**
         * Display an empty cart state to the user.
         */
        fun showEmptyCart()

        /**
         * Display a warning that the purchase amount is not reached.
         *
         * @param unReachPurchaseExtraAmount The extra amount still needed.
         */
        fun showUnreachPurchaseAmount(unReachPurchaseExtraAmount: BigDecimal)

        /**
         * Shows the minimum purchase amount.
         *
         * @param priceLimit The price limit.
         */
        fun showMinimumAmount(priceLimit: BigDecimal)

        /**
         * Shows an alert about a price limit.
         *
         * @param priceLimit The price limit.
         */
        fun showPriceLimitAlert(priceLimit: BigDecimal)

        /**
         * Shows a dialog for optional types.
         *
         * @param wrapper The data model that contains optional type information.
         * @param optionalTypeDef The optional type definition.
         * @param optionalTypeId The ID of the optional type.
         * @param viewType The view type of the wrapper.
         */
        fun showOptionalTypeDialog(wrapper: BaseShoppingCartSalePageWrapper, optionalTypeDef: String, optionalTypeId: Int, viewType: Int)

        /**
         * Shows an optional type selection dialogue.
         *
         * @param wrapper The BaseShoppingCartSalePageWrapper instance.
         * @param optionalTypeDef The optional type definition.
         * @param optionalTypeId The ID of the optional type.
         * @param viewType The view type of the wrapper.
         */
        fun showOptionalTypeChooser(wrapper: BaseShoppingCartSalePageWrapper, optionalTypeDef: String, optionalTypeId: Int, viewType: Int)

        /**
         * Opens the given redirect URL.
         *
         * @param redirectUrl The URL to redirect to.
         */
        fun openRedirectUrl(redirectUrl: String)

        /**
         * Scrolls to the top of the shopping cart.
         */
        fun scrollToTop()

        fun onCartLoaded()

        fun showPriceLimit(priceLimit: BigDecimal)

        fun hideErrorMessage()
    }

    /**
     * The Presenter owns the cart state. View callbacks go through it so that it can reload the
     * cart and update the View.
     */
    interface Presenter {
        /**
         * Loads the shopping cart.
         */
        fun loadShoppingCart()

        /**
         * Selects a delivery period.
         *
         * @param selectedDeliveryPeriod The selected delivery period.
         */
        fun selectDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod)

        /**
         * Selects the maximum number of deliveries.
         *
         * @param selectedMaxDeliveryCount The selected maximum number of deliveries.
         */
        fun selectMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount)

        /**
         * Performs an action based on the given ButtonActionType.
         *
         * @param action The ButtonActionType to perform the action for.
         * @param redirectPath The redirect path
         */
        fun onButtonAction(action: ButtonActionType, redirectPath: String?)

        /**
         * called when sale page is selected
         *
         * @param wrapper The selected wrapper
         */
        fun onSalePageSelected(wrapper: BaseShoppingCartSalePageWrapper)

        /**
         * called when sale page quantity is increased.
         *
         * @param wrapper The wrapper being increased.
         * @param viewType The view type of the wrapper.
         */
        fun securityCheckToIncreaseSalePage(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int)

        /**
         * called when the option of a sale page is changed
         *
         * @param wrapper The wrapper that contains the sale page.
         * @param viewType The view type of the wrapper.
         */
        fun securityCheckToChangeSalePageOption(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int)

        /**
         * called when sale page is deleted
         *
         * @param wrapper The wrapper being deleted.
         */
        fun deleteSalePage(wrapper: BaseShoppingCartSalePageWrapper)

        /**
         * Validates the current state of the shopping cart.
         */
        fun validateCart()

        /**
         * Performs the checkout process for the shopping cart.
         */
        fun checkout()

        /**
         * Returns the current shopping cart.
         *
         * @return The current shopping cart, or null if no shopping cart is available.
         */
        fun getShoppingCartV4(): ShoppingCartV4?

        /**
         * Updates the wrapper at the specified index.
         *
         * @param index The index of the wrapper to update.
         * @param wrapper The new wrapper to replace the existing one.
         */
        fun updateWrapperAt(index: Int, wrapper: IShoppingCartWrapper)

        /**
         * Removes the shopping cart wrapper with the specified sale page ID.
         *
         * @param salePageId The ID of the sale page to be removed.
         */
        fun removeSalePageById(salePageId: Int)

        /**
         * Removes a sales page.
         *
         * @param wrapper The wrapper representing the sales page to be removed.
         */
        fun removeSalePage(wrapper: BaseShoppingCartSalePageWrapper)

        /**
         * Releases any resources held by the presenter.
         */
        fun release()

        /**
         * Called when a sale page has changed.
         */
        fun onSalePageChanged(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int)

        /**
         * Refreshes the cart state.
         */
        fun refresh()

        /**
         * Fetches the shopping cart sale list.
         *
         * @param shouldShowProgressBar Indicates whether or not to show the progress bar.
         */
        fun fetchShoppingCartSaleList(shouldShowProgressBar: Boolean = false)

        /**
         * Counts the items of the specified types in the shopping cart.
         *
         * @param types The types to count in the shopping cart.
         */
        fun countItemsOfTypes(vararg types: Int): Int

        /**
         * Restores the saved state from the bundle.
         *
         * @param bundle A bundle containing the saved state.
         */
        fun restoreState(bundle: Bundle?)

        fun claimAllCoupon()
    }
}
