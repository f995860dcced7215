/*
 * Renders the reservation data as a vertical list of text rows, one for each brand, going through
 * the services in order.
 */
package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.cms.model.data.CmsCateringReservation

/** The CMS catering reservation module: each reservation service with its brands' names. */
class CmsReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setup(data: CmsCateringReservation) {
        // Clears earlier rows, so calling setup again replaces the list rather than adding to it;
        // a service without brands adds nothing.
        removeAllViews()
        data.reservationServiceList.forEach { service ->
            service.brands.forEach { brand ->
                addView(TextView(context).apply { text = brand.name })
            }
        }
    }
}
