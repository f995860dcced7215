/*
 * A dialog that reads a promotion engine id from its arguments and builds a repo for it. The
 * shopping cart component injects that repo, and a factory makes a GiftSelectorViewModel over it.
 * The Compose view reads the view model's info and event. Each new event goes once through
 * onEvent, which shows a toast or a confirm dialog, or saves the choices and dismisses. The event
 * is then cleared. Any dismissal tells a parent that is the check-sale-page view to reload. Create
 * it through newInstance, since onCreate needs that argument.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageContract
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionInfo
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSelectorEvent
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui.GiftSelectorScreen

/**
 * The cart's gift selector for one gift promotion (a matched gift promotion's row): the steps'
 * gifts ([GiftSelectorScreen] over [GiftSelectorViewModel]). Its button saves the choices in the
 * cart's data manager (asking first when fewer are chosen than the promotion gives) and closes;
 * the cart then recalculates with the shop (its presenter's release, as for a calculate status).
 */
class GiftSelectorFragment : DialogFragment() {

    private lateinit var viewModel: GiftSelectorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
        // requireArguments throws when no arguments were set. A missing key reads as 0.
        val repo = GiftSelectorRepo(requireContext(), requireArguments().getInt(ARG_PROMOTION_ID))
        // Injection must come before the factory hands the repo to the view model.
        ComponentProvider.getShoppingCartComponent().injectGiftSelectorRepo(repo)
        viewModel = ViewModelProvider(this, GiftSelectorViewModelFactory(repo))[GiftSelectorViewModel::class.java]
        // Fetches on first creation. After a restore, it fetches only if the view model still
        // holds the empty info, for example when a new view model replaced the old one.
        if (savedInstanceState == null || viewModel.info.value == GiftPromotionInfo.empty) viewModel.fetch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Reading the state here ties the composition to it, so a new event recomposes the
                // content.
                val event = viewModel.event.value
                // Keyed on the event, so onEvent runs once per change of value, not on every
                // recomposition.
                LaunchedEffect(event) { onEvent(event) }
                MaterialTheme {
                    GiftSelectorScreen(viewModel.info.value, viewModel)
                }
            }
        }

    private fun onEvent(event: GiftSelectorEvent) {
        when (event) {
            is GiftSelectorEvent.Toast -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            is GiftSelectorEvent.NotFullySelectAlarm -> AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.shopping_cart_promotion_gift_selector_not_fully_selected, event.selectedGiftQty, event.totalAvailableQty))
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.emitSubmit() }
                .setNegativeButton(R.string.cancel, null)
                .show()
            // Saves first, then dismisses. The dismissal runs onDismiss, which asks the cart to
            // reload.
            GiftSelectorEvent.Submit -> {
                viewModel.submitSelection()
                dismiss()
            }
            // Returns early, so clearEvent is never called for the idle state.
            GiftSelectorEvent.Nothing -> return
        }
        // Reached after a toast, a dialog shown, or a submit.
        viewModel.clearEvent()
    }

    /**
     * Runs on every dismissal, including a cancel without submitting, so the parent reloads in
     * that case too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // the cart takes the gifts saved (a calculate status) to the shop
        (parentFragment as? ShoppingCartCheckSalePageContract.View)?.onCartLoaded()
    }

    companion object {
        /**
         * The same key is used by newInstance to write the id and by onCreate to read it.
         */
        private const val ARG_PROMOTION_ID = "promotionEngineId"

        fun newInstance(promotionEngineId: Int) = GiftSelectorFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PROMOTION_ID, promotionEngineId) }
        }
    }
}
