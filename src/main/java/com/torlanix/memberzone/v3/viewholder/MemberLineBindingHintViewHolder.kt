/*
 * Shows a banner with reward wording and a tappable "bind" link, plus a close button. bind only
 * acts on MemberLineBindingHint data, and setup then paints the background, wires the close button
 * and builds the styled text. Closing records the dismissal through MemberHelper and then passes
 * the holder's adapter position to the listener registered through setClickListener. The bind link
 * calls the data's own onBindClick.
 */
package com.torlanix.memberzone.v3.viewholder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.databinding.MemberzoneMemberLineBindingHintItemBinding
import com.torlanix.memberzone.linebind.LineBindingWordingHelper
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.sectiondata.MemberLineBindingHint
import com.torlanix.module.base.R
import com.torlanix.sidebar.helper.MemberHelper

@StabilityInferred(parameters = 0)
class MemberLineBindingHintViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {

    private val binding = MemberzoneMemberLineBindingHintItemBinding.bind(itemView)

    /**
     * Stays null until setClickListener is called; a close before then still records the dismissal
     * but notifies no one.
     */
    private var clickListener: ((position: Int) -> Unit)? = null

    override fun bind(data: IMemberZoneData, position: Int) {
        // Any other data type leaves the views as they were last set up.
        if (data is MemberLineBindingHint) {
            setup(data)
        }
    }

    fun setClickListener(clickListener: (position: Int) -> Unit) {
        this.clickListener = clickListener
    }

    // Dismisses the hint and reports the adapter position to the listener
    private fun onHintClicked() {
        MemberHelper(itemView.context).setLineBindingHintClosed()
        // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) if the holder
        // is no longer bound.
        clickListener?.invoke(this.absoluteAdapterPosition)
    }

    private fun setup(data: MemberLineBindingHint) {
        binding.hintLayout.setBackgroundColor(CmsColor.getInstance().mainThemeColor)
        binding.closeButton.setOnClickListener { onHintClicked() }

        val text = LineBindingWordingHelper(itemView.context, data.rewardInfo).getHintWording()
        // The trailing space after the wording separates the black text from the clickable link
        // text.
        val spannableString = SpannableStringBuilder()
            .appendWithSpans(
                "$text ",
                ForegroundColorSpan(itemView.context.getColor(R.color.cms_color_black))
            )
            .appendWithSpans(
                itemView.context.getString(com.torlanix.R.string.member_zone_line_binding_hint_bind),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        data.onBindClick()
                    }
                }
            )

        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan and
        // the bind link would do nothing.
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()
        binding.hintText.text = spannableString
    }
}
