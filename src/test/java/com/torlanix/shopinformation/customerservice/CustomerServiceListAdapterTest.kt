/*
 * Builds CustomerServiceListAdapter directly with a single phone entry and binds its rows into a
 * plain FrameLayout. It checks the item count, the view holder class per position, and the phone
 * row's bound texts.
 */
package com.torlanix.shopinformation.customerservice

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.torlanix.R
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.shopinformation.customerservice.viewholder.CustomerServiceItemViewHolder
import com.torlanix.shopinformation.customerservice.viewholder.CustomerServiceQuestionViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shop information screen's customer service tab: one row per service, bound by its type,
 * then the "send a question" row last.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceListAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun servicesThenQuestionRow() {
        // The type picks the row's title string, and the second argument is what the row shows as
        // its content, as asserted below.
        val phone = CustomerService(CustomServiceType.Phone, "02-1234-5678", "", null, null)
        // One entry gives an item count of two: the entry, then the question row.
        val adapter = CustomerServiceListAdapter(true, listOf(phone))
        val parent = FrameLayout(context)

        assertEquals(2, adapter.itemCount)
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // Binding position 0 fills the row's views, which the text assertions below read back.
        adapter.onBindViewHolder(row, 0)
        assertTrue(row is CustomerServiceItemViewHolder)
        assertEquals(context.getString(R.string.shop_customer_phone), row.itemView.findViewById<TextView>(R.id.item_title).text.toString())
        assertEquals("02-1234-5678", row.itemView.findViewById<TextView>(R.id.item_title_content).text.toString())
        // Position 1, just past the last entry, gets the question view holder instead of an entry
        // row.
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) is CustomerServiceQuestionViewHolder)
    }
}
