/*
 * Builds its views in code and ties them to SearchPageViewModel and a SearchViewSharedPreference
 * history store. onCreate creates both; onCreateView builds a search field above a list with a
 * centred progress bar. onViewCreated wires clicks, typing and view-model events, puts any passed
 * keyword in the field and fetches the page. Every submission goes through submit, and the
 * resultOpened flag makes the next onResume clear the field and fetch again.
 */
package com.torlanix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.search.wrapper.HistoryWrapper
import com.torlanix.search.wrapper.ISearchPageWrapper
import com.torlanix.search.wrapper.MoreWrapper
import com.torlanix.search.wrapper.PartNumberHistoryWrapper
import com.torlanix.search.wrapper.PartNumberWrapper
import com.torlanix.search.wrapper.SuggestWrapper
import com.torlanix.utils.ActivityNavUtils

/**
 * The search page (keywords typed, history, hot keywords, suggestions), opened by the bottom bar's
 * and the top bar's search actions and by ActivityNavUtils.startSearchViewActivity (its keyword
 * under "com.torlanix.searchview.SEARCH_KEYWORD"). SearchPageViewModel builds the list's rows, which
 * SearchPageAdapter shows; typing asks for suggestions, and a submitted keyword (typed, or a
 * history, hot or suggested one tapped) joins the history and opens the search result page.
 */
class SearchPageFragment : ActionBarFragment() {

    private val dataSource = DefaultProductCardDataSource()
    /**
     * The adapter outlives each view and is attached to the new RecyclerView every time
     * onCreateView runs.
     */
    private val adapter = SearchPageAdapter()
    private lateinit var sharedPreference: SearchViewSharedPreference
    /**
     * Both are set in onCreate; listeners and submit only run after the view exists, so by then
     * both are always set.
     */
    private lateinit var viewModel: SearchPageViewModel
    /**
     * View references exist only between onCreateView and onDestroyView, which is why every access
     * is null-safe.
     */
    private var searchView: SearchView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    /** Set when a result page was opened: coming back rebuilds the list with the new history. */
    private var resultOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        sharedPreference = SearchViewSharedPreference(context)
        val repo = SearchRepo(
            dataSource,
            SearchPageRecommendARepo(context),
            SearchResultPageRecommendARepo(context),
            AppSettingPrefs(context),
        )
        // The factory and the repository built above are used only when this fragment has no
        // SearchPageViewModel yet; a retained one keeps its own.
        viewModel = ViewModelProvider(
            this,
            SearchPageViewModelFactory(requireActivity().application, repo, sharedPreference),
        )[SearchPageViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val search = SearchView(context).apply {
            // Generated ids let the views save and restore their state, which Android skips for
            // views without an id.
            id = View.generateViewId()
            // Keeps the field expanded instead of collapsing it to an icon.
            setIconifiedByDefault(false)
        }
        val list = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchPageFragment.adapter
        }
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        searchView = search
        recyclerView = list
        progressBar = progress
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero height with weight 1 makes the list area take all the height left under the
            // field.
            addView(
                FrameLayout(context).apply {
                    addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setClearSearchHistoryClickListener { viewModel.clearSearch() }
        adapter.setViewHolderClickListener(object : SearchPageAdapter.SearchPageViewHolderClickListener {
            override fun onKeywordClick(keyword: String) {
                submit(keyword)
            }

            // Wrapper types not listed here do nothing; history, suggestion and part-number rows
            // submit their text just like a typed keyword.
            override fun onItemClick(wrapper: ISearchPageWrapper<*>, position: Int) {
                when (wrapper) {
                    is MoreWrapper -> viewModel.toggleExpanded()
                    is HistoryWrapper -> submit(wrapper.data)
                    is SuggestWrapper -> submit(wrapper.data)
                    is PartNumberWrapper -> submit(wrapper.partNumber)
                    is PartNumberHistoryWrapper -> submit(wrapper.partNumber)
                }
            }
        })
        viewModel.wrapperList.observe(viewLifecycleOwner) { adapter.updateData(it) }
        viewModel.observeRecommendFinished().observe(viewLifecycleOwner) { adapter.notifyRecommendProductChanged() }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SearchPageViewEvent.ShowProgressBar -> {
                    progressBar?.visibility = if (event.isShow) View.VISIBLE else View.GONE
                    // The page's first rows replaced the list: a keyword already in the box (a search link's)
                    // asks for its suggestions again.
                    if (!event.isShow) searchView?.query?.takeIf { it.isNotEmpty() }?.let { viewModel.onSearchTextChanged(it.toString()) }
                }
                is SearchPageViewEvent.SmoothScrollToPosition -> recyclerView?.smoothScrollToPosition(event.position)
            }
        }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                submit(query)
                // Returning true marks the submit as handled, so SearchView takes no default
                // action.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // While typing, the history block gives way to the matching history and the
                // suggestions; an emptied field brings the history back.
                viewModel.clearSearchWrappers()
                // Only an emptied field rebuilds the rows; onSearchTextChanged still runs for
                // every change, including the empty one.
                if (newText.isEmpty()) viewModel.refreshWrappers()
                viewModel.onSearchTextChanged(newText)
                return true
            }
        })
        // The listener is installed first, so setting a passed keyword runs onQueryTextChange;
        // false keeps the keyword from being submitted, and an empty keyword is ignored.
        arguments?.getString(SEARCH_KEYWORD)?.takeIf { it.isNotEmpty() }?.let { searchView?.setQuery(it, false) }
        // Runs on every view creation, after any passed keyword is in place.
        viewModel.fetchData()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first means only the first resume after a result page refetches;
        // clearing the field also runs onQueryTextChange with empty text, which brings the history
        // rows back.
        if (resultOpened) {
            resultOpened = false
            searchView?.setQuery("", false)
            viewModel.fetchData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references keeps the fragment from holding views of a destroyed hierarchy
        // while the fragment itself lives on.
        searchView = null
        recyclerView = null
        progressBar = null
    }

    private fun submit(keyword: String) {
        // Example: "  shoes " becomes "shoes", while blank input such as "   " trims to empty and
        // returns before anything is recorded.
        val query = keyword.toSearchKeyword()
        if (query.isEmpty()) return
        // Order: the view model hears of the keyword, the history store saves it, then the flag is
        // set and the result page opens with the keyword, six empty strings and an empty list.
        viewModel.onSearchSubmitted(query)
        sharedPreference.addHistory(query)
        resultOpened = true
        ActivityNavUtils.searchResultNavigator(
            SearchResultFragmentArgument(query, "", "", "", "", "", "", arrayListOf()),
        ).navigate(requireContext())
    }

    companion object {
        /**
         * This argument key is read in onViewCreated to prefill the field.
         */
        const val SEARCH_KEYWORD = "com.torlanix.searchview.SEARCH_KEYWORD"
    }
}
