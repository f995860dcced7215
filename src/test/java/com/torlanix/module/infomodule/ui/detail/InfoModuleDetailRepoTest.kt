package com.torlanix.module.infomodule.ui.detail

import com.torlanix.base.data.enumator.TargetType
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoCommonDetailItemListWrapper
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * A detail's list: its header row, then one row per product the server listed (a null entry
 * skipped but counted), each product's card registered under its sale page id; a target type that
 * is no article, album or video is refused.
 */
@RunWith(RobolectricTestRunner::class)
class InfoModuleDetailRepoTest {

    private val dataSource = DefaultProductCardDataSource()
    private val repo = InfoModuleDetailRepo(dataSource)

    private fun product(id: Int) =
        InfoModuleCommonDetailDataItemList(id, "Product $id", null, "//img/$id.png", BigDecimal.TEN, BigDecimal.TEN, null, null, null)

    private val article = InfoModuleArticleDetail(
        "API0001", "", InfoModuleArticleDetailData(id = 501, title = "Caring for linen", itemList = listOf(product(1001), null, product(1002))),
    )

    @Test
    fun articleDetailIsItsHeaderThenItsProducts() {
        val rows = repo.buildDetailList(article, TargetType.Article)

        assertEquals(listOf(2, 5, 5), rows.map { it.getViewType() })
        assertEquals(listOf(0, 2), rows.drop(1).map { (it as InfoCommonDetailItemListWrapper).position })
        assertEquals(setOf(1001, 1002), dataSource.keys)
        assertEquals(501, repo.shareData?.infoId)
    }

    @Test
    fun anotherTargetTypeIsRefused() {
        val failure = runCatching { repo.buildDetailList(article, TargetType.HotSaleWeekly) }.exceptionOrNull()

        assertTrue(failure is TypeCastException)
    }
}
