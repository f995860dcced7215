/*
 * Forwards app activity to the Insider SDK: product, listing, home and cart visits, cart changes,
 * purchases, checkout steps, login state and custom events. Each instance reads Insider.Instance
 * lazily on first use and reuses it afterwards. Product payloads are built with createNewProduct,
 * using a one-element category array that falls back to "000000" when no category is given. Stock
 * flags are set on each call. Several methods also overwrite "last ..." custom attributes on the
 * current user. InsiderLocale maps the configured country code to the locale string applied by
 * applyLocale.
 */
package com.torlanix.analytics

import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyiwebview.jsievent.track.CheckoutProgressEvent
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers

class InsiderEventUtils {
    /**
     * lazy delays reading Insider.Instance until the first access through insider, then keeps that
     * value for this instance.
     */
    private val insiderHolder = lazy { Insider.Instance }

    private val insider: Insider
        get() = insiderHolder.value

    fun applyLocale() {
        insider.currentUser.setLocale(InsiderLocale.getLocale())
    }

    fun login(id: String?) {
        with(insider.currentUser) {
            val insiderIdentifiers = InsiderIdentifiers().apply {
                addUserID(id)
            }
            this.login(insiderIdentifiers)
        }
    }

    fun logout() {
        insider.currentUser.logout()
    }

    fun trackHomeTab(position: Int) {
        // Only positions 0 to 2 map to event names. Any other position gives an empty name, and
        // nothing is sent.
        val event = when (position) {
            0 -> "home_page_button_tab_1"
            1 -> "home_page_button_tab_2"
            2 -> "home_page_button_tab_3"
            else -> ""
        }
        if (event.isNotEmpty())
            trackEvent(event)
    }

    fun trackProductView(
        productId: String?,
        name: String?,
        categoryId: Int?,
        categoryName: String?,
        imageUrl: String?,
        price: Double,
        currency: String?,
        hasStock: Boolean
    ) {
        // A null categoryId becomes "000000". The stock count is 1 or 0, taken from hasStock
        // rather than from a real quantity.
        insider.visitProductDetailPage(
            insider.createNewProduct(
                productId,
                name,
                arrayOf(categoryId?.toString() ?: "000000"),
                imageUrl,
                price,
                currency
            ).apply {
                this.setInStock(hasStock)
                this.setStock(if (hasStock) 1 else 0)
            })
        // Also stores the name, price and category name as last-visited attributes, replacing
        // earlier values.
        insider.currentUser.apply {
            setCustomAttributeWithString("last_visited_product_page_name", name)
            setCustomAttributeWithDouble("last_visited_product_page_price", price)
            setCustomAttributeWithString("last_visited_product_category", categoryName)
        }
    }

    fun trackHomeVisit() {
        insider.visitHomePage()
    }

    fun trackSmartRecommendationClick(recommendationId: Int, salePageId: String?, name: String?, categoryId: String?, imageUrl: String?, price: Double?, currency: String?) {
        insider.clickSmartRecommendationProduct(recommendationId, insider.createNewProduct(
            salePageId,
            name,
            arrayOf(categoryId ?: "000000"),
            imageUrl,
            price ?: 0.0,
            currency).apply {
            // A clicked recommendation is always reported in stock with quantity 1. A null price
            // becomes 0.0.
            this.setInStock(true)
            this.setStock(1)
        })
    }

    fun trackListingVisit(categoryId: String?, name: String?) {
        insider.visitListingPage(arrayOf(categoryId ?: "000000"))
        insider.currentUser.setCustomAttributeWithString("last_visited_category_page_name", name)
    }

    fun trackSignUp() {
        insider.signUpConfirmation()
    }

    fun addToCart(salePageId: String?, name: String?, categoryId: String?, imageUrl: String?, price: Double?, currency: String?) {
        // The cart item is always reported in stock with quantity 1, and a null price becomes 0.0.
        insider.currentUser.setCustomAttributeWithString("last_item_added_to_cart_name", name)
        insider.itemAddedToCart(insider.createNewProduct(
            salePageId,
            name,
            arrayOf(categoryId ?: "000000"),
            imageUrl,
            price ?: 0.0,
            currency
        ).apply {
            this.setStock(1)
            this.setInStock(true)
        })
    }

    fun removeFromCart(salePageId: String?) {
        insider.itemRemovedFromCart(salePageId)
    }

    fun addToWishlist(name: String?) {
        insider.currentUser.setCustomAttributeWithString("last_item_added_to_wishlist_name", name)
    }

    fun trackPurchase(saleId: String?, products: List<TrackingSalePage>?) {
        // Each product goes out in its own itemPurchased call under the same saleId. Its category
        // id is also collected for the attribute set after the loop.
        val categoryIds: ArrayList<String> = arrayListOf()
        products?.forEach {
            categoryIds.add(it.categoryId ?: "000000")
            val insiderProduct = insider.createNewProduct(
                it.salePageId,
                it.title,
                arrayOf(it.categoryId ?: "000000"),
                it.imageUrl,
                it.price ?: 0.0,
                it.currency
            ).apply {
                this.setInStock(it.hasStock ?: true)
                // A null hasStock counts as in stock. A missing, zero or negative stockQty becomes
                // 1; for example, 0 gives 1 and 5 gives 5.
                this.setStock((it.stockQty?.takeIf { c -> c > 0 }) ?: 1)
            }
            insider.itemPurchased(saleId, insiderProduct)
        }

        // Runs even when products is null, so the attribute is then set to an empty array.
        insider.currentUser.setCustomAttributeWithArray("last_purchased_category", categoryIds.toTypedArray())
    }

    internal fun trackCheckoutProgress(step: Int, products: List<CheckoutProgressEvent.Product>?) {
        // Step 1 sends the cart page with all its products and step 2 sends a custom event. Any
        // other step does nothing.
        when (step) {
            //購物車結帳
            1 -> {
                // A null product list skips the cart-page call entirely. An empty list still sends
                // an empty array.
                products?.let {
                    insider.visitCartPage(it.map { jsieventProduct ->
                        insider.createNewProduct(
                            jsieventProduct.productId,
                            jsieventProduct.name,
                            arrayOf(jsieventProduct.categoryId ?: "000000"),
                            jsieventProduct.imageUrl,
                            jsieventProduct.price?.toDouble() ?: 0.0,
                            jsieventProduct.currency,
                        ).apply {
                            // Unlike trackPurchase, a null hasStock here counts as out of stock.
                            setInStock(jsieventProduct.hasStock ?: false)
                            setStock((jsieventProduct.stockQty?.takeIf { c -> c > 0 }) ?: 1)
                        }
                    }.toTypedArray())
                }
            }
            //結帳頁面
            2 -> {
                trackEvent("checkout_page_viewed")
            }
        }
    }

    fun clearCart() {
        insider.cartCleared()
    }

    fun trackEvent(eventName: String) {
        // Tags the named event and finishes it with build(), with no extra parameters.
        insider.tagEvent(eventName).build()
    }

    enum class InsiderLocale(private val locale: String) {
        TW("zh_tw"),
        HK("en_HK"),
        MY("en_MY");

        companion object {
            fun getLocale(): String {
                // Matches enum names against the configured country code, ignoring case; for
                // example, "hk" gives "en_HK". An unknown or null code falls back to TW's "zh_tw".
                return values().firstOrNull { it.name.equals(NyConfigV2.getCountryCode(), ignoreCase = true) }?.getLocale() ?: TW.getLocale()
            }
        }

        fun getLocale(): String {
            return locale
        }
    }

    companion object
}
