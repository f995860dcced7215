/*
 * Models an alert parsed by Gson: a message, a show-popup flag and optional left and right
 * buttons, all nullable; @Parcelize generates its Parcelable code.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NextStepAlert(
    @SerializedName("MainMessage")
    val message: String?,
    @SerializedName("IsShowPopup")
    val isShowPopup: Boolean?,
    @SerializedName("LeftButton")
    val leftButton: ButtonAction?,
    @SerializedName("RightButton")
    val rightButton: ButtonAction?,
): Parcelable {

    /**
     * Each button is three nullable strings read from the ButtonAction keys and parcelled the same
     * way.
     */
    @Parcelize
    data class ButtonAction(
        @SerializedName("ButtonActionName")
        val name: String?,
        @SerializedName("ButtonActionType")
        val type: String?,
        @SerializedName("ButtonActionPath")
        val path: String?,
    ): Parcelable
}
