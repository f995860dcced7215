package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.modulecontract.coupon.CouponDispatchType
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageContract
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.CouponSelectorAdapter
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/**
 * The cart's coupon selector, opened over the check of the cart's lines (its coupon block and
 * shipping hint): the coupons the cart lists (shipping, e-coupons, gift coupons) and the promo code
 * applied, through [CouponSelectorViewModel]; a code keyed in is dispatched to the shop. The
 * confirm button saves the choices in the cart's data manager and closes; the cart then
 * recalculates them with the shop (its presenter's release, as it does for a calculate status).
 */
class CouponSelectorFragment : DialogFragment(), CouponSelectorAdapter.ClickListener {

    private lateinit var viewModel: CouponSelectorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
        val repo = CouponSelectorRepo(requireContext(), requireActivity() as IAbsShoppingCart)
        ComponentProvider.getShoppingCartComponent().injectCouponSelectorRepo(repo)
        viewModel = ViewModelProvider(this, CouponSelectorViewModelFactory(repo))[CouponSelectorViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_coupon_selector_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val keyIn = view.findViewById<EditText>(R.id.coupon_selector_key_in)
        val clearIcon = view.findViewById<View>(R.id.coupon_selector_key_in_clear)
        keyIn.addTextChangedListener(CouponSelectorKeyInTextWatcher(clearIcon))
        clearIcon.setOnClickListener { keyIn.text.clear() }
        view.findViewById<View>(R.id.coupon_selector_key_in_send).setOnClickListener {
            keyIn.text.toString().trim().takeIf { it.isNotEmpty() }?.let { viewModel.dispatch(it) }
        }
        val adapter = CouponSelectorAdapter(this)
        view.findViewById<RecyclerView>(R.id.coupon_selector_list).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        adapter.observeWrappers(viewModel.items, viewLifecycleOwner)
        view.findViewById<View>(R.id.coupon_selector_confirm).setOnClickListener {
            viewModel.saveSelection()
            dismiss()
        }
        val progress = view.findViewById<View>(R.id.coupon_selector_progress)
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.toast.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it.toastMessage, Toast.LENGTH_SHORT).show() }
        viewModel.dialog.observe(viewLifecycleOwner) { showDialog(it.dialogMessage, null) }
        viewModel.checkoutDialog.observe(viewLifecycleOwner) { showDialog(it.dialogMessage, it.positiveAction) }
        viewModel.dispatchDialog.observe(viewLifecycleOwner) { showDialog(it.dialogMessage, it.positiveAction) }
        viewModel.clearKeyInText.observe(viewLifecycleOwner) { keyIn.text.clear() }
        viewModel.closeSelector.observe(viewLifecycleOwner) { dismiss() }
        if (savedInstanceState == null || viewModel.items.value == null) viewModel.fetchCouponSelectorData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.submitSelection()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // the cart takes the choices saved (a calculate status) to the shop
        (parentFragment as? ShoppingCartCheckSalePageContract.View)?.onCartLoaded()
    }

    private fun showDialog(message: String, positiveAction: (() -> Unit)?) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> positiveAction?.invoke() }
            .show()
    }

    // ---- CouponSelectorAdapter.ClickListener, as the rows call it ----

    /** an e-coupon's check box */
    override fun onCouponUseClick(id: Long, slaveId: Long) = viewModel.selectECoupon(id, slaveId)

    /** a gift coupon's check box */
    override fun onCouponDetailClick(id: Long, slaveId: Long) = viewModel.selectGiftCoupon(id, slaveId)

    /** a shipping coupon's check box */
    override fun onCouponRemoveClick(id: Long, slaveId: Long) = viewModel.selectShippingCoupon(id, slaveId)

    /** an e-coupon's detail: the coupon's products */
    override fun onCouponInfoClick(id: Long, slaveId: Long) {
        NyRouteDestinations.couponProductRoute(id, slaveId, "arg_from_my_coupon").navigate(requireContext())
    }

    /** a shipping coupon's detail: the coupon's products */
    override fun onCouponSelectClick(id: Long, slaveId: Long) {
        NyRouteDestinations.couponProductRoute(id, slaveId, "arg_from_my_coupon").navigate(requireContext())
    }

    /** a gift coupon's detail */
    override fun onCouponClick(id: Long, slaveId: Long, dispatchType: CouponDispatchType?) {
        NyRouteDestinations.couponDetailRouteFull(id, slaveId, "arg_from_direct_gift_coupon_list").navigate(requireContext())
    }

    /** the promo code's cancel: the code is taken off the cart */
    override fun onPromoCodeClick() = viewModel.checkoutSelection()
}
