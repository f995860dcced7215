/*
 * The detail screen gets its presenter and product card data source from a new detail subcomponent
 * in onCreate. Then, in onViewCreated, it builds a two-column grid, attaches itself to the
 * presenter and asks for the content by the arguments' type and id. The presenter answers through
 * showInfoList or showError, and both hide the progress bar. showInfoList also gives the member
 * collection ids to the data source and moves the decoration's start to the first product row.
 * Adapter callbacks open album pictures, sale pages and links found in the web content.
 * onDestroyView detaches the presenter and drops the view references.
 */
package com.torlanix.module.infomodule.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.dagger.ComponentProvider
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoAlbumDetailDataWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoDetailWrapper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.share.ShareableV2

/**
 * The detail of an article, album or video (the arguments' type and id): its header row and then
 * the products listed with it, two to a row.
 */
class InfoModuleDetailFragmentV2 : ActionBarFragment(), InfoModuleDetailContract.View,
    InfoModuleDetailAdapter.OnDetailItemListener {

    /**
     * Set by inject in onCreate; reading it before that throws, so onCreate must run before
     * onViewCreated uses it.
     */
    lateinit var mPresenter: InfoModuleDetailPresenter
    lateinit var dataSource: DefaultProductCardDataSource

    /**
     * Null before onViewCreated and after onDestroyView; showInfoList then skips the list update.
     */
    private var adapter: InfoModuleDetailAdapter? = null
    private var progressBar: View? = null
    /**
     * Belongs to the fragment, not the view, so each view built gets this same instance;
     * showInfoList sets its start offset from the loaded rows.
     */
    private val decoration = InfoModuleDecoration()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate builds a new detail subcomponent, so objects scoped to
        // InfoModuleDetailScope live as long as this fragment's injection.
        ComponentProvider.getApplicationComponent().detailComponentBuilder().build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.infomodule_detail_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = InfoModuleDetailArgumentProvider(arguments)
        args.title?.let { setActionBarTitle(it) }
        progressBar = view.findViewById(R.id.infomodule_detail_progressbar)
        val detailAdapter = InfoModuleDetailAdapter(this, viewLifecycleOwner).also {
            it.onDetailItemListener = this
            adapter = it
        }
        val recyclerView: RecyclerView = view.findViewById(R.id.infomodule_detail_recyclerview)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // Products take one column, every other row the whole width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // For example, a header row of type 2 takes both spans (full width), and product
                // rows of type 5 take one span each, so two products share a row.
                override fun getSpanSize(position: Int): Int =
                    if (detailAdapter.getWrapperType(position) == PRODUCT_VIEW_TYPE) 1 else 2
            }
        }
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = detailAdapter

        // Attaching before the fetch gives the presenter a view to answer to, and the progress bar
        // is already showing when the answer comes.
        mPresenter.attachView(this)
        progressBar?.visibility = View.VISIBLE
        mPresenter.fetchDataByType(targetType(args.type), args.id)
    }

    override fun onDestroyView() {
        // The presenter is detached first so it stops calling this view; the view references are
        // dropped after.
        mPresenter.detachView()
        adapter = null
        progressBar = null
        super.onDestroyView()
    }

    override fun showError(errMsg: String?) {
        progressBar?.visibility = View.GONE
        // A null message only hides the progress bar and shows no toast.
        errMsg?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    override fun showInfoList(
        allList: List<InfoDetailWrapper>,
        basketItemList: List<InfoDetailWrapper>,
        memberCollectionIds: List<String>,
    ) {
        progressBar?.visibility = View.GONE
        dataSource.setMemberCollectionIds(memberCollectionIds)
        adapter?.let {
            // The rows are copied into a new list, so later changes to the presenter's list don't
            // reach the adapter's list.
            it.itemList = ArrayList(allList)
            // Example: a header at 0 and products from 1 give offset 1; a negative index (no
            // product row) is clamped to 0.
            decoration.setStartOffset(maxOf(it.indexOfViewType(PRODUCT_VIEW_TYPE), 0))
            it.notifyDataSetChanged()
        }
    }

    override fun showShareDialog(categoryName: Int, infoDataId: Int, shareable: ShareableV2.InfoModuleShareable) {
        // Description and URL go on separate lines, and a null part is left out, so both null
        // gives empty text.
        val text = listOfNotNull(shareable.description, shareable.url).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
    }

    /** A link in the content opens in the app when the app knows it, else in the content itself. */
    override fun shouldOverrideUrl(webView: WebView?, url: String?): Boolean {
        // With no URL, no classifier, or a URL the classifier can't parse, this returns false and
        // the WebView loads the link itself; otherwise the app navigates and the WebView doesn't
        // load it.
        val navigator = url?.let { NaviClassifierProvider.getClassifier()?.parse(it) } ?: return false
        navigator.navigate(context)
        return true
    }

    override fun onAlbumItemClick(sharedElementNames: ArrayList<String>?, image: InfoAlbumDetailDataWrapper?, adapterPosition: Int) {
        // The clicked position indexes the names list; a position outside that list does nothing.
        sharedElementNames?.getOrNull(adapterPosition)?.let { SchemeRouter.openLargePicture(requireContext(), it) }
    }

    override fun onSalePageClick(salePageId: Int) {
        NyRouteDestinations.routeToProductByIdWithCart(salePageId).navigate(context)
    }

    /**
     * The match ignores case, so "video" would match a constant named VIDEO; an unknown or null
     * type gives null.
     */
    private fun targetType(type: String?): TargetType? =
        TargetType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }

    companion object {
        /**
         * Matches the product row's view type listed in InfoDetailWrapper (5); the span lookup and
         * the decoration offset both key on it.
         */
        private const val PRODUCT_VIEW_TYPE = 5
    }
}
