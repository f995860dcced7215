/*
 * Besides the bottom bar, holds a list extension giving the middle index. Loading starts in init,
 * and onCreate subscribes to page data. Each non-null page rebuilds the icons through
 * populateIcons. The selected action is kept in currentAction so that a rebuild marks the same
 * icon active again.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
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
import com.torlanix.customui.item.BottomBarSelectableIcon
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.module.base.R
import com.torlanix.wallet.OnWalletPageClickListener

/**
 * The main shell's bottom bar: one icon per bottom bar section of the Home footer page, in the
 * sections' index order; a tap runs the icon's navigation action and the page shown marks its
 * icon active. The context must be a ViewModelStoreOwner, as for [CustomUITopBarView].
 */
class NyBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LifecycleConstraintLayout(context, attrs) {

    /**
     * Declared before the init block, so it is already set when init calls getPageData.
     */
    val viewModel: NyBottomNavigationViewModel = when (context) {
        is ViewModelStoreOwner -> ViewModelProvider(
            context,
            CustomUIViewModelFactory(CustomUIUseCase(CustomUIRepo(context)))
        ).get(NyBottomNavigationViewModel::class.java)
        else -> throw ClassCastException("${NyBottomNavigationView::class.java.name}: view context type is not ViewModelStoreOwner")
    }

    /**
     * Created in code rather than inflated; init adds it at full width.
     */
    private val iconContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val generator by lazy { CustomUIViewGenerator(context) }
    private val navController by lazy { CustomUINavController(context) }
    private var walletPageClickListener: OnWalletPageClickListener? = null
    /**
     * Starts as NavToHome, so the first populated bar marks the home icon active unless another
     * action was set earlier.
     */
    private var currentAction: NavigationAction = NavigationAction.NavToHome

    /** The actions of the icons the bar shows, in order. */
    var iconsAction: List<NavigationAction> = emptyList()
        /**
         * Only populateIcons replaces it, after the rebuild, so it matches the icons the bar
         * shows.
         */
        private set

    init {
        addView(iconContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewModel.getPageData()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel.pageData.observe(owner) { page -> page?.let(::populateIcons) }
    }

    fun setOnWalletPageClickListener(listener: OnWalletPageClickListener) {
        walletPageClickListener = listener
    }

    /** Marks the icon of the given action active and the others normal. */
    fun setCurrentActionByPage(action: NavigationAction) {
        // Stored so that a later rebuild from new page data reapplies it; children that are not
        // BottomBarSelectableIcon are skipped.
        currentAction = action
        for (i in 0 until iconContainer.childCount) {
            (iconContainer.getChildAt(i) as? BottomBarSelectableIcon)?.let { it.setIconActive(it.action == action) }
        }
    }

    private fun populateIcons(page: CustomUIPageDataWrapper) {
        // Non-icon sections are ignored; icons with section indexes 2, 0, 1 are shown in the order
        // 0, 1, 2.
        val icons = page.sections.filterIsInstance<CustomUIBarIconData>().sortedBy { it.sectionBaseInfo.sectionIndex }
        iconContainer.removeAllViews()
        val actions = mutableListOf<NavigationAction>()
        // An icon whose view cannot be created adds no action either, so iconsAction stays aligned
        // index by index with the container's children.
        icons.forEach { icon ->
            generator.createView(icon)?.let { view ->
                ViewUtils.setThrottledClickListener(view, 1000L) {
                    navController.handleNavigationAction(icon.action, icon.actionMeta?.url, walletPageClickListener)
                    // Logged after navigation on each throttled click; the name prefers the font
                    // icon text and falls back to the custom name.
                    AnalyticsManager.getInstance().sendClickEvent(
                        context.getString(R.string.fa_tab_bar),
                        null,
                        navController.getFontIconText(icon.action) ?: icon.customName?.text,
                        null,
                        null,
                        icon.actionMeta?.url
                    )
                }
                iconContainer.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                actions += icon.action
            }
        }
        iconsAction = actions
        // Reapplies the remembered selection, since the rebuilt icons start without it.
        setCurrentActionByPage(currentAction)
    }
}

/**
 * Gives the middle index only for odd sizes: size 5 yields 2, size 1 yields 0, and an empty or
 * even-sized list yields -1.
 */
val List<*>.centerIndex: Int
    get() = when {
        this.isEmpty() -> -1
        this.size == 1 -> 0
        this.size % 2 != 0 -> this.size / 2
        else -> -1
    }
