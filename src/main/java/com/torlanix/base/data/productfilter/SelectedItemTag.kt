/*
 * Parcelable pair that identifies one selected filter tag within its group.
 */
package com.torlanix.base.data.productfilter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedItemTag(
    val groupId: String,
    val tagId: String,
) : Parcelable
