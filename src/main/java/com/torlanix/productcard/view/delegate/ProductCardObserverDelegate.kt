/*
 * Wires one product card view to a ProductCardViewModel for a single sale page. bind fetches the
 * view model from the given store owner and asks it to refresh stock. When the view is a
 * ProductCardView, bind subscribes the card to that page's info and view events through an
 * ObservationController. It also installs click handlers that send favorite, cart and item clicks
 * back through the view model. clear removes the observers that bind registered through the same
 * controller.
 */
package com.torlanix.productcard.view.delegate

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.base.utils.ViewUtils
import com.torlanix.product.RestrictedProduct
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.productcard.view.salepagegroup.ProductCardGroupView
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.productcard.viewmodel.livedatamap.ObservationController

@StabilityInferred(parameters = 0)
class ProductCardObserverDelegate(val context: Context, val view: View) : ProductCardObserver {
    /**
     * Collects every observation that bind registers, so clear can drop them in one call.
     */
    val observationController = ObservationController()

    override fun clear() {
        observationController.clearObservers()
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {

        // Cards bound with the same store owner receive the same ProductCardViewModel instance.
        val viewModel = ViewModelProvider(viewModelStoreOwner, ProductCardViewModelFactory(context))
            .get(ProductCardViewModel::class.java)

        viewModel.refreshStock(salePageId)

        if (view is ProductCardView) {
            observationController.observe(viewModel.salePageInfos, lifecycleOwner, salePageId) { salePageInfo ->
                view.setup(salePageInfo)
            }
            // A new event observer, and with it a new progress dialog, is created on every bind
            // call.
            observationController.observe(viewModel.viewEvents, lifecycleOwner, salePageId, ProductCardViewEventObserver(context))

            ViewUtils.setThrottledClickListener(view.favoriteButton, 1000) {
                view.onFavoriteButtonClickListener?.also { listener ->
                    viewModel.outputSalePageInfo(salePageId) { position, salePageInfo ->
                        listener.invoke(salePageInfo)
                    }
                }

                // The button is flipped locally before the view model call, so it shows the new
                // state at once. A favorite is removed and anything else is added.
                if (view.favoriteButton.isFavorite()) {
                    view.favoriteButton.setChecked(false)
                    viewModel.removeFavoriteProduct(salePageId)
                } else {
                    view.favoriteButton.setChecked(true)
                    viewModel.addFavoriteProduct(salePageId)
                }
            }

            ViewUtils.setThrottledClickListener(view.addShoppingCartButton, 1000) {

                // The outside callback and the add-to-cart request both run inside this callback,
                // so neither happens unless the view model delivers info for this sale page.
                viewModel.outputSalePageInfo(salePageId) { position, salePageInfo ->
                    view.onShoppingCartButtonClickListener?.invoke(salePageInfo)
                    viewModel.addToShoppingCart(salePageId)
                }
            }

            // The click handler is installed only if a listener is already set when bind runs; a
            // listener assigned later gets no wiring from here.
            view.itemViewClickListener?.also { listener ->
                view.setOnClickListener {
                    // Restricted products must be confirmed in a dialog before the click is passed on
                    if (viewModel.isRestrictedPurchase(salePageId)) {
                        // For restricted products, the item listener fires only from the dialog's
                        // button handler.
                        RestrictedProduct.showRestrictedDialog(context, DialogInterface.OnClickListener { _, _ ->
                            viewModel.outputSalePageInfo(salePageId) { position, salePageInfo ->
                                listener.onItemClick(salePageInfo, position)
                            }
                        })
                    } else {
                        viewModel.outputSalePageInfo(salePageId) { position, salePageInfo ->
                            listener.onItemClick(salePageInfo, position)
                        }
                    }
                }
            }
        }

        // This is checked apart from the ProductCardView branch, so a view of both types gets both
        // sets of wiring.
        if (view is ProductCardGroupView) {
            view.salePageGroupView.setOnGroupItemClickListener { position ->
                viewModel.getProductGroupItem(salePageId, position)
            }
        }
    }
}
