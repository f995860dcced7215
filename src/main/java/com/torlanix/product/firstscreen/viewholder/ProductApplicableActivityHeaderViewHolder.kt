/*
 * Shows the header row of a product's applicable activities and, when the model allows it, a
 * see-all link with an arrow. Tapping the link opens a dialog fragment listing the model's
 * activities. The holder keeps at most one dialog reference and dismisses the previous dialog
 * before creating a new one.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.activities.ProductActivityDialogFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.firstscreen.model.ProductApplicableActivityHeaderModel

class ProductApplicableActivityHeaderViewHolder(itemView: View) :
    MultiViewHolder<ProductApplicableActivityHeaderModel>(itemView) {

    private val seeAllText: TextView = itemView.findViewById(R.id.see_all_text)
    private val arrowIcon: IconTextView = itemView.findViewById(R.id.arrow_icon)
    private var activityDialog: ProductActivityDialogFragment? = null

    override fun bind(
        element: ProductApplicableActivityHeaderModel,
        position: Int
    ) {
        // When see-all is not allowed both views are hidden; the click listener from an earlier
        // bind stays set, but a gone view cannot be tapped.
        if (element != null && element.isShowSeeAll()) {
            seeAllText.visibility = View.VISIBLE
            arrowIcon.visibility = View.VISIBLE
            seeAllText.setOnClickListener {
                onSeeAllClick(element, it)
            }
        } else {
            seeAllText.visibility = View.GONE
            arrowIcon.visibility = View.GONE
        }
    }

    private fun onSeeAllClick(model: ProductApplicableActivityHeaderModel, seeAllText: View) {
        this.showActivityDialog(model.activities)
    }

    private fun showActivityDialog(activities: List<ProductApplicableActivityDetailModel>) {
        // Closing the earlier dialog first keeps repeated taps from stacking several dialogs on
        // screen.
        dismissDialog(activityDialog)
        // If the item's context is not a FragmentActivity, the new fragment is still created and
        // stored but never shown.
        activityDialog = ProductActivityDialogFragment.newInstance(activities)
        (itemView.context as? FragmentActivity)?.supportFragmentManager?.let {
            activityDialog?.show(
                it,
                TAG_APPLICABLE_ACTIVITY
            )
        }
    }

    private fun dismissDialog(dialog: ProductActivityDialogFragment?) {
        dialog?.dismiss()
    }

    companion object {
        /**
         * Fragment tag under which the dialog is added to the fragment manager.
         */
        private const val TAG_APPLICABLE_ACTIVITY = "ApplicableActivity"
    }
}
