/*
 * A top bar that fills left, right and center containers with views built from the Header page of
 * a custom UI config for one screen type. Construction gets a view model from the context, which
 * must be a ViewModelStoreOwner, inflates the layout and starts loading. Once the lifecycle
 * reaches onCreate, each non-null page emitted by the view model rebuilds all three containers.
 * The layout structure lists section ids for each side, and each id is resolved to a section from
 * the page. Each resolved section becomes a view whose throttled click runs its navigation action
 * and logs analytics.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.mvvm.customview.LifecycleConstraintLayout
import com.torlanix.base.utils.ViewUtils
import com.torlanix.customui.CustomUINavController
import com.torlanix.customui.CustomUIRepo
import com.torlanix.customui.CustomUIUseCase
import com.torlanix.customui.CustomUIViewGenerator
import com.torlanix.customui.CustomUIViewModelFactory
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.module.base.R
import com.torlanix.wallet.OnWalletPageClickListener

class CustomUITopBarView @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         screenType: CustomUIScreenType = CustomUIScreenType.Home) : LifecycleConstraintLayout(context, attrs) {

    val viewModel: CustomUITopBarViewModel

    private lateinit var leftContainer: LinearLayout
    private lateinit var rightContainer: LinearLayout
    private lateinit var centerContainer: LinearLayout

    init {
        // The view model is scoped to the context's ViewModelStore, so the factory is only used
        // when that store has no CustomUITopBarViewModel yet. Later views in the same owner reuse
        // the existing instance and its loaded data.
        viewModel = when (context) {
            is ViewModelStoreOwner -> {
                val repository = CustomUIRepo(context)
                val useCase = CustomUIUseCase(repository)
                val factory = CustomUIViewModelFactory(useCase)
                ViewModelProvider(context, factory).get(CustomUITopBarViewModel::class.java)
            }
            else -> throw ClassCastException("${CustomUITopBarView::class.java.name}: view context type is not ViewModelStoreOwner")
        }
        // Inflating with this as the parent attaches the layout's children here, so the
        // findViewById calls below must come after it.
        inflate(context, com.torlanix.R.layout.custom_ui_top_bar_view,
            this)

        leftContainer = findViewById(com.torlanix.R.id.left_container)
        rightContainer = findViewById(com.torlanix.R.id.right_container)
        centerContainer = findViewById(com.torlanix.R.id.center_container)

        // Loading starts before any observer exists; the result is only bound once onCreate
        // subscribes to pageData.
        viewModel.getPageData(screenType)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The subscription is tied to owner's lifecycle, and bindPageData drops null pages, so a
        // null emission leaves the current views in place.
        viewModel.pageData.observe(owner, ::bindPageData)
    }

    fun setWalletItemClickListener(listener: OnWalletPageClickListener){
        this.walletItemClickListener = listener
    }

    /**
     * Read at click time rather than at render time, so a listener set after the sections are
     * built still reaches their clicks; null is passed on when none was set.
     */
    private var walletItemClickListener: OnWalletPageClickListener? = null
    private val customUIRenderEngine: CustomUIViewGenerator by lazy {
        CustomUIViewGenerator(context)
    }

    private val navController: CustomUINavController by lazy {
        CustomUINavController(context)
    }




    private fun bindPageData(page: CustomUIPageDataWrapper?) {
        page?.let {
            populateSections(it)
        }
    }

    /**
     * Example: left = [a, b] and sections with ids a, a, c gives a left list holding only the
     * second a section; b has no match and is dropped. A null layoutStructure or side leaves that
     * list empty, and an id listed twice renders the same section twice.
     */
    fun populateSections(wrapper: CustomUIPageDataWrapper) {
        val leftSectionWrappers = arrayListOf<CustomUISectionWrapper>()
        val rightSectionWrappers = arrayListOf<CustomUISectionWrapper>()
        val centerSectionWrappers = arrayListOf<CustomUISectionWrapper>()

        // Each id in the layout structure maps to the last section carrying that id
        wrapper.sections.let { sections ->

            wrapper.layoutStructure?.left?.mapNotNull { it ->
                sections.findLast { section -> it == section.sectionBaseInfo.sectionId }
            }

                ?.let { leftSectionWrappers.addAll(it) }

            wrapper.layoutStructure?.right?.mapNotNull { it ->
                sections.findLast { section -> it == section.sectionBaseInfo.sectionId }
            }?.let { rightSectionWrappers.addAll(it) }

            wrapper.layoutStructure?.center?.mapNotNull { it ->
                sections.findLast { section -> it == section.sectionBaseInfo.sectionId }

            }?.let { centerSectionWrappers.addAll(it) }
        }

        // Every container is re-rendered even when its list is empty, so a side missing from the
        // new page is cleared.
        renderSections(leftContainer, leftSectionWrappers)
        renderSections(rightContainer, rightSectionWrappers)
        renderSections(centerContainer, centerSectionWrappers)

    }

    internal fun renderSections(container: ViewGroup, itemList: List<CustomUISectionWrapper>) {
        // Clearing first stops repeated page emissions from stacking old and new views.
        container.removeAllViews()
        itemList.forEach { wrapper ->
            customUIRenderEngine.createView(wrapper)?.let { renderView ->
                ViewUtils.setThrottledClickListener(renderView, 1000L) {
                                            // Navigation runs only when the section has an action,
                                            // but analytics is logged on every click that passes
                                            // the 1000 ms throttle.
                                            wrapper.sectionBaseInfo.action?.let { action ->
                                                navController.handleNavigationAction(action, wrapper.sectionBaseInfo.actionMeta?.url, walletItemClickListener)
                                            }
                                            trackSectionAnalytics(wrapper)
                    }
                // Zero width with weight 1 splits the container's width evenly, so three views
                // take a third each.
                container.addView(renderView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    /**
     * Only bar icons and the search bar are logged; other section types are ignored. An icon's
     * name prefers the nav controller's font icon text for its action and falls back to the
     * section's custom name.
     */
    internal fun trackSectionAnalytics(wrapper: CustomUISectionWrapper) {
        when (wrapper) {
            is CustomUIBarIconData -> {
                val name = navController.getFontIconText(wrapper.action)
                    ?: wrapper.customName?.text
                AnalyticsManager.getInstance().trackContentView(
                    context.getString(R.string.fa_top_bar),
                    null,
                    name,
                    context.getString(R.string.fa_home),
                    null,
                    wrapper.actionMeta?.url
                )
            }
            is CustomUISearchBarData -> {
                AnalyticsManager.getInstance().trackContentView(
                    context.getString(R.string.fa_tab_bar),
                    null,
                    context.getString(R.string.fa_search_bar),
                    context.getString(R.string.fa_home),
                    null,
                    null
                )
            }
            else -> {

            }
        }
    }


}
