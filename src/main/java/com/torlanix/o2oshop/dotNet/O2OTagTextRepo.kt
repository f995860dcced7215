/*
 * Supplies the store tag labels from the context's string resources; each getter reads its
 * resource on every call, and every getter except getContext is open, so a subclass can return
 * other text.
 */
package com.torlanix.o2oshop.dotNet

import android.content.Context
import com.torlanix.R

/** The texts of the store list's tags (O2OTagGenerator), from the app's strings. */
open class O2OTagTextRepo(private val context: Context) {
    /**
     * Returns the same Context that the texts are read from.
     */
    fun getContext(): Context = context
    open fun getDealerText(): String = context.getString(R.string.o2o_tag_dealer)
    open fun getDirectText(): String = context.getString(R.string.o2o_tag_direct)
    open fun getPickupText(): String = context.getString(R.string.o2o_tag_pickup)
    open fun getCreditCardText(): String = context.getString(R.string.o2o_tag_credit_card)
    open fun getWifiText(): String = context.getString(R.string.o2o_tag_wifi)
    open fun getParkingText(): String = context.getString(R.string.o2o_tag_parking)
    open fun getTravelCardText(): String = context.getString(R.string.o2o_tag_travel_card)
}
