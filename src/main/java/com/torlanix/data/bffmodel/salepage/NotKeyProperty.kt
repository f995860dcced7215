/*
 * Parcelable title and content lines for one non-key product property, built from the extra query
 * result.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import com.torlanix.graphql.api.Android_salePage_extraQuery
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotKeyProperty(
    val title: String,
    val contentList: List<String>,
) : Parcelable {
    /**
     * A null source gives an empty title and an empty list, and null lines are dropped.
     */
    constructor(bffSubInfoNotKeyPropertyList: Android_salePage_extraQuery.NotKeyPropertyList?) :
        this(
            title = bffSubInfoNotKeyPropertyList?.title ?: "",
            contentList = bffSubInfoNotKeyPropertyList?.contentList?.filterNotNull() ?: emptyList(),
        )
}
