package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The heart on a product page: the sale page it stands for, with the analytics labels and product
 * details that go with a tap; a tap toggles it and tells the page's external listener.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Told when the user taps the button, with the state it takes. */
    fun interface ExternalClickListener {
        fun onClick(salePageId: Int, isFavorite: Boolean)
    }

    var from: String? = null
        private set
    var viewType: String? = null
        private set
    var salePageId: Int = 0
        private set
    var productTitle: String = ""
        private set
    var productPrice: Double = 0.0
        private set
    var productPicUrl: String = ""
        private set
    private var externalClickListener: ExternalClickListener? = null

    init {
        setOnClickListener {
            isSelected = !isSelected
            externalClickListener?.onClick(salePageId, isSelected)
        }
    }

    fun setFrom(from: String) {
        this.from = from
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    fun setProductInfo(title: String, price: Double, category: String?, picUrl: String) {
        productTitle = title
        productPrice = price
        productPicUrl = picUrl
    }

    fun bindSalePage(salePageId: Int, isFavorite: Boolean) {
        this.salePageId = salePageId
        isSelected = isFavorite
    }

    fun setOnExternalClickListener(listener: ExternalClickListener) {
        externalClickListener = listener
    }
}
