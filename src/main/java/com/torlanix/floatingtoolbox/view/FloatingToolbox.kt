package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ImageLoader
import com.torlanix.floatingtoolbox.FloatingToolboxContract
import com.torlanix.floatingtoolbox.di.DaggerFloatingToolboxComponent
import com.torlanix.floatingtoolbox.model.ToolboxItem
import com.torlanix.floatingtoolbox.model.ToolboxItemType
import com.torlanix.module.base.R
import com.torlanix.web.nywebview.jsireceiver.triggerapp.openUrl
import javax.inject.Inject

/**
 * The floating toolbox of a screen, shown over its bottom end: the shop's pinned toolbox entry as
 * its button (a tap opens its link), with more entries a button that lists them all, and the chat
 * bot and custom entries when the shop's settings turn them on. It loads its entries (the CMS
 * header's toolbox) through its presenter when it is attached to a window. A long click on it runs
 * the hidden long-click action, when one is set (the design-cloud pages set their debug shortcut
 * there).
 */
class FloatingToolbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), FloatingToolboxContract.View {

    @Inject
    lateinit var presenter: FloatingToolboxContract.Presenter

    private val size = (48 * resources.displayMetrics.density).toInt()
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val itemList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = GONE }
    private val customEntry = button(R.drawable.icon_floatingtoolbox_default)
    private val chatBotEntry = button(R.drawable.icon_floatingtoolbox_default)
    private val moreButton = button(R.drawable.icon_floatingtoolbox_more).apply {
        contentDescription = context.getString(com.torlanix.R.string.floating_toolbox_more)
    }
    private val selectedButton = button(R.drawable.icon_floatingtoolbox_loading)

    init {
        listOf(itemList, customEntry, chatBotEntry, moreButton, selectedButton).forEach { column.addView(it) }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        selectedButton.setOnClickListener { presenter.onSelectedItemClick() }
        moreButton.setOnClickListener {
            if (itemList.visibility == VISIBLE) itemList.visibility = GONE else presenter.showItems()
        }
        customEntry.setOnClickListener { openLink(NyConfigV2.chatBotSetting.customEntryUrl) }
        DaggerFloatingToolboxComponent.builder().setView(this).build().inject(this)
    }

    private fun button(icon: Int) = ImageView(context).apply {
        layoutParams = LinearLayout.LayoutParams(size, size).apply { topMargin = size / 6 }
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(icon)
        visibility = GONE
    }

    private fun loadIcon(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.icon_floatingtoolbox_default)
        } else {
            ImageLoader.getInstance(context).loadImageWithLoadingIcon(url, imageView)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.loadToolbox()
    }

    override fun onDetachedFromWindow() {
        presenter.clear()
        super.onDetachedFromWindow()
    }

    fun setHiddenLongClickListener(listener: () -> Unit) {
        setOnLongClickListener {
            listener()
            true
        }
    }

    /** Near the top of the page the entries' list may stay open. */
    fun onScrollBelowThreshold() {}

    /** Scrolled down the page, the entries' list closes. */
    fun onScrolledPastThreshold() {
        itemList.visibility = GONE
    }

    override fun showLoading() {
        selectedButton.setImageResource(R.drawable.icon_floatingtoolbox_loading)
    }

    override fun showItems(items: List<ToolboxItem>) {
        itemList.removeAllViews()
        items.forEachIndexed { index, item ->
            itemList.addView(button(R.drawable.icon_floatingtoolbox_default).apply {
                visibility = VISIBLE
                contentDescription = item.customName ?: item.type.typeId
                loadIcon(this, item.imageUrlMobile)
                setOnClickListener {
                    itemList.visibility = GONE
                    presenter.onItemClick(index)
                }
            })
        }
        itemList.visibility = VISIBLE
    }

    override fun showMultipleItems() {
        moreButton.visibility = VISIBLE
    }

    override fun clearToolboxView() {
        itemList.removeAllViews()
        itemList.visibility = GONE
        moreButton.visibility = GONE
        selectedButton.visibility = GONE
    }

    override fun hideChatBotEntry() {
        chatBotEntry.visibility = GONE
    }

    override fun showChatBotUrl(url: String) {
        loadIcon(chatBotEntry, url)
        chatBotEntry.visibility = VISIBLE
    }

    override fun openLink(url: String) {
        if (url.isNotEmpty()) openUrl(context, url)
    }

    override fun showSelectedItem(type: ToolboxItemType, iconUrl: String?) {
        selectedButton.contentDescription = type.typeId
        loadIcon(selectedButton, iconUrl)
        selectedButton.visibility = VISIBLE
    }

    override fun showCustomEntry() {
        customEntry.visibility = VISIBLE
    }

    override fun hideCustomEntry() {
        customEntry.visibility = GONE
    }
}
