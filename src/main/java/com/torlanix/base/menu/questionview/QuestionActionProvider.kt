/*
 * Supplies the custom action view for a question menu item. onCreateActionView inflates a layout,
 * tints its icon with the sub-theme color and registers this provider as the view's click
 * listener. A tap then reaches onClick, which forwards it to whichever QuestionClickedListener was
 * last set.
 */
package com.torlanix.base.menu.questionview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.torlanix.base.menu.BaseActionProvider
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.createIconStateDrawableWithOptions
import com.torlanix.module.base.R

class QuestionActionProvider(context: Context) : BaseActionProvider(context) {

    /**
     * Optional; while null, taps on the action view are ignored.
     */
    private var clickedListener: QuestionClickedListener? = null

    fun setClickedListener(listener: QuestionClickedListener?) {
        this.clickedListener = listener
    }


    override fun onClick(v: View?) {
        this.clickedListener?.onQuestionClicked()
    }

    override fun onCreateActionView(): View {

        val view = LayoutInflater.from(context).inflate(R.layout.action_view_question, null)

        val icon = view.findViewById<ImageView>(R.id.action_view_question_icon)
        icon.setImageDrawable(createIconStateDrawableWithOptions(
                context,
                icon = R.string.ico_question,
                iconColor = CmsColor.getInstance().subThemeColor))

        // Without this line onClick never fires and taps do nothing.
        view.setOnClickListener(this)

        return view
    }
}
