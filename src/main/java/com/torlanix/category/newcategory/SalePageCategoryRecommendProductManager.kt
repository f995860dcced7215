/*
 * Keeps the category page's row list in order, placing recommendation A rows between sale-page
 * items and adding recommendation B rows at the end. The list given to the constructor is the one
 * edited, so every change here shows up in the caller's data. insertProducts places A rows using
 * the wrapper's first-row and interval rules and the span count. It carries a count of products
 * since the last A row from one call to the next. Call setViewType before rearrangeForViewType,
 * which rebuilds the whole list; the update methods patch rows once recommendation data arrives.
 */
package com.torlanix.category.newcategory

import com.torlanix.category.SalePageListRecommendProductAWrapper
import com.torlanix.category.SalePageListRecommendProductBWrapper

internal class SalePageCategoryRecommendProductManager(
    dataHolderItems: MutableList<SalePageCategoryDataHolder<*>>
) {

    private val dataHolders = dataHolderItems

    private var recommendProductAWrapper: SalePageListRecommendProductAWrapper? = null
    private var recommendProductBWrapper: SalePageListRecommendProductBWrapper? = null

    /**
     * Products added since the last A row. insertProducts starts the next batch from this value,
     * so positions continue across calls.
     */
    private var productsSinceRecommend: Int = 0

    private var viewType: SalePageCategoryAdapterV3.ViewType = SalePageCategoryAdapterV3.ViewType.GRID

    /**
     * 依照 A 號碼牌的設定，把 salepage item 與 A 號碼牌新增到資料來源
     *      1. recommendProductAWrapper 為空：A 號碼牌【不】顯示，直接新增 salepage item
     *      2. recommendProductAWrapper 不在讀取且數量為 0：A 號碼牌不顯示，直接新增 salepage item
     *      3. 其他情況：依照 productCount, room 與已新增的商品數來決定 A 號碼牌顯示的位置
     */
    fun insertProducts(products: List<SalePageItemSalePageCategoryDataHolderV3>) {
        val recommendProductAWrapper = this.recommendProductAWrapper
        if (recommendProductAWrapper == null) {
            // recommend product wrapper 為空，直接塞入 salepage 項目，不需要有非商品的區塊顯示
            dataHolders += products
            return
        }
        if (!recommendProductAWrapper.isLoading && recommendProductAWrapper.wrapper.products.isEmpty()) {
            // recommend product wrapper 不是在讀取，並且為空列表時，代表不需呈現
            dataHolders += products
            return
        }

        // A first row of -1 or lower counts as 0, so the head A goes before the very first
        // product.
        val productCount = recommendProductAWrapper.embeddedRule.firstRow.takeUnless { it <= -1 } ?: 0
        // -1 turns off repeated A rows; 0 would reach the modulo below and throw
        // ArithmeticException.
        val room = recommendProductAWrapper.embeddedRule.interval
        val spanCount = getSpanCount()
        val offset = this.productsSinceRecommend

        // Read once per call, so a head A added inside this loop still counts as missing until the
        // next call.
        val isHead = dataHolders.any { it is RecommendProductASalePageCategoryDataHolder }

        products.forEachIndexed { index, dataHolder ->
            val dataIndex = (index + offset)
            // Only the first product of a row gets a row number. In GRID, dataIndex 4 gives row 2
            // and dataIndex 5 gives -1, which never adds an A row.
            val currentRowPosition = if (dataIndex % spanCount == 0) {
                dataIndex / spanCount
            } else {
                -1
            }
            val recommendProductRowPosition = when {
                isHead -> {
                    currentRowPosition
                }

                else -> {
                    // Without a head A, repeats are measured from row productCount, which becomes
                    // 0.
                    currentRowPosition - productCount
                }
            }

            // Uses the call's starting offset, not the counter reset inside the loop, so this
            // matches at most once per call.
            val addHeadRecommendWrapper = when {
                // RecommendProductA 沒有放頭時
                !isHead -> {
                    // 加到第 productCount 行時，則把 RecommendProductA 加入
                    (offset + index) == productCount * spanCount
                }

                else -> false
            }

            val addOtherRecommendWrapper = when {
                // room == -1 時，沒有新增號碼牌
                room == -1 -> {
                    false
                }

                recommendProductRowPosition <= 0 -> {
                    false
                }

                else -> when (recommendProductRowPosition % room) {
                    0 -> true

                    else -> false
                }
            }

            // Example in GRID with firstRow 2, interval 3 and an empty list: index 4 equals 2*2,
            // so A goes before the 5th product. Index 10 gives row 5, minus 2 is 3, and 3 % 3 is
            // 0, so another A goes before the 11th.
            if (addHeadRecommendWrapper || addOtherRecommendWrapper) {
                dataHolders += RecommendProductASalePageCategoryDataHolder(recommendProductAWrapper)

                // 重置 products 計算，重新計算 RecommendProductWrapper
                resetProductsSinceRecommend()
            }

            dataHolders += dataHolder

            // RecommendProductWrapper 計算只在有 SalePages 時才計算
            this.productsSinceRecommend += 1
        }

        return
    }

    fun getRecommendProductBWrapper() = this.recommendProductBWrapper

    fun getSpanCount(): Int {
        return when (viewType) {
            SalePageCategoryAdapterV3.ViewType.GRID -> 2

            else -> 1
        }
    }

    /**
     * Rebuilds the list for a changed span count: header, then products with A rows placed afresh,
     * then B header, items and footer. Rows of any other kind, such as a B loading row, are not
     * put back.
     */
    fun rearrangeForViewType(lastViewType: SalePageCategoryAdapterV3.ViewType) {
        // 沒有 RecommendProductA 時不需要進行重新排列
        if (recommendProductAWrapper == null) return

        // 如果切換前與這次顯示的都不是 GRID 時，不需要進行重新排列
        if (lastViewType != SalePageCategoryAdapterV3.ViewType.GRID && viewType != SalePageCategoryAdapterV3.ViewType.GRID) return

        // Two one-column layouts keep the same row numbers, hence the early return. Otherwise
        // counting restarts at 0, since the list is rebuilt from empty.
        resetProductsSinceRecommend()

        val header = dataHolders.firstOrNull { it is HeaderSalePageCategoryDataHolder }
        val products = dataHolders.filterIsInstance<SalePageItemSalePageCategoryDataHolderV3>()
        val recommendProductB = dataHolders.filterIsInstance<RecommendProductBSalePageCategoryDataHolder>()
        val recommendProductBHeader = dataHolders.firstOrNull { it is RecommendProductBHeaderSalePageCategoryDataHolder }
        val recommendProductBFooter = dataHolders.firstOrNull { it is RecommendProductBFooterSalePageCategoryDataHolder }

        // The snapshots above must be taken first, since this empties the caller's list.
        dataHolders.clear()

        if (header != null) {
            dataHolders += header
        }

        // insertProducts inserts recommendProductA between the products again
        insertProducts(products)

        if (recommendProductBHeader != null) {
            dataHolders += recommendProductBHeader
        }

        dataHolders += recommendProductB

        if (recommendProductBFooter != null) {
            dataHolders += recommendProductBFooter
        }
    }

    fun resetProductsSinceRecommend() {
        productsSinceRecommend = 0
    }

    fun setViewType(viewType: SalePageCategoryAdapterV3.ViewType) {
        this.viewType = viewType
    }

    fun setRecommendProductAWrapper(wrapper: SalePageListRecommendProductAWrapper?) {
        this.recommendProductAWrapper = wrapper
    }

    /**
     * If the new data has no products, every A row is removed. Otherwise each row's own wrapper
     * leaves the loading state and gets the new products in place, so rows keep their positions.
     * The iterator's remove allows deleting while walking the list.
     */
    fun updateRecommendProductA(wrapper: SalePageListRecommendProductAWrapper) {
        this.recommendProductAWrapper = wrapper

        val dataIterator = dataHolders.iterator()
        while (dataIterator.hasNext()) {
            when(val dataHolder = dataIterator.next()) {
                is RecommendProductASalePageCategoryDataHolder -> {
                    if (wrapper.wrapper.products.isEmpty()) {
                        dataIterator.remove()
                    } else {
                        dataHolder.wrapper.also {
                            it.isLoading = false
                            it.wrapper = wrapper.wrapper
                        }
                    }
                }

                else -> {
                    // no op
                }
            }
        }
    }

    fun updateRecommendProductB(wrapper: SalePageListRecommendProductBWrapper) {
        this.recommendProductBWrapper = wrapper

        // 如果不是 loading state
        if (!wrapper.isLoading) {
            // 如果有 loading 顯示，先把 loading 顯示移除
            dataHolders.firstOrNull { it is RecommendProductBLoadingSalePageCategoryDataHolder }.let {
                if (it != null) {
                    dataHolders.remove(it)
                }
            }

            // 判斷目前是否有 RecommendProductB data，如果有的話，才做後面 header/footer 的操作
            if (wrapper.wrapper.products.isNotEmpty()) {
                dataHolders += RecommendProductBHeaderSalePageCategoryDataHolder(wrapper.wrapper.title)
                dataHolders += wrapper.wrapper.products.map { RecommendProductBSalePageCategoryDataHolder(it) }
                val footerImageUrl = wrapper.wrapper.copyRight
                // 如果有 footer 才增加 footer data holder
                if (footerImageUrl.isNotEmpty()) {
                    dataHolders += RecommendProductBFooterSalePageCategoryDataHolder(footerImageUrl)
                }
            }
        } else {
            dataHolders += RecommendProductBLoadingSalePageCategoryDataHolder()
        }
    }
}
