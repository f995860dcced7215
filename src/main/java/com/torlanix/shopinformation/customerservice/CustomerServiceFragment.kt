package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction

/**
 * The shop information screen's "customer service" tab: the shop's customer service entries
 * ("com.torlanix.shopintroduction.customer"), one row each, then the "send a question" row when
 * the shop's functions ("...shopfunction") were given.
 */
class CustomerServiceFragment : Fragment() {

    val customerServices: List<CustomerService>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "com.torlanix.shopintroduction.customer", CustomerService::class.java)
        }.orEmpty()

    val shopFunction: ShopFunction?
        get() = arguments?.let {
            BundleCompat.getParcelable(it, "com.torlanix.shopintroduction.shopfunction", ShopFunction::class.java)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = CustomerServiceListAdapter(shopFunction != null, customerServices)
        }
}
