/*
 * Loads floating toolbox items and chat bot data from the repository and pushes them to the view,
 * keeping the latest item list and the selected item for later clicks. loadToolbox must run before
 * clicks or hasCustomChatBotItem mean anything, since both read state filled by its stream; clear
 * drops that subscription.
 */
package com.torlanix.floatingtoolbox

import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.floatingtoolbox.model.ToolboxChatBot
import com.torlanix.floatingtoolbox.model.ToolboxItem
import com.torlanix.floatingtoolbox.model.ToolboxItemType
import javax.inject.Inject

class FloatingToolboxPresenter @Inject constructor(
    private val repo: FloatingToolboxRepo,
    private val view: FloatingToolboxContract.View
) : FloatingToolboxContract.Presenter {

    private val disposables = CompositeDisposableHelper()
    private val items = mutableListOf<ToolboxItem>()
    /**
     * First pinned item after a load, or the only item when the list has at most one entry; null
     * until the first emission.
     */
    private var selectedItem: ToolboxItem? = null

    override fun getSelectedItem(): ToolboxItem? {
        return selectedItem
    }

    override fun showItems() {
        view.showItems(items)
    }

    /**
     * All three must hold, so it stays false until a load has put a pinned CUSTOM item in the
     * list.
     */
    override fun hasCustomChatBotItem(): Boolean {
        return CmsConfig.getInstance().isCustomToolboxEnabled &&
            NyConfigV2.isCustomChatBotEnabled &&
            items.any { it.isPinned && it.type == ToolboxItemType.CUSTOM }
    }

    override fun clear() {
        disposables.clear()
    }

    override fun loadToolbox() {
        if (!repo.isFloatingToolboxEnabled()) {
            return
        }
        // Resets the view before subscribing so stale items and the chat bot entry are not shown
        // while loading.
        view.showLoading()
        view.clearToolboxView()
        view.hideChatBotEntry()
        val disposable = repo.getToolboxList().doOnNext { pair ->
            items.clear()
            items.addAll(pair.first)

            selectedItem = items.firstOrNull { it.isPinned }

            // Example: three unpinned items show the multiple-item view with no selected icon; a
            // single unpinned item becomes selected anyway; an empty list leaves selectedItem null
            // and shows nothing.
            if (items.size > 1) {
                view.showMultipleItems()
                selectedItem?.let { item ->
                    view.showSelectedItem(item.type, item.imageUrlMobile)
                }
            } else {
                selectedItem = items.firstOrNull()?.also { item ->
                    view.showSelectedItem(item.type, item.imageUrlMobile)
                }
            }

            // Show chat bot entry if needed
            if (isChatBotEnabled()) {
                view.showChatBotUrl(pair.second.imageUrlMobile ?: "")
            } else {
                view.hideChatBotEntry()
            }

            // Show custom entry if needed
            if (isCustomEntryEnabled()) {
                view.showCustomEntry()
            } else {
                view.hideCustomEntry()
            }
        }
            .subscribeWith(createSubscriber<Pair<List<ToolboxItem>, ToolboxChatBot>>())
        disposables.add(disposable)
    }

    override fun onItemClick(index: Int) {
        // An index outside the last loaded list is ignored.
        val item = items.getOrNull(index)
        item?.let {
            openItemUrl(it.linkUrl)
        }
    }

    override fun onSelectedItemClick() {
        selectedItem?.let { item ->
            openItemUrl(item.linkUrl)
        }
    }

    private fun isChatBotEnabled(): Boolean {
        val config = NyConfigV2
        // The provider must equal one of two exact strings, and the comparison is case-sensitive.
        return !config.chatBotSetting.isHidden &&
            config.chatBotSetting.isEnabled &&
            (config.chatBotSetting.provider == "Omnichat" || config.chatBotSetting.provider == "91APP")
    }

    private fun isCustomEntryEnabled(): Boolean {
        val config = NyConfigV2
        return config.chatBotSetting.isCustomEntryEnabled && config.chatBotSetting.customEntryUrl.isNotEmpty()
    }

    private fun openItemUrl(linkUrl: String) {
        view.openLink(linkUrl)
    }
}
