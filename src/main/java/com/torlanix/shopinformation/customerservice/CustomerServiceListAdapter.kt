/*
 * Lists a shop's customer service entries in a RecyclerView, optionally followed by one
 * question-entry row. The constructor wraps each CustomerService in a Service wrapper and, when
 * hasQuestionInsert is true, appends a QuestionInsert wrapper, so that row is always last.
 * getItemViewType reads each wrapper's viewType, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder binds only service rows. The row list is built once at construction and no
 * method shown changes it.
 */
package com.torlanix.shopinformation.customerservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.shopinformation.customerservice.viewholder.CustomerServiceItemViewHolder
import com.torlanix.shopinformation.customerservice.viewholder.CustomerServiceQuestionViewHolder
import com.torlanix.shopinformation.customerservice.viewholder.CustomerServiceViewHolder

class CustomerServiceListAdapter(
    hasQuestionInsert: Boolean,
    data: List<CustomerService>
) : RecyclerView.Adapter<CustomerServiceViewHolder>() {

    /**
     * Same order as data, plus the optional question row at the end. For example, three services
     * with hasQuestionInsert true give four items, with the question row at position 3.
     */
    private val wrappers: MutableList<CustomerServiceWrapper<*>>

    init {
        wrappers = data.map { CustomerServiceWrapper.Service(it) }.toMutableList<CustomerServiceWrapper<*>>().apply {
            when (hasQuestionInsert) {
                true -> add(CustomerServiceWrapper.QuestionInsert())
                else -> {}
            }
        }
    }

    override fun onBindViewHolder(holder: CustomerServiceViewHolder, position: Int) {
        val wrapper = wrappers[position]
        // The safe cast skips binding instead of throwing if a service row ever gets a different
        // holder. The question row carries no data to bind.
        when (wrapper) {
            is CustomerServiceWrapper.Service -> {
                (holder as? CustomerServiceItemViewHolder)?.bind(wrapper)
            }
            is CustomerServiceWrapper.QuestionInsert -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerServiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from wrapper.viewType, so these numbers must equal the constants in
        // CustomerServiceWrapper. Any other number gets a holder around an empty View.
        return when (viewType) {
            TypeService -> {
                val itemView = inflater.inflate(R.layout.shop_info_customer_item, parent, false)
                CustomerServiceItemViewHolder(itemView)
            }
            TypeQuestionInsert -> {
                val itemView = inflater.inflate(R.layout.shop_info_customer_send_message_item, parent, false)
                CustomerServiceQuestionViewHolder(itemView)
            }
            else -> CustomerServiceViewHolder(View(parent.context))
        }
    }

    override fun getItemCount(): Int = wrappers.size

    override fun getItemViewType(position: Int): Int = wrappers[position].viewType

    /**
     * These copy the private constants in CustomerServiceWrapper. Both pairs must stay equal, or
     * rows fall into the empty-View branch.
     */
    private companion object {
        /**
         * [CustomerService] 對應 ViewType 編號
         * */
        private const val TypeService = 1

        /**
         * 提問入口對應 ViewType 編號
         */
        private const val TypeQuestionInsert = 2
    }
}
