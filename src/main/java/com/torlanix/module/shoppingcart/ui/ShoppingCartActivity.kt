package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.torlanix.base.modulecontract.shoppingcart.OnSendToCartCompleteListener
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.R

/**
 * The cart (the shopping cart route, ShoppingCartApplication.getActivityName): fetches the shop's
 * cart, of the preview type its route names if any, into the cart module's data manager, and shows
 * the empty cart when it has no lines. Opened from a send-to-cart link, it first sends the link's
 * items to the cart (a refusal shows the shop's message).
 */
class ShoppingCartActivity : AbsShoppingCartDataActivity() {

    private lateinit var progressBar: ProgressBar
    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_activity)
        setTitle(R.string.action_cart)
        progressBar = findViewById(R.id.shoppingcart_progressbar)
        emptyText = findViewById(R.id.shoppingcart_empty_text)
        // the cart's fetch sends the stored preview type
        ShoppingCartActivityArgs.fromBundle(intent.extras).previewType?.let {
            ShoppingCartPrefs.getInstance(this).setCurrentPreviewType(it)
        }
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
        loadShoppingCart(
            { cart ->
                progressBar.visibility = View.GONE
                val isEmpty = cart.shoppingCartData.salePageGroupList.orEmpty().all { it.salePageList.isNullOrEmpty() }
                emptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
            },
            { _, _, _ -> progressBar.visibility = View.GONE },
        )
    }
}
