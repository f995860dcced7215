/*
 * Turns a store location's data into small label views. buildTags decides which labels apply and
 * in what order, taking each text from O2OTagTextRepo. createTagViews then renders each label as a
 * 12sp TextView styled through CmsColor. A null location yields an empty list.
 */
package com.torlanix.o2oshop.dotNet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.newo2o.BusinessType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout

class O2OTagGenerator(val textRepo: O2OTagTextRepo) {

    constructor(context: Context) : this(O2OTagTextRepo(context))

    data class O2OTag(
        val isEmphasisTag: Boolean,
        val text: String,
    )

    fun createTagViews(data: LocationListDataList?): List<View> {
        return (data?.let { buildTags(it) } ?: emptyList())
            .let { items ->
                val params = StackLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // All views share one wrap-content LayoutParams instance, and each is created with
                // the repo's context.
                items.map { tag ->
                    TextView(textRepo.getContext()).also {
                        it.text = tag.text
                        it.textSize = 12f
                        it.layoutParams = params
                        // Every side gets 4dp, converted to pixels with the view's display
                        // density.
                        it.setPadding(
                            UiUtils.dpToPx(4f, it.context.resources.displayMetrics),
                            UiUtils.dpToPx(4f, it.context.resources.displayMetrics),
                            UiUtils.dpToPx(4f, it.context.resources.displayMetrics),
                            UiUtils.dpToPx(4f, it.context.resources.displayMetrics),
                        )
                        if (tag.isEmphasisTag) {
                            CmsColor.getInstance().applyEmphasisTagStyle(it)
                        } else {
                            CmsColor.getInstance().applyGeneralTagStyle(it)
                        }
                    }
                }
            }
    }

    @VisibleForTesting
    fun buildTags(data: LocationListDataList): List<O2OTag> {
        return mutableListOf<O2OTag>().apply {
            // Only Dealer and Direct add a business tag; any other value adds none.
            when (data.businessType) {
                BusinessType.Dealer -> add(
                    O2OTag(
                        isEmphasisTag = true,
                        text = textRepo.getDealerText(),
                    ),
                )

                BusinessType.Direct -> add(
                    O2OTag(
                        isEmphasisTag = true,
                        text = textRepo.getDirectText(),
                    ),
                )

                else -> {}
            }
            // Pickup is an emphasis tag like the business type; every later tag is general.
            if (data.isAvailableLocationPickup) {
                add(O2OTag(true, textRepo.getPickupText()))
            }

            // These amenity fields are integers, and only exactly 1 adds a tag.
            if (data.creditCard == 1) {
                add(O2OTag(false, textRepo.getCreditCardText()))
            }
            if (data.wifi == 1) {
                add(O2OTag(false, textRepo.getWifiText()))
            }
            if (data.parking == 1) {
                add(O2OTag(false, textRepo.getParkingText()))
            }
            if (data.isAcceptTravelCard) {
                add(O2OTag(false, textRepo.getTravelCardText()))
            }
        }
    }
}
