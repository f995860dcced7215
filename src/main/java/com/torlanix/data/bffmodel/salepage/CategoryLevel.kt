/*
 * Parcelable value holding a category's id, name and level number.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryLevel(
    val id: Int,
    val name: String,
    val level: Int
) : Parcelable
