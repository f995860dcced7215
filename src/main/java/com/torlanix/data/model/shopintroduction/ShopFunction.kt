/*
 * Parcelable shop function entry with no fields, so Gson keeps nothing of it.
 */
package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShopFunction() : Parcelable
