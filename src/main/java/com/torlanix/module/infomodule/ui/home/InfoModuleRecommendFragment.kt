/*
 * The home tab injects its presenter and list adapter in onCreate and, once the view exists,
 * attaches to the presenter and starts the fetch. Attaching makes the presenter call initView,
 * which wires the adapter and list before any data comes. The presenter answers with
 * showInfoModules or showEmptyView, which switch between the list and the empty image.
 * onDestroyView detaches, cancelling any fetch still running, and drops the view references.
 */
package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.dagger.ComponentProvider
import com.torlanix.module.infomodule.ui.InfoModuleCommonItemDecoration
import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper

/**
 * The info module's home tab: the shop's editor picks (articles, albums, videos); a pick opens its
 * detail.
 */
class InfoModuleRecommendFragment : Fragment(), InfoModuleRecommendContract.View {

    /**
     * Both are set by inject in onCreate; the adapter is a fragment field, so a re-created view
     * reuses it.
     */
    lateinit var presenter: InfoModuleRecommendPresenter
    lateinit var adapter: InfoModuleCommonListAdapter

    /**
     * Null outside the view's lifetime; the view callbacks use safe calls, so they do nothing
     * then.
     */
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new home subcomponent is built on each onCreate.
        ComponentProvider.getApplicationComponent().homeComponentBuilder().build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.infomodule_recommandation_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.infomodule_recommandation_recyclerview)
        emptyView = view.findViewById(R.id.infomodule_recommandation_empty_img)
        // attachView calls initView, so the list is set up before the fetch below starts.
        presenter.attachView(this)
        presenter.fetchInfoModuleRecommend()
    }

    override fun onDestroyView() {
        // detachView cancels the presenter's running fetches and clears its view, so no result
        // reaches this destroyed view.
        presenter.detachView()
        recyclerView = null
        emptyView = null
        super.onDestroyView()
    }

    override fun initView() {
        adapter.setOnItemClickListener { openDetail(it) }
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // Decoration for the list rows, the same as the list screen's.
        recyclerView?.addItemDecoration(InfoModuleCommonItemDecoration(0))
        recyclerView?.adapter = adapter
    }

    override fun showInfoModules(infoModules: List<InfoModuleWrapper>) {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        // The picks are copied into a new mutable list for the adapter.
        adapter.setItems(infoModules.toMutableList())
        adapter.notifyDataSetChanged()
    }

    /** The picks come in one call; the tab shows no loading of its own. */
    override fun hideLoading() {
    }

    override fun showEmptyView() {
        recyclerView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    private fun openDetail(wrapper: InfoModuleWrapper) {
        // The type is lowercased, e.g. "Article" becomes "article", and goes with the id and title
        // to the detail route.
        SchemeRouter.openInfoModuleDetail(requireContext(), wrapper.type.lowercase(), wrapper.id, wrapper.title)
    }
}
