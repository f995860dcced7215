/*
 * Shows an info detail page as a RecyclerView of wrapper rows. Each wrapper's getViewType picks
 * the holder built in onCreateViewHolder, while onBindViewHolder picks the bind call from the
 * wrapper's class and uses safe casts on the holder. Product grid holders are bound to their card
 * data on attach and unbound on detach. Album holders report page changes back through
 * AlbumChangeListener, and that page is reapplied on every album bind. Clicks and url loads from
 * holders go to the OnDetailItemListener set on the adapter.
 */
package com.torlanix.module.infomodule.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.ui.detail.viewholder.EmptyViewHolder
import com.torlanix.module.infomodule.ui.detail.viewholder.InfoModuleAlbumViewHolder
import com.torlanix.module.infomodule.ui.detail.viewholder.InfoModuleArticleViewHolder
import com.torlanix.module.infomodule.ui.detail.viewholder.InfoModuleGridViewHolder
import com.torlanix.module.infomodule.ui.detail.viewholder.InfoModuleVideoViewHolder
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoAlbumDetailDataWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoArticleDetailDataWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoCommonDetailItemListWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoDetailWrapper
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoVideoDetailDataWrapper
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardGridView

class InfoModuleDetailAdapter(private val viewModelOwner: ViewModelStoreOwner, private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<InfoModuleDetailViewHolder<*>>(), AlbumChangeListener {

    /**
     * The setter does not notify the adapter, so callers that replace or change this list must
     * call the notify methods themselves.
     */
    var itemList: ArrayList<InfoDetailWrapper> = arrayListOf()

    /**
     * Article, album and video holders receive this value when they are created, so holders made
     * before it is set keep a null listener.
     */
    var onDetailItemListener: OnDetailItemListener? = null

    var from: String? = null
    var viewType: String? = null
    /**
     * The last album page reported by onAlbumPageSelected. It is shared by all album rows and
     * applied on each album bind, so a recycled album holder returns to that page.
     */
    private var currentPosition: Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoModuleDetailViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // The values match the wrappers' getViewType: 2 is article, 3 album, 4 video and 5 product
        // grid. Any other value, such as 0 or 1, gets an empty holder.
        return when (viewType) {
            2 -> {
                InfoModuleArticleViewHolder(
                    inflater.inflate(R.layout.infomodule_viewholder_article, parent, false),
                    onDetailItemListener
                )
            }
            3 -> {
                // This adapter is passed as the AlbumChangeListener, so page swipes update
                // currentPosition.
                InfoModuleAlbumViewHolder(
                    inflater.inflate(R.layout.infomodule_viewholder_album, parent, false),
                    onDetailItemListener,
                    this
                )
            }
            4 -> {
                InfoModuleVideoViewHolder(
                    inflater.inflate(R.layout.infomodule_viewholder_video, parent, false),
                    onDetailItemListener
                )
            }
            5 -> {
                InfoModuleGridViewHolder(
                    ProductCardGridView(parent.context).apply {
                        setShouldShowSalePageGroup(false)
                        setItemViewClickListener(object : OnSalePageListItemClickListener {
                            override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
                                // The listener is read when the click happens rather than when the
                                // holder is built, so grid clicks reach a listener set later. Only
                                // the sale page id is passed on.
                                onDetailItemListener?.onSalePageClick(info.salePageId)
                            }
                        })
                    },
                    viewModelOwner,
                    lifecycleOwner,
                )
            }
            else -> {
                EmptyViewHolder(inflater.inflate(R.layout.infomodule_viewholder_empty, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Returns the same value as getItemViewType. It throws for a position outside itemList.
     */
    fun getWrapperType(position: Int): Int {
        return itemList[position].getViewType()
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].getViewType()
    }

    override fun onViewAttachedToWindow(holder: InfoModuleDetailViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
    /**
        The view will be unbinded coroutine job when detached to window,
        so it will not receive the value coroutine flow by [ProductCardViewModel].
        Therefore, reattach again.
     */
        when (holder) {
            is InfoModuleGridViewHolder -> {
                holder.bindProductCard()
            }
            else -> {
                // Unsupported type
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: InfoModuleDetailViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is InfoModuleGridViewHolder -> {
                // Pairs with bindProductCard in onViewAttachedToWindow, so every attach that
                // follows a detach binds the card again.
                holder.unbindProductCard()
            }
            else -> {
            }
        }
    }

    /**
     * A linear scan that returns the first matching row. For example, items typed [2, 5, 5] and
     * viewType 5 give 1. It returns -1 when nothing matches or the list is empty.
     */
    fun indexOfViewType(viewType: Int): Int {
        for (x in 0 until itemCount) {
            if (itemList[x].getViewType() == viewType) {
                return x
            }
        }
        return -1
    }

    /**
     * Because of the safe casts, a wrapper whose class does not fit the holder made for its view
     * type is skipped rather than crashing.
     */
    override fun onBindViewHolder(holder: InfoModuleDetailViewHolder<*>, position: Int) {
        val wrapper = itemList[position]
        if (wrapper is InfoAlbumDetailDataWrapper) {
            val vh: InfoModuleAlbumViewHolder? = holder as? InfoModuleAlbumViewHolder
            vh?.bindData(wrapper, position)
            vh?.setCurrentPage(currentPosition)
        } else if (wrapper is InfoArticleDetailDataWrapper) {
            val vh: InfoModuleArticleViewHolder? = holder as? InfoModuleArticleViewHolder
            vh?.bindData(wrapper, position)
        } else if (wrapper is InfoCommonDetailItemListWrapper) {
            val vh: InfoModuleGridViewHolder? = holder as? InfoModuleGridViewHolder
            vh?.bindItem(wrapper, position)
        } else if (wrapper is InfoVideoDetailDataWrapper) {
            val vh: InfoModuleVideoViewHolder? = holder as? InfoModuleVideoViewHolder
            vh?.bindItem(wrapper, position)
        } else {
            // Unsupported type
        }
    }

    /**
     * Only the stored index changes. Nothing is rebound until an album row is bound again.
     */
    override fun onAlbumPageSelected(position: Int) {
        currentPosition = position
    }

    /**
     * Callbacks from the holders back to the screen that hosts the adapter.
     */
    interface OnDetailItemListener {

        fun shouldOverrideUrl(webView: WebView?, url: String?): Boolean

        fun onAlbumItemClick(sharedElementNames: ArrayList<String>?, image: InfoAlbumDetailDataWrapper?, adapterPosition: Int)

        fun onSalePageClick(salePageId: Int)
    }

    companion object
}
