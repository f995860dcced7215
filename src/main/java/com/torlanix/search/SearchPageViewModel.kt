/*
 * Builds and maintains one mutable list of search-page wrappers (history, headers, more button,
 * part-number entry, suggestions, hot keywords, recommend products) and publishes it through
 * wrapperList after changes. fetchData zips member collection ids with hot keywords, and
 * updateWrappers rebuilds the list and starts fetchRecommendProducts, which fills the recommend
 * wrapper in place and signals through observeRecommendFinished. Typed text goes through
 * onSearchTextChanged into a PublishProcessor whose switchMap fetches suggestions and feeds
 * updateSuggestWrappers. onSearchSubmitted completes that processor, so the next keystroke
 * subscribes a fresh one. History comes from sharedPreference in reversed order: three entries
 * show by default, and the rest are inserted before the MoreWrapper when expanded is toggled.
 */
package com.torlanix.search

import android.app.Application
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.NySubscriber
import com.torlanix.base.utils.StringUtils
import com.torlanix.module.base.R
import com.torlanix.search.wrapper.HeaderWrapper
import com.torlanix.search.wrapper.HistoryWrapper
import com.torlanix.search.wrapper.HotSuggestWrapper
import com.torlanix.search.wrapper.ISearchPageWrapper
import com.torlanix.search.wrapper.MoreWrapper
import com.torlanix.search.wrapper.PartNumberHistoryWrapper
import com.torlanix.search.wrapper.PartNumberWrapper
import com.torlanix.search.wrapper.SearchPageRecommendProductWrapper
import com.torlanix.search.wrapper.SuggestWrapper
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.launch

class SearchPageViewModel(
    injectApplication: Application,
    private val repo: SearchRepo,
    private val sharedPreference: SearchViewSharedPreference
) : AndroidViewModel(injectApplication) {
    /**
     * Holds only the marker object that finishedEvent emits after a recommend request ends.
     */
    abstract class Event {
        object OnRecommendProductRequestFinished
    }

    /**
     * Read by createDefaultWrappers to decide whether overflow history and an expanded MoreWrapper
     * are built; flipped by toggleExpanded and reset to false by clearSearch.
     */
    var expanded: Boolean = false
    private val disposables = CompositeDisposable()
    /**
     * Replaced by subscribeSuggest; once onSearchSubmitted completes it, hasSubscribers turns
     * false and the next text change builds a new one.
     */
    private var queryProcessor: PublishProcessor<String> = PublishProcessor.create()
    /**
     * Last text given to onSearchTextChanged; updateSuggestWrappers uses it to pick matching
     * history and to decide on a part-number entry.
     */
    private var searchText = ""

    private val _events = MutableLiveData<SearchPageViewEvent>()
    val events: LiveData<SearchPageViewEvent> = _events

    private var insertIndex = -1

    /**
     * Single backing list; every update assigns this same instance to wrapperLiveData, so
     * observers receive one shared reference rather than snapshots.
     */
    private val wrappers = arrayListOf<ISearchPageWrapper<*>>()

    private val wrapperLiveData = MutableLiveData<ArrayList<ISearchPageWrapper<*>>>()
    val wrapperList: LiveData<ArrayList<ISearchPageWrapper<*>>> = wrapperLiveData

    // latest recommend products, reused when wrappers are rebuilt
    private val recommendProductLiveData = MutableLiveData(RecommendProductWrapper())

    private val finishedEvent: SingleLiveEvent<Event.OnRecommendProductRequestFinished> by lazy {
        SingleLiveEvent<Event.OnRecommendProductRequestFinished>()
    }

    data class InitDataWrapper(
        val collections: List<String> = emptyList(),
        val keywords: List<String> = emptyList()
    )

    private val keywordsLiveData = MutableLiveData<List<String>>(emptyList())
    val keywords: LiveData<List<String>> = keywordsLiveData

    fun fetchData() {
        // When recommendations are disabled, a single empty list stands in so zip still has one
        // value from each side.
        val memberCollectionF = if (repo.isSearchPageRecommendEnabled()) repo.getMemberCollectionIds() else Flowable.just(
            emptyList()
        )
        val suggestKeywordsF = repo.getHotKeywords()
        val disposable = Flowable.zip(memberCollectionF, suggestKeywordsF) { collections: List<String>, keywords: List<String> ->
            InitDataWrapper(collections, keywords)
        }
            .subscribeWith(object :
                NySubscriber<InitDataWrapper>() {
                override fun onStart() {
                    super.onStart()
                    _events.value = SearchPageViewEvent.ShowProgressBar(true)
                }

                // keywordsLiveData, exposed as keywords, receives the member collection ids, while
                // the hot keywords go into the HotSuggestWrapper.
                override fun onNext(data: InitDataWrapper) {
                    updateWrappers(HotSuggestWrapper(data.keywords))
                    keywordsLiveData.value = data.collections
                    fetchRecommendProducts()
                }

                override fun onComplete() {
                    _events.value = SearchPageViewEvent.ShowProgressBar(false)
                }
            })
        disposables.add(disposable)
    }

    /**
     * Fetch recommend products from API
     */
    private fun fetchRecommendProducts() {
        if (!repo.isSearchPageRecommendEnabled()) return

        // The repo cache is cleared before the request, and it is refilled only when the call
        // succeeds.
        repo.clearCache()
        viewModelScope.launch {
            try {
                // A null result is treated like an empty wrapper, so recommendProductLiveData
                // never holds null from this path.
                val result = repo.getPageRecommendProducts() ?: RecommendProductWrapper()
                recommendProductLiveData.value = result
                repo.cacheProducts(result.products)
            } catch (t: Throwable) {
                recommendProductLiveData.value = RecommendProductWrapper()
            } finally {
                // Runs after both success and failure, and only the first recommend wrapper in the
                // list is updated in place. wrapperLiveData is not reassigned, so finishedEvent is
                // the only signal. It fires only if such a wrapper exists.
                val wrapper = wrappers.firstOrNull { it is SearchPageRecommendProductWrapper }

                if (wrapper is SearchPageRecommendProductWrapper) {
                    wrapper.visible = false
                    wrapper.recommendProduct = recommendProductLiveData.value ?: RecommendProductWrapper()
                    finishedEvent.value = Event.OnRecommendProductRequestFinished
                }
            }
        }
    }

    @VisibleForTesting
    fun createDefaultWrappers(): List<ISearchPageWrapper<*>> = mutableListOf<ISearchPageWrapper<*>>().apply {
        val keywords = getHistoryKeywords()
        if (keywords.isNotEmpty()) {
            add(HeaderWrapper(101).apply { visible = true })
            if (keywords.size > 3) {
                for (i in 0..2) {
                    add(toWrapper(keywords[i]))
                }
                if (expanded) addAll(getOverflowHistoryWrappers())
                add(MoreWrapper(expanded))
            } else {
                keywords.forEach { add(toWrapper(it)) }
            }
        }
    }

    /**
     * collect removable wrappers
     * it's used to removed at ONCE when clearing
     */
    fun collectRemovableWrappers(): List<ISearchPageWrapper<*>> = mutableListOf<ISearchPageWrapper<*>>().apply {
        // Only header 101 counts as removable; header 102 above hot keywords, suggestions and
        // recommend wrappers stay.
        wrappers.forEach {
            if (it is HeaderWrapper && it.data == 101 ||
                it is HistoryWrapper ||
                it is MoreWrapper ||
                it is PartNumberWrapper ||
                it is PartNumberHistoryWrapper
            ) {
                add(it)
            }
        }
    }

    /**
     * Returns the keywords from index 3 onward, for example 2 wrappers for 5 keywords, and an
     * empty list for 3 or fewer.
     */
    fun getOverflowHistoryWrappers() = getHistoryKeywords().let { keywords ->
        mutableListOf<ISearchPageWrapper<*>>().apply {
            for (i in 3..<keywords.size) {
                add(toWrapper(keywords[i]))
            }
        }
    }

    /**
     * Reverses the stored order, so the last entry stored in preferences is listed first.
     */
    fun getHistoryKeywords() = sharedPreference.getHistoryList().reversed()


    /**
     * convert keyword to [ISearchPageWrapper]
     * keyword in part number history format will be converted to [PartNumberHistoryWrapper]
     * the rest keywords will be converted to [HistoryWrapper]
     */
    fun toWrapper(keyword: String): ISearchPageWrapper<String> = keyword.run {
        when {
            isPartNumberHistory(this) -> PartNumberHistoryWrapper(
                substring(
                    1, length - 1
                )
            )
            else -> HistoryWrapper(this)
        }
    }

    /**
     * Find index of more button index
     */
    fun findMoreIndex(): Int {
        // Returns -1 when no MoreWrapper is present.
        return wrappers.indexOfFirst { it is MoreWrapper }
    }

    fun observeRecommendFinished(): LiveData<Event.OnRecommendProductRequestFinished> = finishedEvent

    fun getStringById(@StringRes id: Int): String {
        return getApplication<Application>().getString(id)
    }

    /**
     * check if input is part number regex
     */
    fun isPartNumberInput(keyword: String): Boolean {
        // While the app setting is off this returns false regardless of the keyword.
        val caseEnabled = repo.isAppSettingEnabled
        val caseMatched = StringUtils.isValidAlphanumericCode(keyword)
        return when {
            !caseEnabled -> false
            caseMatched -> true
            else -> false
        }
    }

    /**
     * check if keyword is part number history regex
     */
    @VisibleForTesting
    fun isPartNumberHistory(keyword: String): Boolean {
        val caseEnabled = repo.isAppSettingEnabled
        val caseMatched = StringUtils.isValidMentionCode(keyword)
        return when {
            !caseEnabled -> false
            caseMatched -> true
            else -> false
        }
    }

    fun onSearchTextChanged(newText: String) {
        // Subscribes lazily on the first change and again after a submit has completed the
        // processor.
        if (!queryProcessor.hasSubscribers()) {
            subscribeSuggest()
        }
        // The text is emitted before searchText is updated.
        queryProcessor.onNext(newText)
        searchText = newText
    }

    fun onSearchSubmitted(query: String) {
        // Completing the processor ends the suggestion stream for this query.
        queryProcessor.onComplete()
        AnalyticsManager.getInstance().trackEvent(
            getStringById(R.string.ga_data_category_search),
            getStringById(R.string.ga_data_action_search_search),
            query
        )
    }

    fun moveWrapperToTop(wrapper: ISearchPageWrapper<*>, position: Int) {
        // Wrappers already at index 0 or 1 stay put. Otherwise the wrapper moves to index 1: one
        // at 4 is removed, then reinserted at 1, and the items that were at 1 to 3 shift down by
        // one.
        when (position) {
            0 -> {
                return
            }
            1 -> {
                return
            }
            else -> {
                wrappers.remove(wrapper)
                wrappers.add(1, wrapper)
                wrapperLiveData.value = wrappers
            }
        }
    }

    /**
     * set wrappers of search suggestion
     * if user input is part number, insert one part number wrapper first
     * then followed by part number history wrappers and normal history wrappers
     * then follow by suggest wrappers
     */
    fun updateSuggestWrappers(suggestStrings: List<String>) {
        // For input "ab" with history [xAb, ab1, z, abc, ab9] and suggestions [ab1, abx], the
        // first three case-insensitive matches (xAb, ab1, abc) are kept and the suggestion ab1 is
        // dropped. The list then starts xAb, ab1, abc, abx, optionally preceded by a
        // PartNumberWrapper.
        removeHistoryAndSuggest()
        val historyContainSearchInputList = arrayListOf<ISearchPageWrapper<*>>()
        val historyContainSearchInputStrings = arrayListOf<String>()
        val suggestWrapperData = arrayListOf<ISearchPageWrapper<*>>()

        // put key word match history wrapper to list
        getHistoryKeywords().forEach { keyword ->
            if (historyContainSearchInputList.size < 3 && searchText.isNotBlank()) {
                if (keyword.lowercase().contains(searchText.trim().lowercase())) {
                    historyContainSearchInputList.add(toWrapper(keyword))
                    historyContainSearchInputStrings.add(keyword)
                }
            }
        }
        //put suggestions to list
        suggestStrings.forEach { string ->
            if (!historyContainSearchInputStrings.contains(string)) {
                suggestWrapperData.add(SuggestWrapper(string))
            }
        }

        // combine history and suggestion lists
        val combinedList = arrayListOf<ISearchPageWrapper<*>>()

        // remove part number wrappers
        wrappers.removeIf { it is PartNumberWrapper }

        // if input is part number then add part number wrapper
        // then add part number history and normal history wrappers
        // then finally add suggestion wrappers
        if (isPartNumberInput(searchText)) {
            combinedList.add(0, PartNumberWrapper(searchText))
        }

        combinedList.addAll(historyContainSearchInputList)
        combinedList.addAll(suggestWrapperData)
        // add to full list
        wrappers.addAll(0, combinedList)
        // update
        wrapperLiveData.value = wrappers
    }

    fun addSuggestIntoWrapperList(suggestStrings: ArrayList<String>) {
        updateSuggestWrappers(suggestStrings)
    }

    /**
     * clear all history wrappers from user
     * toggle more button icon
     */
    fun clearSearch() {
        // Wrappers are removed and expanded is reset before stored history is cleared.
        removeRemovableWrappers()
        expanded = false
        sharedPreference.clearHistory()
    }

    /**
     * remove history wrappers, but keep 3 from history list
     * called when clicking show less
     */
    fun removeHistory() {
        // Keeps the first three history-type wrappers in list order and removes the rest. For
        // example, 7 entries lose 4, while the MoreWrapper stays in place.
        val list = mutableListOf<ISearchPageWrapper<*>>()
        var count = 0
        wrappers.forEach {
            if (it is HistoryWrapper || it is PartNumberHistoryWrapper) {
                if (count < 3) {
                    count++
                } else {
                    list.add(it)
                }
            }
        }

        // remove it but keep 3
        wrappers.removeAll(list)
        // update wrappers
        wrapperLiveData.value = wrappers
    }

    /**
     * expand history wrappers
     * will insert at more button index
     * called when clicking show more
     */
    fun expandHistory() {
        // The overflow entries are inserted at the MoreWrapper's index, so they land just before
        // the button.
        val historyList = getOverflowHistoryWrappers()
        insertIndex = findMoreIndex()
        // insert history wrapper before more button
        wrappers.addAll(insertIndex, historyList)
        // update wrappers
        wrapperLiveData.value = wrappers
    }

    fun removeRemovableWrappers() {
        val removableWrappers = collectRemovableWrappers()
        // wrapperLiveData is reassigned only when something was actually removed.
        if (removableWrappers.isNotEmpty()) {
            wrappers.removeAll(removableWrappers)

            // update
            wrapperLiveData.value = wrappers
        }
    }

    /**
     * remove existing history, suggest and part number history wrappers
     */
    fun removeHistoryAndSuggest() {
        // Only edits the list and does not publish it; callers assign wrapperLiveData afterwards.
        val first = wrappers.filter { it is HistoryWrapper }
        val second = wrappers.filter { it is SuggestWrapper }
        val third = wrappers.filter { it is PartNumberHistoryWrapper }
        wrappers.removeAll(first + second + third)
    }

    /**
     * track analytics from view
     */
    fun trackAnalytics(category: String?, action: String?, label: String?) {
        AnalyticsManager.getInstance().trackEvent(category, action, label)
    }

    /**
     * track bi from view
     */
    fun trackItemClick(type: String?, itemName: String?) {
        AnalyticsManager.getInstance().sendClickEvent(
            type,
            null,
            itemName,
            getStringById(R.string.fa_search),
            null,
            null
        )
    }

    /**
     * track bi from view
     */
    fun trackPageEvent(type: String?, title: String?, id: String?) {
        AnalyticsManager.getInstance().sendClickEvent(type, title, id)
    }

    fun subscribeSuggest() {
        // switchMap drops the previous suggestion request when new text arrives. Empty text emits
        // nothing, so the current list stays as it is.
        queryProcessor = PublishProcessor.create()
        queryProcessor.switchMap { text ->
            if (text.isEmpty()) Flowable.empty<List<String>>() else repo.getSuggestKeywords(text.toSearchKeyword())
        }.subscribeWith(
            object : NySubscriber<List<String>>() {
                override fun onNext(dataList: List<String>) {
                    updateSuggestWrappers(dataList)
                    // A scroll event follows each suggestion update.
                    _events.value = SearchPageViewEvent.SmoothScrollToPosition()
                }
            }
        ).run { disposables.add(this) }
    }

    fun trackRecommendView() {
        // Nothing is tracked when the product list is empty.
        val recommendProduct = recommendProductLiveData.value ?: return
        if (recommendProduct.products.isNotEmpty()) {
            AnalyticsManager.getInstance().trackRecommendProduct(recommendProduct)
        }
    }

    /**
     * toggle more button status
     */
    fun toggleExpanded() {
        // Expanding inserts the overflow entries before expanded becomes true; collapsing trims to
        // three before it becomes false.
        when (expanded) {
            false -> {
                expandHistory()
                expanded = true
            }
            true -> {
                removeHistory()
                expanded = false
            }
        }
    }

    /**
     * remove history and suggest wrappers
     * then add back default wrappers
     */
    fun refreshWrappers() {
        // Only history, suggest and part-number history wrappers are removed before the defaults
        // are rebuilt and prepended.
        removeHistoryAndSuggest()
        val defaults = createDefaultWrappers()
        wrappers.addAll(0, defaults)
        wrapperLiveData.value = wrappers
    }

    fun clearSearchWrappers() {
        removeRemovableWrappers()
    }

    fun updateWrappers(hotSuggestWrapper: HotSuggestWrapper) {
        // clear all wrappers
        wrappers.clear()

        // add default wrappers
        val defaultWrappers = createDefaultWrappers()
        // The list is rebuilt in this order: default history section, then header 102 with hot
        // keywords, then the recommend wrapper.
        if (defaultWrappers.isNotEmpty()) wrappers.addAll(defaultWrappers)

        // add hot suggest
        if (hotSuggestWrapper.data.isNotEmpty()) wrappers.run {
            add(HeaderWrapper(102))
            add(hotSuggestWrapper)
        }

        // add recommend products
        if (repo.isSearchPageRecommendEnabled()) {
            // The new wrapper shows the last known products until fetchRecommendProducts replaces
            // them in place.
            wrappers.add(SearchPageRecommendProductWrapper()
                .apply {
                    visible = true
                    recommendProduct = recommendProductLiveData.value ?: RecommendProductWrapper()
                })
            fetchRecommendProducts()
        }

        // update
        wrapperLiveData.value = wrappers
    }
}
