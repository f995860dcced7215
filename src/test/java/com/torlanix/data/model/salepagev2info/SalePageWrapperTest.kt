/*
 * Checks that SalePageWrapper reads the sale page info answer, lets real-time data replace the
 * page's own price and status, and carries the result through a Parcel. Real-time values replace
 * only the fields they set.
 */
package com.torlanix.data.model.salepagev2info

import android.os.Parcel
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.salepage.SalePageRealTimeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The sale page info answer as the app reads it into a SalePageWrapper: real-time prices and status
 * override the page's own, and the wrapper survives a parcel (route arguments carry it).
 */
@RunWith(RobolectricTestRunner::class)
class SalePageWrapperTest {

    /**
     * Parsed by the shared gson. JUnit makes a new test instance for each test, so the edit to
     * info in one test does not reach the other.
     */
    private val info = TorlaNixWSConfig.gson.fromJson(
        """{"ReturnCode":"API0001","Data":{"SalePageId":123,"Title":"Tea","Price":100,"SuggestPrice":150,
           "StatusDef":"Normal","HasSKU":true,"SKUPropertySetList":[{"SaleProductSKUId":9,"Price":100}],
           "MajorList":[{"ProductTypeDef":"Virtual"}],"PointsPayPairsList":[{"PointsPayId":1,"PairsPoints":50}]}}""",
        SalePageV2Info::class.java
    )

    @Test
    fun realTimeDataOverridesThePagesOwnPricesAndStatus() {
        val plain = SalePageWrapper(info)
        assertEquals(BigDecimal(100), plain.price)
        assertEquals("Normal", plain.statusDef)
        assertEquals(ProductTypeDef.Virtual, plain.productType)
        assertEquals(true, plain.isPointsPayProduct)

        // The real-time data sets only the price and the status. The suggested price 150 still
        // comes from the page.
        val live = SalePageWrapper(info, SalePageRealTimeData(Price = BigDecimal(80), StatusDef = "SoldOut"))
        assertEquals(BigDecimal(80), live.price)
        assertEquals(BigDecimal(150), live.suggestPrice)
        assertEquals("SoldOut", live.statusDef)
    }

    @Test
    fun wrapperSurvivesAParcel() {
        // Set on the page data, it is read back through the wrapper's hiddenCode.
        info.data.hiddenCodeOrSalePageId = "ABC"
        val parcel = Parcel.obtain()
        SalePageWrapper(info, SalePageRealTimeData(Price = BigDecimal(80))).writeToParcel(parcel, 0)
        // The read position is rewound to the start before the copy reads what was written.
        parcel.setDataPosition(0)
        val copy = SalePageWrapper.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(123, copy.salePageId)
        assertEquals("ABC", copy.hiddenCode)
        assertEquals(BigDecimal(80), copy.price)
        // The SKU list survives the parcel along with the real-time price.
        assertEquals(9, copy.skuPropertySetList.first().SaleProductSKUId)
    }
}
