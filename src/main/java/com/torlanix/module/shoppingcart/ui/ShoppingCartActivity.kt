package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.torlanix.base.modulecontract.shoppingcart.OnSendToCartCompleteListener
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.R
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The cart (the shopping cart route, ShoppingCartApplication.getActivityName): hosts the check of
 * the cart's lines ([ShoppingCartCheckSalePageFragment]), which fetches the shop's cart, of the
 * preview type its route names if any, into the cart module's data manager. Opened from a
 * send-to-cart link, it first sends the link's items to the cart (a refusal shows the shop's message).
 * The lines checked, its next step is the checkout and delivery
 * ([ShoppingCartCheckoutAndDeliveryFragment]); back returns to the lines.
 */
class ShoppingCartActivity : AbsShoppingCartDataActivity(),
    ShoppingCartCheckSalePageFragment.OnCheckSalePageDoneListener {

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_activity)
        setTitle(R.string.action_cart)
        progressBar = findViewById(R.id.shoppingcart_progressbar)
        // the cart's fetch sends the stored preview type
        ShoppingCartActivityArgs.fromBundle(intent.extras).previewType?.let {
            ShoppingCartPrefs.getInstance(this).setCurrentPreviewType(it)
        }
        if (savedInstanceState != null) return
        progressBar.visibility = View.VISIBLE
        val sendToCartParam = intent.getStringExtra(ShoppingCartNavigator.SEND_TO_CART_PARAM)
        if (sendToCartParam != null) {
            mIShoppingCartDataRepo?.sendToCart(compositeDisposableHelper, object : OnSendToCartCompleteListener {
                override fun onSendToCartSuccess() = showCart()

                override fun onSendToCartFailed(message: String?) {
                    if (!message.isNullOrEmpty()) Toast.makeText(this@ShoppingCartActivity, message, Toast.LENGTH_SHORT).show()
                    showCart()
                }
            }, sendToCartParam)
        } else {
            showCart()
        }
    }

    private fun showCart() {
        progressBar.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.shoppingcart_fragment_container, ShoppingCartCheckSalePageFragment())
            .commit()
    }

    override fun onCheckSalePageDone(shoppingCartV4: ShoppingCartV4?) {
        if (shoppingCartV4 == null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.shoppingcart_fragment_container, ShoppingCartCheckoutAndDeliveryFragment())
            .addToBackStack(null)
            .commit()
    }
}
