/*
 * Shows one catering reservation order as a card: the constructor inflates the layout into this
 * view, each child view is looked up once on first use, and setup copies the order's text fields
 * before choosing the picture. The picture depends on the service type and, for table
 * reservations, on the reservation state; combinations not handled leave the image view as it was,
 * which matters when a recycled card is set up again.
 */
package com.torlanix.cms.views.inline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R
import com.torlanix.base.enumator.CateringReservationState
import com.torlanix.base.enumator.CateringServiceType
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.utils.ImageLoader
import com.torlanix.cms.item.CmsItemCateringReservationOrderData

@StabilityInferred(parameters = 0)
class CmsCateringReservationOrdersCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleLinearLayout(context, attrs) {
    /**
     * Inflating with attachToRoot true returns this layout itself, so every lookup below searches
     * the card's own children.
     */
    private val rootView: View = LayoutInflater
        .from(context)
        .inflate(R.layout.catering_reservation_order_card_component, this, true)

    /**
     * Each lazy view is found on first access and then cached; day, state, time and image are
     * public so callers can reach them directly.
     */
    val day by lazy { findDayView() }

    private val month by lazy { findMonthView() }

    val state by lazy { findStateView() }

    val time by lazy { findTimeView() }

    private val desc1 by lazy { findDesc1View() }

    private val desc2 by lazy { findDesc2View() }

    val image by lazy { findImageView() }

    private val brandName by lazy { findBrandNameView() }

    private fun findDayView(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_day)
    }

    private fun findMonthView(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_month)
    }

    private fun findStateView(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_state)
    }

    private fun findTimeView(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_time)
    }

    private fun findDesc1View(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_desc1)
    }

    private fun findDesc2View(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_desc2)
    }

    private fun findImageView(): ImageView {
        return rootView.findViewById(R.id.catering_reservation_order_card_image)
    }

    private fun findBrandNameView(): TextView {
        return rootView.findViewById(R.id.catering_reservation_order_card_brand)
    }

    private fun setImageView(order: CmsItemCateringReservationOrderData) {
            // Takeout or delivery uses the order's drawable resource when present; if imageRes is
            // null the previous picture stays.
            when (CateringServiceType.from(order.serviceType)) {
                CateringServiceType.TAKEOUT_OR_DELIVERY -> {
                    order.imageRes?.let {
                        image.setImageResource(it)
                    }
                }
                CateringServiceType.RESERVATION_TABLE -> {
                    when (CateringReservationState.from(order.state)) {
                        CateringReservationState.WAITING -> {
                            // A waiting table reservation loads the store picture from its link
                            // through ImageLoader, and a null or empty link falls back to the
                            // empty-booking drawable.
                            if (order.storeImageLink?.isNotEmpty() == true) {
                                ImageLoader.getInstance(ApplicationProvider.getInstance().getContext())
                                    .loadImageDefault(order.storeImageLink, image)
                            } else {
                                image.setImageResource(R.drawable.img_empty_booking)
                            }
                        }
                        // A seated reservation always shows the check-in drawable, whatever store
                        // link the order has.
                        CateringReservationState.SEATED -> {
                            image.setImageResource(R.drawable.checkin)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

    fun setup(order: CmsItemCateringReservationOrderData) {
        state.text = order.stateText
        day.text = order.day
        month.text = order.month
        time.text = order.time
        desc1.text = order.desc1
        desc2.text = order.desc2
        brandName.text = order.brandName
        // Every text field is overwritten on each call, so a reused card keeps no text from its
        // previous order; only the image may carry over, as described in setImageView.
        setImageView(order)
    }
}
