/*
 * Parcelable category reference with id, name and optional hierarchy levels, generated by
 * Parcelize.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedCategory(
    val categoryId: Int,
    val categoryName: String,
    val categoryHierarchy: List<CategoryLevel>?
) : Parcelable
