/*
 * Holds the info header row and passes the notification strings to the header view for display.
 */
package com.torlanix.trace.backinstock

import android.text.SpannableString
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.view.InfoHeaderView

internal class BackInStockHeaderViewHolder(
    private val infoHeaderView: InfoHeaderView
) : RecyclerView.ViewHolder(infoHeaderView) {

    fun bindStrings(listString: List<SpannableString>) {
        infoHeaderView.showInfo(listString)
    }
}
