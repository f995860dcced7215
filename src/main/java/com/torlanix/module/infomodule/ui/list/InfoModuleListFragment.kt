/*
 * The list screen injects its presenter and adapter from a new list subcomponent in onCreate. Then
 * onViewCreated sets the title, wires the list, attaches to the presenter, shows loading and asks
 * for the first page of the arguments' type. The presenter answers with showInfoModules (replaces
 * the items), appendInfoModules (adds them at the end) or showErrorMessage (shows the empty image
 * and a toast), and each one hides the progress bar. Unlike the detail and home screens, it
 * detaches the presenter in onDestroy rather than onDestroyView.
 */
package com.torlanix.module.infomodule.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.dagger.ComponentProvider
import com.torlanix.module.infomodule.ui.InfoModuleCommonItemDecoration
import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper

/**
 * The list of one info module type (the arguments' type: Article, Album or Video) under the
 * arguments' action bar title; an item opens its detail.
 */
class InfoModuleListFragment : ActionBarFragment(), InfoModuleListFragmentContract.View {

    /**
     * Set by inject in onCreate, before onViewCreated uses them.
     */
    lateinit var mPresenter: InfoModuleListFragmentPresenter
    lateinit var mAdapter: InfoModuleCommonListAdapter

    /**
     * Null before onViewCreated; the view updates use safe calls, so they do nothing without a
     * view.
     */
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var progressBar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate builds a new list subcomponent.
        ComponentProvider.getApplicationComponent().listComponentBuilder().build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.infomodule_list_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = InfoModuleListArgumentProvider(arguments)
        args.actionbarTitle?.let { setActionBarTitle(it) }
        recyclerView = view.findViewById(R.id.info_module_recyclerview)
        emptyView = view.findViewById(R.id.info_module_empty_img)
        // This progress bar id comes from the app's R, not the module's R.
        progressBar = view.findViewById(com.torlanix.R.id.info_module_progressbar)
        mAdapter.setOnItemClickListener { openDetail(it) }
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.addItemDecoration(InfoModuleCommonItemDecoration(0))
        recyclerView?.adapter = mAdapter

        mPresenter.attachView(this)
        showLoading()
        // First page: start index 0 and not a load-more; a missing type is sent as an empty
        // string.
        mPresenter.fetchListData(0, args.type.orEmpty(), false)
    }

    override fun onDestroy() {
        // The presenter stays attached until the fragment itself is destroyed.
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        hideLoading()
        // The empty image is shown over the list, and items already shown stay in the adapter.
        emptyView?.visibility = View.VISIBLE
        message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    override fun showInfoModules(infoModuleWrappers: List<InfoModuleWrapper>) {
        hideLoading()
        // The items are copied into a new mutable list, which appendInfoModules later adds to.
        mAdapter.setItems(infoModuleWrappers.toMutableList())
        mAdapter.notifyDataSetChanged()
    }

    override fun appendInfoModules(infoModuleWrappers: List<InfoModuleWrapper>) {
        hideLoading()
        emptyView?.visibility = View.GONE
        // Count before adding: with 20 items and 10 new ones, rows 20 to 29 are reported as
        // inserted.
        val start = mAdapter.itemCount
        mAdapter.items.addAll(infoModuleWrappers)
        mAdapter.notifyItemRangeInserted(start, infoModuleWrappers.size)
    }

    private fun openDetail(wrapper: InfoModuleWrapper) {
        // The lowercased type goes with the id and title to the detail route.
        SchemeRouter.openInfoModuleDetail(requireContext(), wrapper.type.lowercase(), wrapper.id, wrapper.title)
    }

    companion object {
        /** The class name that the sidebar opens for an info module entry. */
        @JvmStatic
        fun getFragmentName(): String = InfoModuleListFragment::class.java.name
    }
}
