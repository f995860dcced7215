/*
 * Drives a fixed two-page pager: page 0 holds processing records and page 1 holds complete ones,
 * each in its own page holder. Data arrives only after observeLists is called. Each LiveData
 * emission stores the latest PagedList for its page and asks for that page to be rebound.
 * onBindViewHolder then hands the stored list to the holder. getPageTitle supplies the matching
 * tab labels.
 */
package com.torlanix.invitecode.record.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.invitecode.record.list.InviteCodeRecordListWrapper

class InviteCodeRecordViewPagerAdapter(
    private val context: Context
) : RecyclerView.Adapter<InviteCodeRecordPagerHolder>() {

    /**
     * This stays null until the first emission. A page bound before then gets no list.
     */
    private var processingList: PagedList<InviteCodeRecordListWrapper>? = null
    private var completeList: PagedList<InviteCodeRecordListWrapper>? = null

    override fun getItemCount(): Int = 2

    override fun onBindViewHolder(holder: InviteCodeRecordPagerHolder, position: Int) {
        val data: PagedList<InviteCodeRecordListWrapper>? = when (position) {
            0 -> processingList
            else -> completeList
        }
        // A page whose list has not arrived is skipped here. The notifyItemChanged call in
        // observeLists rebinds it once the data comes.
        data?.let {
            holder.bind(position, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteCodeRecordPagerHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.invite_code_record_page, parent, false)
        return InviteCodeRecordPagerHolder(view)
    }

    fun getPageTitle(position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.invite_code_record_processing_list_title)
            else -> context.getString(R.string.invite_code_record_complete_list_title)
        }
    }

    fun observeLists(
        lifecycleOwner: LifecycleOwner,
        processingListData: LiveData<PagedList<InviteCodeRecordListWrapper>>,
        completeListData: LiveData<PagedList<InviteCodeRecordListWrapper>>,
    ) {
        processingListData.observe(lifecycleOwner) { list ->
            processingList = list
            // Only this page is rebound. Its holder submits the new list to its own adapter, which
            // diffs it against the previous one.
            notifyItemChanged(0)
        }
        completeListData.observe(lifecycleOwner) { list ->
            completeList = list
            notifyItemChanged(1)
        }
    }
}
