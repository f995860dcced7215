/*
 * A process-wide singleton over a private preferences file that holds the shopping cart's preview
 * settings. The nullable preview type string is read and written through explicit calls, and the
 * preview-page flag is exposed through SharedPreferenceDelegate. Both use one SharedPreferences
 * opened from the context given to the first getInstance call.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.repo.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class ShoppingCartPrefs private constructor(context: Context) {
    companion object {
        private var instance: ShoppingCartPrefs? = null

        /**
         * The instance is checked once without a lock and again inside synchronized, so concurrent
         * first calls create a single object; contexts passed to later calls are ignored.
         */
        fun getInstance(context: Context): ShoppingCartPrefs {
            return instance ?: synchronized(this) {
                instance ?: ShoppingCartPrefs(context).also {
                    instance = it
                }
            }
        }

        private const val SHOPPING_CART_KEY = "com.torlanix.shoppingcart"

        //Key for the current preview type
        private val CURRENT_PREVIEW_TYPE = "com.torlanix.shareprefs.shopping.cart.current.preview.type"
        private const val IS_PREVIEW_PAGE_ENABLE_KEY = "com.torlanix.shareprefs.shopping.cart.is.preview.page.enable"
        private fun openSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(SHOPPING_CART_KEY, Context.MODE_PRIVATE)
        }
    }

    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        openSharedPreferences(context)
    }

    private val prefs: SharedPreferences by prefsLazy

    fun getCurrentPreviewType(): String? {
        // Returns null when no preview type has been stored yet.
        return prefs.getString(CURRENT_PREVIEW_TYPE, null)
    }

    fun setCurrentPreviewType(value: String?) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        prefs.edit().putString(CURRENT_PREVIEW_TYPE, value).commit()
    }

    private val previewPageEnableDelegate = SharedPreferenceDelegate(
        prefs = prefs,
        key = IS_PREVIEW_PAGE_ENABLE_KEY,
        default = false
    )

    var isPreviewPageEnable by previewPageEnableDelegate
}
