package com.torlanix.memberzone

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.memberzone.models.MemberConsumeInfo

/**
 * Adds one row per consumption info to [container] (layout memberzone_consume_item): a rule's
 * title and value, or, for the footer row, only its text (when the trade data was last updated).
 */
internal fun addConsumeRows(container: LinearLayout, infos: List<MemberConsumeInfo>) {
    val inflater = LayoutInflater.from(container.context)
    infos.forEach { info ->
        val row = inflater.inflate(R.layout.memberzone_consume_item, container, false)
        row.findViewById<TextView>(R.id.consume_item_title).text = info.title
        val value = row.findViewById<TextView>(R.id.consume_item_value)
        if (info.type == ConsumeTypeEnum.FOOTER.getName()) {
            value.visibility = View.GONE
        } else {
            value.text = info.value
            value.visibility = View.VISIBLE
        }
        container.addView(row)
    }
}
