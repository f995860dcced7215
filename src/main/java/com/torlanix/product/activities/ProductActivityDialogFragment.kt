/*
 * Shows a product's applicable activities in a bottom sheet that fills three quarters of the
 * window. newInstance stores the list on the fragment, onAttach sizes the sheet, and
 * onCreateContentView builds the view. That view is filled with the stored list and hands each tap
 * to ApplicableActivityOnClickHelper.
 */
package com.torlanix.product.activities

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.utils.BackPressedHandler
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

class ProductActivityDialogFragment : NyBottomSheetDialogFragment(), BackPressedHandler {

    private var activityView: ProductActivityView? = null
    private var activityDetailModels: List<ProductApplicableActivityDetailModel>? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When no list was given, the view is left without activities.
        activityView = ProductActivityView(context).also {
            activityDetailModels?.let { data ->
                it.setActivities(data)
            }
            val onClickHelper = ApplicableActivityOnClickHelper()

            // The sheet is dismissed first, and the helper then navigates with the view's own
            // context rather than the fragment's.
            it.setOnActivityClickListener { activityDetailModel ->
                dismiss()
                onClickHelper.handleActivityClick(activityDetailModel!!, context = it.context)
            }
            it.setOnDismissListener {
                dismiss()
            }
        }

        return activityView!!
    }

    /**
     * Back presses are consumed by closing the sheet, so true is always returned.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val ctx = context
        val windowHeight = UiUtils.getWindowHeight(ctx)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            (windowHeight * 0.75).toInt(),
        )
        params.gravity = Gravity.BOTTOM
        // The top margin is the remaining quarter: a window of 2000 px gives a height of 1500 and
        // a top margin of 500.
        params.topMargin = windowHeight - params.height
        setContentLayoutParams(params)
    }

    companion object {

        fun newInstance(
            activitiesDetailModel: List<ProductApplicableActivityDetailModel>?,
        ): ProductActivityDialogFragment {
            return ProductActivityDialogFragment().also {
                it.activityDetailModels = activitiesDetailModel
            }
        }
    }
}
