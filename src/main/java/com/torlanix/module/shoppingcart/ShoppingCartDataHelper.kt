/*
 * Keeps the shopping cart as one JSON string in private SharedPreferences and edits it as a Gson
 * tree. Most mutators follow the same cycle: parseCartJson reads and parses the stored string, the
 * method changes nodes under the root "Data" object in place, then saveCartJson serializes the
 * whole root and commits it. Each call re-reads storage, so a later call sees every earlier saved
 * edit. A few helpers (updateDeliveryTypeSelection, setSelectedShippingTypeGroup, the sale page
 * matchers) only edit a tree they are handed and leave saving to the caller. getShoppingCart maps
 * the same string into a ShoppingCartV4 model.
 */
package com.torlanix.module.shoppingcart

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.InsufficientPointsSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.NoAvailableCheckoutPeriodSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SoldOutSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnMappingOverseaSalePageItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnMappingSalePageItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnPurchaseExtraSalePageWrapper

import java.math.BigDecimal
import java.util.HashMap

@StabilityInferred(parameters = 0)
class ShoppingCartDataHelper {

    /**
     * The preferences file is opened when the helper is constructed, so ApplicationProvider must
     * already hold a context at that point.
     */
    private val sharedPreferences: SharedPreferences = ApplicationProvider.getInstance().getContext()
            .getSharedPreferences("com.torlanix.shoppingcart", Context.MODE_PRIVATE)

    /**
     * Held only in memory and never written to the preferences, so a new helper instance starts
     * again at FromJson.
     */
    private var refreshStatus = IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson

    fun setRefreshStatus(status: IShoppingCartDataManager.ShoppingCartRefreshStatus) {
        refreshStatus = status
    }

    /**
     * Gson returns null for a null string, so this yields null when no cart has been stored yet.
     */
    fun getShoppingCart(): ShoppingCartV4? = TorlaNixWSConfig.gson.fromJson(getDefaultData(), ShoppingCartV4::class.java)

    fun getRefreshStatus(): IShoppingCartDataManager.ShoppingCartRefreshStatus = refreshStatus

    /**
     * Expects the stored value to be a JSON object; any other top-level value makes asJsonObject
     * throw.
     */
    fun parseCartJson(): JsonObject = JsonParser.parseString(getDefaultData()).asJsonObject

    /**
     * Serializes only the Data subtree; when Data is missing, getDataObject supplies an empty
     * object and the result is "{}".
     */
    fun getDataJson(): String? = TorlaNixWSConfig.gson.toJson(getDataObject(parseCartJson()))

    fun setPayTypeChannel(channel: String) {
        val json = parseCartJson()
        // Data and SelectedCheckoutPayTypeGroup must both be objects; a missing or JSON-null
        // member makes this line throw.
        val payTypeGroup = json["Data"].asJsonObject["SelectedCheckoutPayTypeGroup"].asJsonObject
        val payTypeChannel = JsonObject().apply {
            addProperty("PayTypeChannelCode", channel)
        }
        // Replaces any existing PayTypeChannel object whole, so fields other than
        // PayTypeChannelCode are dropped.
        payTypeGroup.add("PayTypeChannel", payTypeChannel)
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun setDeliveryPeriod(skuId: Long, periodValue: Int, periodTypeDef: String) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject
        val array = data["SelectedDeliveryPeriodList"].asJsonArray

        var isSkuFound = false
        // The loop does not stop at the first hit, so duplicate entries for the same SKU are all
        // updated.
        array.forEach {
            it.asJsonObject.apply {
                if (get("SaleProductSKUId").asLong == skuId) {
                    addProperty("PeriodValue", periodValue)
                    addProperty("PeriodTypeDef", periodTypeDef)
                    isSkuFound = true
                }
            }
        }

        // Upsert: with no entry for SKU 42, a new {SaleProductSKUId: 42, PeriodValue,
        // PeriodTypeDef} is appended; otherwise the list length stays the same.
        if (!isSkuFound) {
            val new = JsonObject().apply {
                addProperty("SaleProductSKUId", skuId)
                addProperty("PeriodValue", periodValue)
                addProperty("PeriodTypeDef", periodTypeDef)
            }
            array.add(new)
        }
        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    /**
     * Wraps updateDeliveryTypeSelection with the load and the save that it does not do itself.
     */
    fun updateDeliveryTypeSelections(selectPosition: Int, map: HashMap<String, Boolean>) {
        val json = parseCartJson()
        val data = getDataObject(json)
        updateDeliveryTypeSelection(selectPosition, data, map)
        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    /**
     * Only one coupon id is kept; a new call overwrites the previous SelectedECouponSlaveId.
     */
    fun setSelectedECoupon(eCouponId: Long) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject
        data.addProperty("SelectedECouponSlaveId", eCouponId)
        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    /**
     * Same upsert by SaleProductSKUId as setDeliveryPeriod, writing MaxDeliverCount.
     */
    fun setMaxDeliveryCount(skuId: Long, maxTimes: Int) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject
        val array = data["SelectedMaxDeliveryCountList"].asJsonArray

        var isSkuFound = false
        array.forEach {
            it.asJsonObject.apply {
                if (get("SaleProductSKUId").asLong == skuId) {
                    addProperty("MaxDeliverCount", maxTimes)
                    isSkuFound = true
                }
            }
        }

        if (!isSkuFound) {
            val new = JsonObject().apply {
                addProperty("SaleProductSKUId", skuId)
                addProperty("MaxDeliverCount", maxTimes)
            }
            array.add(new)
        }
        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    fun setGiftPromotionSelection(promotionId: Int, info: List<GiftPromotionConditionSelectedInfo>) {
        val json = parseCartJson()
        val data = getDataObject(json)
        val array = data["SelectedGiftList"].asJsonArray

        // Compares as strings, so a stored PromotionId of 7 or "7" both match promotionId 7.
        val target = array.firstOrNull { it.asJsonObject["PromotionId"].asString == promotionId.toString() }
        // An existing entry keeps its other fields, gets IsCustomerModified set and has its
        // Condition list replaced whole.
        if (target != null) {
            target.asJsonObject.apply {
                addProperty("IsCustomerModified", true)
                add("Condition", TorlaNixWSConfig.gson.toJsonTree(info))
            }
        } else {
            // Create GiftPromotionSelectedInfo to JsonObject
            array.add(TorlaNixWSConfig.gson.toJsonTree(GiftPromotionSelectedInfo(promotionId, info, true)))
        }
        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    /**
     * Only edits the given object; the caller must save the root.
     */
    fun setSelectedShippingTypeGroup(jsonDataObject: JsonObject, selectObject: JsonElement) {
        jsonDataObject.add("SelectedCheckoutShippingTypeGroup", selectObject)
    }

    fun updateDeliveryTypeSelection(
        selectPosition: Int,
        jsonDataObject: JsonObject,
        map: HashMap<String, Boolean>
    ) {
        val displayShippingTypeList = jsonDataObject["CheckoutType"]
            .asJsonObject["DisplayShippingTypeList"]
            .asJsonArray
        // selectPosition must index DisplayShippingTypeList, or get throws
        // IndexOutOfBoundsException.
        val deliveryTypeList =
            displayShippingTypeList.get(selectPosition)
                .asJsonObject["DeliveryTypeList"].asJsonArray
        deliveryTypeList?.forEach {
            val deliveryType = it.asJsonObject
            val id = deliveryType["Id"].asString
            // An Id absent from the map gives a null Boolean, which Gson stores as JSON null
            // rather than false.
            deliveryType.addProperty("IsSelected", map[id])
        }
        // Adds the same node, not a copy, so the IsSelected flags just written also appear under
        // SelectedCheckoutShippingTypeGroup.
        setSelectedShippingTypeGroup(jsonDataObject, displayShippingTypeList.get(selectPosition))
    }

    fun removeMatchingSalePages(
        salePageListArray: JsonArray?,
        wrapper: BaseShoppingCartSalePageWrapper
    ) {
        // Removes every element that isMatchingSalePage accepts; a null array is a no-op.
        salePageListArray?.removeAll { isMatchingSalePage(wrapper, it) }
    }

    fun updateQtyInSalePages(
        salePageListArray: JsonArray?,
        wrapper: BaseShoppingCartSalePageWrapper
    ) {
        // Each element must be a JSON object; Qty is set on every matching item, not only the
        // first.
        salePageListArray?.forEach {
            updateQtyForMatchingItem(it.asJsonObject, wrapper)
        }
    }

    /**
     * A missing Data member yields a new empty object that is not attached to the root, so edits
     * to it are not saved; a JSON-null Data throws.
     */
    fun getDataObject(rootJsonObject: JsonObject): JsonObject {
        return rootJsonObject["Data"]?.asJsonObject ?: JsonObject()
    }

    fun selectPayTypeAndPromotion(
        position: Int,
        selectedPromotionId: Long
    ) {
        val json = parseCartJson()
        val data = getDataObject(json)

        // Stores a reference to the chosen DisplayPayTypeList entry; position must be in range.
        data.add(
            "SelectedCheckoutPayTypeGroup",
            data["CheckoutType"]
                .asJsonObject["DisplayPayTypeList"]
                .asJsonArray[position]
        )
        data.addProperty("SelectedDesignatePaymentPromotionId", selectedPromotionId)
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun setLoyaltyPointUsing(isUsing: Boolean) {
        val json = parseCartJson()
        val dataObject = json["Data"].asJsonObject
        // getAsJsonObject returns null for a missing LoyaltyPoint, and the next line then throws.
        val loyaltyPoint = dataObject.getAsJsonObject("LoyaltyPoint")
        loyaltyPoint.addProperty("IsUsing", isUsing)

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun updateSalePageQuantity(wrapper: BaseShoppingCartSalePageWrapper?) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject

        // A null wrapper changes nothing, but the unchanged cart is still saved.
        wrapper?.apply {
            // Period-purchase-only items are searched only in InsufficientPointsSalePageList;
            // return@apply skips the group lists.
            if (isPeriodPurchaseOnly) {
                val array = data["InsufficientPointsSalePageList"].asJsonArray
                updateQtyInSalePages(array, wrapper)
                return@apply
            }

            // Every group's SalePageList is visited, so a matching item in several groups gets the
            // new Qty in each.
            data["SalePageGroupList"].asJsonArray?.forEach {
                val salePageListArray = it.asJsonObject.getAsJsonArray("SalePageList")
                updateQtyInSalePages(salePageListArray, wrapper)
            }
        }

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun selectShippingType(position: Int) {
        val json = parseCartJson()
        val data = getDataObject(json)

        // Unlike selectDeliveryType, this leaves the IsSelected flags of the group's delivery
        // types untouched.
        data.add(
            "SelectedCheckoutShippingTypeGroup",
            data["CheckoutType"].asJsonObject["DisplayShippingTypeList"].asJsonArray[position]
        )
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun selectShippingArea(shippingArea: ShippingArea) {
        val json = parseCartJson()
        val dataObject = json["Data"].asJsonObject

        // asJsonArrayOrNull turns JSON null into null, and ?. covers a missing member, so either
        // list may be absent.
        val deliveryTypeList = dataObject["ShippingAreaList"]?.asJsonArrayOrNull()
        val subShippingAreaList = dataObject["SubShippingAreas"]?.asJsonArrayOrNull()

        // A null area id becomes -1, which matches only an area whose Id is -1.
        val areaId = shippingArea.id ?: -1L
        val deliveryTypeId = shippingArea.deliveryTypeId

        var selectedShippingArea: JsonObject? = null

        // ShippingAreaList entries must match on both Id and DeliveryTypeId; the fallback below
        // matches SubShippingAreas on Id alone.
        selectedShippingArea = deliveryTypeList?.firstOrNull {
            it.asJsonObject["Id"].asLong == areaId &&
                it.asJsonObject["DeliveryTypeId"].asInt == deliveryTypeId
        }?.asJsonObject

        if (selectedShippingArea == null) {
            selectedShippingArea = subShippingAreaList?.firstOrNull {
                it.asJsonObject["Id"].asLong == areaId
            }?.asJsonObject
        }

        // With no match in either list the previous SelectedShippingArea is kept.
        selectedShippingArea?.let {
            dataObject.add(
                "SelectedShippingArea",
                it
            )
        }

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun selectFreeShippingECoupon(eCouponId: Long) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject
        data.addProperty("SelectedFreeShippingECouponSlaveId", eCouponId)

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun selectDeliveryType(selectedDeliverTypeId: Int) {
        val json = parseCartJson()
        val data = getDataObject(json)

        val shippingList = data["CheckoutType"]
            .asJsonObject["DisplayShippingTypeList"]
            .asJsonArray

        var selectedGroup: JsonObject? = null
        // No break: when several groups contain the id, the last such group wins, e.g. groups A
        // and B both holding type 3 select B.
        shippingList.forEach {
            val deliveryTypeList = it.asJsonObject["DeliveryTypeList"].asJsonArray
            deliveryTypeList.forEach { deliveryType ->
                if (deliveryType.asJsonObject["Id"].asInt == selectedDeliverTypeId) {
                    selectedGroup = it.asJsonObject
                }
            }
        }
        // Inside the chosen group exactly one delivery type ends with IsSelected true; other
        // groups' flags are untouched, and an unknown id changes nothing.
        selectedGroup?.let {
            val deliveryTypeList = it["DeliveryTypeList"].asJsonArray
            deliveryTypeList.forEach { deliveryType ->
                val deliveryTypeObject = deliveryType.asJsonObject
                if (deliveryTypeObject["Id"].asInt == selectedDeliverTypeId) {
                    deliveryTypeObject.addProperty("IsSelected", true)
                } else {
                    deliveryTypeObject.addProperty("IsSelected", false)
                }
            }
            data.add(
                "SelectedCheckoutShippingTypeGroup",
                it
            )
        }
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun removeSalePage(wrapper: BaseShoppingCartSalePageWrapper) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject

        val salePageGroup = data["SalePageGroupList"].asJsonArray
        // removeSalePageFromGroup strips matching items and reports whether the group's list is
        // now empty, so emptied groups are dropped too.
        salePageGroup?.removeAll { removeSalePageFromGroup(wrapper, it) }

        val array = data["SelectedDeliveryPeriodList"].asJsonArray
        // Delivery periods are matched by SKU only, so every period entry for that SKU goes,
        // whatever its sale page or group.
        array.removeAll { isSameSku(wrapper, it) }
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun removeSoldOutSalePages() {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject

        val jsonArray = data["SoldoutSalePageList"].asJsonArray
        // isSoldOutItem accepts every element, so this empties SoldoutSalePageList.
        jsonArray.removeAll { isSoldOutItem(it) }

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun removeUnavailableSalePage(wrapper: BaseShoppingCartSalePageWrapper) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject

        // Both unmapping wrapper types share UnMappingCheckoutSalePageList; any other wrapper type
        // gives null and nothing is removed, though the cart is still saved.
        val unplacedList = when (wrapper) {
            is SoldOutSalePageWrapper -> data["SoldoutSalePageList"].asJsonArray
            is UnMappingOverseaSalePageItemWrapper -> data["UnMappingCheckoutSalePageList"].asJsonArray
            is UnMappingSalePageItemWrapper -> data["UnMappingCheckoutSalePageList"].asJsonArray
            is UnPurchaseExtraSalePageWrapper -> data["UnReachPurchaseExtraAmountThresholdSalePageList"].asJsonArray
            is InsufficientPointsSalePageWrapper -> data["InsufficientPointsSalePageList"].asJsonArray
            is NoAvailableCheckoutPeriodSalePageWrapper -> data["NoAvailableCheckoutPeriodSalePageList"].asJsonArray
            else -> null
        }
        unplacedList?.apply { removeMatchingSalePages(this, wrapper) }

        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    /**
     * The same key is written by saveCartJson.
     */
    fun getDefaultData(): String? = sharedPreferences.getString("com.torlanix.shoppingcart.default.data", null)

    fun clearPromoCode() {
        val json = parseCartJson()
        // JsonObject.add with null stores JSON null, so the member is kept with a null value
        // instead of being removed.
        getDataObject(json).add("PromoCodeInfo", null)
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun clearSelections() {
        val json = parseCartJson()
        val data = getDataObject(json)
        // Both selections become JSON null; the source lists under CheckoutType are untouched.
        data.add("SelectedCheckoutShippingTypeGroup", null)
        data.add("SelectedCheckoutPayTypeGroup", null)
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun setPromoCode(code: String, poolGroupId: String) {
        val json = parseCartJson()
        val data = getDataObject(json)
        // A new PromoCodeInfo object replaces any previous one whole.
        JsonObject().apply {
            addProperty("PromoCode", code)
            addProperty("PromoCodePoolGroupId", poolGroupId)
            data.add("PromoCodeInfo", this)
        }
        saveCartJson(data = TorlaNixWSConfig.gson.toJson(json))
    }

    fun saveCartJson(data: String?) {
        // commit writes synchronously on the calling thread and its success flag is ignored; a
        // null value removes the key, as SharedPreferences treats putString(null) like remove.
        sharedPreferences.edit().putString("com.torlanix.shoppingcart.default.data", data).commit()
    }

    fun setCartJson(data: String?) {
        saveCartJson(data)
    }

    /**
     * Only clears selections: IsSelected is set to false for matching entries and never to true.
     */
    fun deselectGiftECoupon(salePageId: Int) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject

        val list = data["GiftECouponList"].asJsonArray
        list?.forEach {
            val eCoupon = it.asJsonObject
            val giftECouponSalePage = eCoupon["GiftECouponSalePage"]

            // Entries whose GiftECouponSalePage is JSON null are skipped by isJsonObject; a
            // missing member would throw.
            if (giftECouponSalePage.isJsonObject &&
                giftECouponSalePage.asJsonObject["SalePageId"].asInt == salePageId
            )
                eCoupon.addProperty("IsSelected", false)
        }

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun updateGiftECouponSelection(giftItemSelectionMap: HashMap<Long, Boolean>) {
        val json = parseCartJson()
        val data = json["Data"].asJsonObject

        val array = data["GiftECouponList"].asJsonArray
        array?.forEach {
            val jsonObj = it.asJsonObject
            val eCouponId = jsonObj["Id"].asLong
            // Coupons whose id is not in the map keep their current IsSelected value.
            if (giftItemSelectionMap.containsKey(eCouponId)) {
                jsonObj.addProperty("IsSelected", giftItemSelectionMap[eCouponId])
            }
        }
        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    fun setCheckoutPoints(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
        val json = parseCartJson()
        val dataObject = json["Data"].asJsonObject
        val loyaltyPoint = dataObject.getAsJsonObject("LoyaltyPoint")
        // Both values are stored negated: 150 points and 30.5 become CheckoutPoints -150 as a
        // number and CheckoutDiscountPrice "-30.5" as a string.
        loyaltyPoint.addProperty("CheckoutPoints", checkoutPoints.multiply(BigDecimal(-1)))
        loyaltyPoint.addProperty("CheckoutDiscountPrice", checkoutDiscountPrice.negate().toString())

        saveCartJson(TorlaNixWSConfig.gson.toJson(json))
    }

    // Every entry of the sold-out list is removed
    private fun isSoldOutItem(it: JsonElement?) = true

    /**
     * An item is identified by sale page, SKU, group sequence and pointsPayId together, so the
     * same SKU in another group or bought with points is a separate line.
     */
    private fun isMatchingSalePage(
        wrapper: BaseShoppingCartSalePageWrapper,
        element: JsonElement?
    ): Boolean {
        val dataObject = element?.asJsonObject

        val salePageId = dataObject?.get("SalePageId")?.asInt
        val skuId = dataObject?.get("SaleProductSKUId")?.asInt
        val groupSeq = dataObject?.get("SalePageGroupSeq")?.asInt
        // A missing or JSON-null PointsPayPair counts as pointsPayId 0, so items bought without
        // points match a wrapper whose pointsPayId is 0.
        val pointsPayId = if (dataObject?.get("PointsPayPair")?.isJsonNull == false)
            dataObject["PointsPayPair"].asJsonObject["PointsPayId"].asInt
        else
            0

        return salePageId == wrapper.salePageId &&
            skuId == wrapper.saleProductSkuId &&
            groupSeq == wrapper.salePageGroupSeq &&
            pointsPayId == wrapper.pointsPayId
    }

    /**
     * Public counterpart of isMatchingSalePage without its null handling: all four members must be
     * present (PointsPayPair may be JSON null) or this throws.
     */
    fun updateQtyForMatchingItem(
        salePage: JsonObject,
        wrapper: BaseShoppingCartSalePageWrapper
    ) {
        val salePageId = salePage["SalePageId"].asInt
        val skuId = salePage["SaleProductSKUId"].asInt
        val groupSeq = salePage["SalePageGroupSeq"].asInt
        val pointsPayId = if (salePage["PointsPayPair"].isJsonNull.not()) salePage["PointsPayPair"].asJsonObject["PointsPayId"].asInt else 0

        if (salePageId == wrapper.salePageId &&
            skuId == wrapper.saleProductSkuId &&
            groupSeq == wrapper.salePageGroupSeq &&
            pointsPayId == wrapper.pointsPayId
        ) {
            salePage.addProperty("Qty", wrapper.qty)
        }
    }

    /**
     * Matches on SaleProductSKUId alone; a null element gives null, which matches only a null
     * wrapper SKU.
     */
    private fun isSameSku(
        wrapper: BaseShoppingCartSalePageWrapper,
        it: JsonElement?
    ) = it?.asJsonObject?.get("SaleProductSKUId")?.asInt == wrapper.saleProductSkuId

    private fun removeSalePageFromGroup(
        wrapper: BaseShoppingCartSalePageWrapper,
        it: JsonElement?
    ): Boolean {
        val salePageList = it?.asJsonObject?.getAsJsonArray("SalePageList")
        removeMatchingSalePages(salePageList, wrapper)
        // A group with no SalePageList member gives null here and is kept; a group whose list was
        // already empty is removed.
        return salePageList?.size() == 0
    }

    /**
     * A non-null element that is not an array still throws IllegalStateException.
     */
    fun JsonElement.asJsonArrayOrNull(): JsonArray? {
        return if (this.isJsonNull) null else this.asJsonArray
    }
}
