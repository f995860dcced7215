// Part of the stand-in shop server (see ShopServer): the web API's shopping cart (add, content,
// quantity, recalculation of the app's edited cart), e-coupon and member-zone calls, by the paths
// of the tree's Retrofit interfaces (NyShoppingCartApiService, ECouponService, ECouponServiceKt,
// WebApiService, WebApiServiceKt), answered in the shapes of its models. Changes (cart, coupons
// taken) are kept in ShopState; the cart calls answer a refusal with the web API's return code and
// message, the other calls a refused change with its HTTP error (ApiError) as the other routes do.
package com.torlanix.stub.server

class CartCouponRoutes(private val data: ShopData, private val state: ShopState) {

    /** the coupons held and the gift promotion that the cart lists (the coupon and gift selectors' part) */
    private val selectors = CartSelectorRoutes(data, state)
    /** the regular-order lines' period and deliveries */
    private val regular = RegularOrderCart(data, state)

    val routes: List<Route> = listOf(
        // WebApiClient.getShoppingCartItemCount (cart badge): the count as plain text
        Route("GET", "/webapi/WebApi/GetShoppingCartItemCount") { data.shopQuery(it); text(state.cartCount.toString()) },
        // NyShoppingCartApiService.getAddToShoppingCartRx / getAddToShoppingCartCoroutine
        Route("POST", "/webapi/ShoppingCart/AddToShoppingCart") { addToCart(it) },
        // NyShoppingCartApiService.modifyShoppingCartItemQty
        Route("POST", "/webapi/ShoppingCart/ModifyShoppingCartItemQty") { modifyQty(it) },
        // NyShoppingCartApiService.getShoppingCart (the cart's content) / calculateShoppingCart (the
        // cart as the app edited it: quantities changed, items removed, selections made)
        Route("GET", "/webapi/ShoppingCart/GetShoppingCart") { data.shopQuery(it); ok(cart(CART_OK, "")) },
        Route("POST", "/webapi/ShoppingCart/CalculateShoppingCart") { calculate(it) },
        // NyShoppingCartApiService.requestPayProcess (the checkout's cart, as the app left it): the order is placed
        Route("POST", "/webapi/ShoppingCart/RequestPayProcess") { payProcess(it) },
        // NyShoppingCartApiClient.getLocationListForPickup (the store pickup's store list): a page of the shop's
        // stores with their hours; the data set marks no store abroad, so the area type asked is not told apart
        Route("GET", "/webapi/ShoppingCart/GetShoppingCartLocationList") { data.shopQuery(it); pickupStores(it) },
        // ECouponService.downloadECoupon / ECouponServiceKt.setMemberECouponByECouponId (take a coupon)
        Route("POST", "/webapi/ECoupon/DownloadECoupon") { takeCoupon(it.field("couponId")) },
        Route("POST", "/webapi/ECoupon/SetMemberECouponByECouponId") { takeMemberCoupon(it.query["eCouponId"]) },
        // CdnServiceKt.getCouponList / getCouponAvailability / getCouponFilterSettings (the coupon center)
        Route("GET", "/webapi/Cdn/GetCouponList") { data.shopQuery(it); couponList(it) },
        Route("GET", "/webapi/Cdn/GetCouponAvailability") { data.shopQuery(it); couponAvailability(it) },
        // WebApiServiceKt.getCrmMemberTier / CdnServiceKt.getMemberCollectionIds (which coupons the member qualifies for)
        Route("GET", "/webapi/WebApi/GetCrmMemberTier") { data.shopQuery(it); memberTier() },
        Route("GET", "/webapi/Cdn/GetMemberCollectionIds") {
            data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to emptyList<String>()))
        },
        Route("GET", "/webapi/Cdn/GetCouponFilterSettings") {
            data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("IsFilterEnabled" to false)))
        },
        // ECouponServiceKt.getMemberCouponList (my coupons)
        Route("POST", "/webapi/ECoupon/GetMemberCouponList") { memberCouponList(it) },
        // ECouponServiceKt.getAvailableCouponCount
        Route("POST", "/webapi/ECoupon/GetAvailableCouponCount") { availableCount(it) },
        // ECouponServiceKt.transferCoupon (hand a held coupon to another member)
        Route("POST", "/webapi/ECoupon/TransferCoupon") { transfer(it) },
        // WebApiServiceKt / ECouponServiceKt: a store-assigned coupon's stores, and taking it at one of them
        Route("GET", "/webapi/WebApi/GetAvailableLocationsByECouponId") { data.shopQuery(it); availableLocations(it) },
        Route("POST", "/webapi/ECoupon/CollectAssignLocationCouponByECouponId") { collectAtLocation(it) },
        // WebApiService.getVipDisplaySettings (start, member zone)
        Route("GET", "/webapi/WebApi/GetVIPMemberDisplaySettings") { data.shopQuery(it); displaySettings() },
        // WebApiService.getShopStaticSettingByGroupNameKey: the data set has no static settings
        Route("GET", "/webapi/WebApi/GetShopStaticSettingByGroupNameKey") {
            data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Data" to null, "Message" to ""))
        },
        // WebApiService.getTotalBalancePoint, WebApiServiceKt.getLoyaltyPoints (member zone, coupon points)
        Route("GET", "/webapi/WebApi/GetTotalBalancePoint") { data.shopQuery(it); totalBalancePoint() },
        Route("GET", "/webapi/WebApi/GetLoyaltyPoints") { data.shopQuery(it); totalBalancePoint() },
        // WebApiService.sendLineFr
        Route("POST", "/webapi/WebApi/SendLineFr") { ok(returnCode("")) },
    )

    private fun addToCart(request: Request): Reply {
        if (request.field("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.field("shopId")}")
        val skuId = request.field("skuId")?.toLongOrNull() ?: throw ApiError(400, "skuId is required")
        val qty = request.field("qty")?.toIntOrNull() ?: throw ApiError(400, "qty is required")
        val accumulate = request.field("isSkuQtyAccumulate")?.toBoolean() ?: true
        // Added (API5101) with the cart's count, or refused with the server's message (API5109)
        try {
            val choice = regular.choice(request, skuId)
            synchronized(state) {
                state.addToCart(skuId, if (accumulate) qty else qty - (state.cart[skuId] ?: 0))
                if (choice != null) state.regularCart[skuId] = choice
            }
        } catch (e: ApiError) {
            return ok(mapOf("ReturnCode" to REFUSED, "Message" to e.message, "Data" to null))
        }
        return ok(mapOf("ReturnCode" to CART_CHANGED, "Message" to "", "Data" to state.cartCount.toString()))
    }

    private fun modifyQty(request: Request): Reply {
        data.shopQuery(request)
        val skuId = request.field("skuId")?.toLongOrNull() ?: throw ApiError(400, "skuId is required")
        val qty = request.field("qty")?.toIntOrNull() ?: throw ApiError(400, "qty is required")
        if (qty < 0) throw ApiError(400, "qty must not be negative")
        // More than the stock sets the stock and answers a warning (API5110) with the item as set; 0 removes it.
        val stock = data.sku(skuId)?.stock ?: throw ApiError(404, "no such sku $skuId")
        val set = minOf(qty, stock)
        synchronized(state) {
            if (skuId !in state.cart) throw ApiError(404, "sku $skuId is not in the cart")
            state.addToCart(skuId, set - (state.cart[skuId] ?: 0))
        }
        val item = mapOf("SalePageId" to data.productOfSku(skuId)?.id, "Qty" to set)
        val code = if (set < qty) QTY_ADJUSTED else CART_CHANGED
        val message = if (set < qty) "only $stock left of sku $skuId" else ""
        return ok(mapOf("ReturnCode" to code, "Data" to mapOf("ShoppingCartItem" to item), "Message" to message))
    }

    /**
     * The app's edited cart (the JSON it was given, "Data" edited in place): its sale pages become
     * the cart (an item left out is removed, a changed Qty is set, more than the stock is cut to the
     * stock with API5012 and a message), the selections it made are kept, and the totals are
     * computed anew.
     */
    private fun calculate(request: Request): Reply {
        val cartData = request.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("Data")
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "the cart's Data is required")
        if (cartData.get("ShopId")?.asInt != data.shopId) throw ApiError(404, "no such shop ${cartData.get("ShopId")}")
        val wanted = LinkedHashMap<Long, Int>()
        cartData.getAsJsonArray("SalePageGroupList")?.forEach { group ->
            group.asJsonObject.getAsJsonArray("SalePageList")?.forEach {
                val item = it.asJsonObject
                val skuId = item.get("SaleProductSKUId").asLong
                wanted[skuId] = (wanted[skuId] ?: 0) + item.get("Qty").asInt
            }
        }
        val cut = ArrayList<String>()
        synchronized(state) {
            state.cart.clear()
            wanted.forEach { (skuId, qty) ->
                val stock = data.sku(skuId)?.stock ?: return@forEach
                if (qty > stock) cut += "only $stock left of sku $skuId"
                if (minOf(qty, stock) > 0) state.cart[skuId] = minOf(qty, stock)
            }
            regular.keep(cartData)
        }
        // a choice the app cleared (null) goes back to the shop's default
        val kept = SELECTIONS.filter { cartData.has(it) && !cartData.get(it).isJsonNull }.associateWith { cartData.get(it) }
        return ok(cart(if (cut.isEmpty()) CART_RECALCULATED else CART_ADJUSTED, cut.joinToString("\n"), kept))
    }

    /**
     * The checkout's cart (its Data, with the shipping and pay types chosen) becomes an order that
     * waits for its payment: its lines and total are kept in [ShopState.orders] and the cart is
     * emptied. The answer (API0002) sends the app on to the shop's payment page; an empty cart or
     * a pay type the shop doesn't offer is refused with its message (API0006).
     */
    private fun payProcess(request: Request): Reply {
        val cartData = request.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("Data")
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "the cart's Data is required")
        if (cartData.get("ShopId")?.asInt != data.shopId) throw ApiError(404, "no such shop ${cartData.get("ShopId")}")
        val payType = cartData.getAsJsonObject("SelectedCheckoutPayTypeGroup")?.get("StatisticsTypeDef")?.asString
        val shipping = cartData.getAsJsonObject("SelectedCheckoutShippingTypeGroup")?.get("ShippingProfileTypeDef")?.asString
        synchronized(state) {
            if (state.cart.isEmpty()) return ok(mapOf("ReturnCode" to PAY_REFUSED, "Message" to "the cart is empty", "Data" to null))
            if (PAY_TYPES.none { it.first == payType } || SHIPPING_TYPES.none { it.profile == shipping }) {
                return ok(mapOf("ReturnCode" to PAY_REFUSED, "Message" to "the shop does not take $payType / $shipping", "Data" to null))
            }
            val total = totals(cartData.get("SelectedCheckoutShippingTypeGroup"), cartData.get("LoyaltyPoint"), cartData.get("SelectedECouponSlaveId")).third
            regular.keep(cartData)
            state.orders += ShopState.Order(LinkedHashMap(state.cart), payType!!, shipping!!, total, LinkedHashMap(state.regularCart))
            state.cart.clear()
            state.regularCart.clear()
        }
        return ok(mapOf("ReturnCode" to PAY_READY, "Message" to "", "Data" to null))
    }

    /**
     * The cart's subtotal, its promotions' discount and the total to pay with the fee of the
     * delivery type chosen in the [shipping] group,
     * less the [coupon] chosen (its slave id) and the points' discount that the app's [loyalty] choice uses.
     */
    private fun totals(shipping: com.google.gson.JsonElement?, loyalty: com.google.gson.JsonElement?, coupon: com.google.gson.JsonElement? = null): Triple<Int, Int, Int> {
        val subtotal = state.cartSubtotal
        val discount = state.promotionDiscounts().values.sum()
        val couponOff = selectors.couponOff(selectors.usableCoupon(coupon, subtotal - discount), subtotal - discount)
        val pointsOff = pointsUsed(loyalty, subtotal - discount - couponOff).second
        return Triple(subtotal, discount, subtotal - discount - couponOff - pointsOff + shippingFee(delivery(shipping).second, subtotal - discount))
    }

    private fun pickupStores(request: Request): Reply {
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val count = request.query["maxCount"]?.toIntOrNull() ?: data.stores.size
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "LocationCount" to data.stores.size,
            "List" to data.stores.drop(start).take(count).map { store ->
                val place = HomeExtrasRoutes.storePlaces.getValue(store.id)
                mapOf("Id" to store.id, "Name" to store.name, "CityName" to HomeExtrasRoutes.cityNames.getValue(store.cityId),
                    "Address" to place.address, "NormalTime" to place.hours, "WeekendTime" to place.hours)
            },
        )))
    }

    /** What the member's points are worth against [amount] (at most all of it); none for a guest. */
    private fun pointsWorth(amount: Int): Int = if (state.loggedIn) minOf(state.points / POINTS_PER_DOLLAR, amount) else 0

    /**
     * The points and their discount that the app's choice (LoyaltyPoint: IsUsing, CheckoutDiscountPrice,
     * negative) uses against [amount]: all the points are worth, or the amount asked, at most that.
     */
    private fun pointsUsed(loyalty: com.google.gson.JsonElement?, amount: Int): Pair<Int, Int> {
        val choice = loyalty?.takeIf { it.isJsonObject }?.asJsonObject ?: return 0 to 0
        if (choice.get("IsUsing")?.takeIf { !it.isJsonNull }?.asBoolean != true) return 0 to 0
        val worth = pointsWorth(amount)
        val asked = choice.get("CheckoutDiscountPrice")?.takeIf { !it.isJsonNull }?.asBigDecimal?.abs()?.toInt() ?: 0
        val off = if (asked == 0 || state.points / POINTS_PER_DOLLAR <= amount) worth else minOf(asked, worth)
        return off * POINTS_PER_DOLLAR to off
    }

    /**
     * The cart's LoyaltyPoint for a member (none for a guest): all the points at once when they are
     * worth no more than the cart (RedeemAllPoints), else an amount to choose; what the app's
     * [loyalty] choice uses, or all the points offer.
     */
    private fun loyaltyPoint(loyalty: com.google.gson.JsonElement?, amount: Int): Map<String, Any?>? {
        if (!state.loggedIn) return null
        val worth = pointsWorth(amount)
        // the points the footer offers: those in use, else all they are worth here
        val off = pointsUsed(loyalty, amount).second.takeIf { it > 0 }
        val offered = off ?: worth
        return mapOf(
            "DisplayType" to if (state.points / POINTS_PER_DOLLAR <= amount) "RedeemAllPoints" else "RedeemPartialOrAllPoints",
            "LoyaltyPointConvertRatio" to mapOf("Points" to POINTS_PER_DOLLAR, "Dollars" to 1),
            "IsUsing" to (off != null), "IsUsingPointsPay" to false, "DiscountPrice" to -worth, "TotalBalancePoint" to state.points,
            "TotalPointsPay" to mapOf("TotalPoints" to 0, "TotalDiscount" to 0),
            "Prompt" to "$POINTS_PER_DOLLAR points are worth 1", "RuleDescription" to "Use ${worth * POINTS_PER_DOLLAR} points",
            "Description" to "", "CheckoutDiscountPrice" to -offered, "CheckoutPoints" to -offered * POINTS_PER_DOLLAR,
        )
    }

    private fun shippingFee(delivery: Delivery, amount: Int): Int =
        if (delivery.freeFrom != null && amount >= delivery.freeFrom) 0 else delivery.fee

    /**
     * The shipping type of the app's chosen group (by its profile; the first when none) and its
     * delivery type chosen there (IsSelected; the type's first when none or not the shop's).
     */
    private fun delivery(group: com.google.gson.JsonElement?): Pair<ShippingType, Delivery> {
        val chosen = group?.takeIf { it.isJsonObject }?.asJsonObject
        val profile = chosen?.get("ShippingProfileTypeDef")?.takeIf { !it.isJsonNull }?.asString
        val type = SHIPPING_TYPES.firstOrNull { it.profile == profile } ?: SHIPPING_TYPES.first()
        val id = chosen?.getAsJsonArray("DeliveryTypeList")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("IsSelected")?.takeIf { s -> !s.isJsonNull }?.asBoolean == true }?.get("Id")?.asInt
        return type to (type.deliveries.firstOrNull { it.id == id } ?: type.deliveries.first())
    }

    /**
     * A shipping type as the checkout lists it (DisplayShippingType), with its delivery types (all
     * at the normal temperature), [chosen] or else its first one selected, and that one's fee for this cart.
     */
    private fun shippingType(type: ShippingType, chosen: Delivery, amount: Int): Map<String, Any?> {
        val selected = chosen.takeIf { it in type.deliveries } ?: type.deliveries.first()
        return mapOf(
            "Name" to type.name, "ShippingProfileTypeDef" to type.profile, "ShippingAreaId" to AREA_ID,
            "Fee" to selected.fee, "TotalFee" to shippingFee(selected, amount), "IsRecommand" to false, "TotalPromotionDiscount" to 0,
            "PayShippingPromotionList" to emptyList<Any>(),
            "DeliveryTypeList" to type.deliveries.map { delivery ->
                val fee = shippingFee(delivery, amount)
                mapOf(
                    "Id" to delivery.id, "ShippingProfileTypeDef" to type.profile, "FeeTypeDef" to "Fixed", "TotalFee" to fee,
                    "Fee" to delivery.fee, "IsReachFreeFee" to (fee == 0), "IsSelected" to (delivery == selected),
                    "TypeName" to delivery.name, "TemperatureTypeDef" to "Normal",
                    "Description" to (delivery.freeFrom?.let { "Free from $it" } ?: delivery.description),
                )
            },
        )
    }

    /**
     * The cart in the shape the app reads and edits (ShoppingCartV4, ShoppingCartDataHelper): one
     * group of sale pages, with each line's price and limit, the promotions it reaches, and the
     * totals. [selections] are the app's choices that a recalculation keeps.
     */
    private fun cart(returnCode: String, message: String, selections: Map<String, Any?> = emptyMap()): Map<String, Any?> =
        synchronized(state) {
            val lines = state.cart.map { (skuId, qty) ->
                val sku = data.sku(skuId)!!
                val product = data.productOfSku(skuId)!!
                mapOf(
                    "SalePageId" to product.id, "Title" to product.title, "SaleProductSKUId" to skuId,
                    "SKUPropertyDisplay" to sku.name, "Qty" to qty, "QtyLimit" to sku.stock, "Price" to sku.price,
                    "SuggestPrice" to product.suggestPrice, "TotalPayment" to sku.price * qty, "AveragePayment" to sku.price,
                    "SalePageGroupSeq" to 1, "PointsPayPair" to null, "SaleProductShippingTypeDef" to "Normal",
                    // no delivery types or gifts of its own: the shop ships every line the normal way
                    "SaleProductId" to product.id, "DeliveryTypeList" to emptyList<Any>(), "SalePageGiftList" to emptyList<Any>(),
                    "TotalDiscount" to 0, "TemperatureTypeDef" to "Normal",
                ) + regular.lineFields(skuId)
            }
            val promotions = state.promotionDiscounts()
            val shipping = selections["SelectedCheckoutShippingTypeGroup"] as? com.google.gson.JsonElement
            val chosenDelivery = delivery(shipping).second
            val loyalty = selections["LoyaltyPoint"] as? com.google.gson.JsonElement
            val chosenCoupon = selections["SelectedECouponSlaveId"] as? com.google.gson.JsonElement
            val (subtotal, discount, total) = totals(shipping, loyalty, chosenCoupon)
            val coupon = selectors.usableCoupon(chosenCoupon, subtotal - discount)
            val shippingTypes = SHIPPING_TYPES.map { shippingType(it, chosenDelivery, subtotal - discount) }
            val payTypes = PAY_TYPES.map { (statistics, name) -> mapOf("StatisticsTypeDef" to statistics, "DisplayName" to name) }
                // the card's plan: the total in INSTALLMENTS interest-free parts, through the shop's installment banks
                .map { if (it["StatisticsTypeDef"] != "CreditCardInstallment") it else it + ("InstallmentType" to mapOf(
                    "Id" to INSTALLMENTS, "InstallmentDef" to INSTALLMENTS, "HasInterest" to false, "DisplayName" to "interest-free",
                    "EachInstallmentPrice" to total.toBigDecimal().divide(INSTALLMENTS.toBigDecimal(), 0, java.math.RoundingMode.UP),
                    "BankList" to INSTALLMENT_BANKS)) }
            val cart = linkedMapOf<String, Any?>(
                // SubTotalPayment is what the cart's summary and footer show as its total: the lines after the
                // promotions, the coupon and the points, before the shipping fee
                "ShopId" to data.shopId, "TotalQty" to state.cartCount, "SubTotalPayment" to total - shippingFee(chosenDelivery, subtotal - discount),
                "TotalDiscount" to discount, "TotalFee" to shippingFee(chosenDelivery, subtotal - discount), "TotalPayment" to total,
                "TotalPrice" to subtotal, "NormalPromotionDiscount" to -discount, "TotalSalePageCount" to lines.size,
                // The shop has no member tiers, no promo codes, no oversea or abroad shipping and no
                // extra-purchase threshold: none of their discounts or flags apply.
                "MemberTierPromotionDiscount" to 0, "ECouponDiscount" to -selectors.couponOff(coupon, subtotal - discount), "UnReachPurchaseExtraAmount" to 0,
                "HasActiveEcouponCode" to false, "CanOverseaShipping" to false, "HasAbroadStorePickup" to false,
                "IsAllSubShippingAreasPopulated" to true,
                // the data set holds no weights: nothing is over a delivery type's limit
                "Overweight" to mapOf(
                    "IsNormalProductsOverweight" to false, "IsFreeGiftOverweight" to false,
                    "IsSelectedDeliveryOverweight" to false, "IsMultipleDeliveryType" to false,
                ),
                "SelectedECouponSlaveId" to 0, "SelectedShippingECouponSlaveId" to 0,
                // The shop sets no pay-type or shipping limits, so the total is over none.
                "CheckoutType" to mapOf(
                    "IsTotalPriceOverShippingLimit" to false, "IsTotalPriceOverPayTypeLimit" to false,
                    "TotalPriceUnderPayTypeLowerLimit" to false, "MaxOverLimitPayTypePrice" to 0,
                    "ShippingMaxPriceLimit" to 0, "MinUnderLimitPayTypePrice" to 0,
                    // the checkout's choices: a store pickup or home delivery, paid by card or in the store
                    "DisplayShippingTypeList" to shippingTypes, "DisplayPayTypeList" to payTypes, "DisplayMessage" to "",
                ),
                // until the app chooses (its choices below replace these): the first of each, in the shop's one area
                "SelectedCheckoutShippingTypeGroup" to shippingTypes.first(), "SelectedCheckoutPayTypeGroup" to payTypes.first(),
                "SelectedShippingArea" to mapOf("Id" to AREA_ID, "Name" to AREA_NAME, "IsLocal" to true),
                // one group: the shop keeps nothing chilled or frozen
                "SalePageGroupList" to if (lines.isEmpty()) emptyList() else listOf(mapOf("SalePageList" to lines, "TemperatureTypeDef" to "Normal")),
                "PromotionList" to promotions.map { (promotion, off) ->
                    // a promotion listed is one the cart reaches: a discount of the total price
                    mapOf(
                        "PromotionId" to promotion.id, "Title" to promotion.title, "DiscountPrice" to off,
                        "IsPromotionMatchCondition" to true, "PromotionConditionTypeDef" to "TotalPrice",
                        "PromotionConditionDiscountTypeDef" to "DiscountPrice", "IsPromotionEngine" to false,
                        "PromotionTypeTitle" to "Discount", "PromotionConditionTitle" to "Every ${promotion.threshold} spent",
                        "PromotionDiscountTitle" to "$off off", "CalculateTypeDef" to "Compatible",
                        "CanUseECoupon" to true, "EnabledDetailRedirect" to true,
                    )
                } + selectors.giftPromotions(),
                // the regular-order lines' periods and deliveries (RegularOrderCart)
                *regular.selectedLists().toList().toTypedArray(),
                "SoldoutSalePageList" to emptyList<Any>(), "GiftECouponList" to emptyList<Any>(),
                "SelectedGiftList" to emptyList<Any>(), "PromoCodeInfo" to null,
                // the member's coupons held (CartSelectorRoutes); no line is out of the chosen shipping or pay type,
                // short of points or of a delivery period, and the shop ships to one area
                "ECouponCouponDetailList" to selectors.heldCoupons(subtotal - discount), "ShippingCouponDetailList" to emptyList<Any>(),
                "GiftECouponCouponDetailList" to emptyList<Any>(), "SalePageGiftECouponGroupList" to emptyList<Any>(),
                "UnMappingCheckoutSalePageList" to emptyList<Any>(), "InsufficientPointsSalePageList" to emptyList<Any>(),
                "NoAvailableCheckoutPeriodSalePageList" to emptyList<Any>(),
                "UnReachPurchaseExtraAmountThresholdSalePageList" to emptyList<Any>(),
                "ShippingAreaList" to emptyList<Any>(), "SubShippingAreaList" to emptyList<Any>(),
            )
            cart.putAll(selections - "LoyaltyPoint")
            // the coupon chosen stays chosen while the member holds it and the cart reaches its minimum
            cart["SelectedECouponSlaveId"] = coupon?.id ?: 0
            cart["LoyaltyPoint"] = loyaltyPoint(loyalty, subtotal - discount)
            mapOf("ReturnCode" to returnCode, "Message" to message, "Data" to cart)
        }

    private fun takeCoupon(id: String?): Reply {
        val couponId = id?.toLongOrNull() ?: throw ApiError(400, "coupon id is required")
        state.takeCoupon(couponId)
        return ok(returnCode(""))
    }

    /** A coupon taken from the coupon center: the member's copy (its slave id is the coupon's id here). */
    private fun takeMemberCoupon(id: String?): Reply {
        val couponId = id?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        // A refusal (taken already, none left) is an answer with its reason, which the coupon center shows.
        try {
            state.takeCoupon(couponId)
        } catch (e: ApiError) {
            if (e.status != 409) throw e
            return ok(mapOf("ReturnCode" to "API0002", "Message" to e.message, "Data" to null))
        }
        val coupon = data.coupon(couponId)!!
        val item = mapOf("ECouponId" to couponId, "ECouponSlaveId" to couponId, "ECouponType" to "ECoupon", "UsingStartDateTime" to webApiDate(coupon.startMillis))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to item))
    }

    /** The coupons on offer, one page of the request's offset and limit, in the data set's order. */
    private fun couponList(request: Request): Reply {
        val offset = request.query["offset"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val page = data.coupons.drop(offset).take(limit).map { coupon ->
            mapOf(
                "Id" to coupon.id, "TypeDef" to "Discount", "DiscountTypeDef" to "ByPrice", "IsOnline" to true, "IsOffline" to false,
                "DiscountPrice" to coupon.discount, "UsingMinPrice" to coupon.minimum, "TicketDisplayText" to coupon.name,
                "TotalQty" to coupon.total, "StartDateTime" to webApiDate(coupon.startMillis), "EndDateTime" to webApiDate(coupon.endMillis),
                "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("List" to page, "TotalCount" to data.coupons.size)))
    }

    /** Whether any of the coupon are left to take. */
    private fun couponAvailability(request: Request): Reply {
        val coupon = request.query["couponId"]?.toLongOrNull()?.let { data.coupon(it) }
            ?: throw ApiError(404, "no such coupon ${request.query["couponId"]}")
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to (state.couponsLeft(coupon) > 0)))
    }

    /** The signed-in member's card (tier); a guest has none (ReturnCode API0002). */
    private fun memberTier(): Reply {
        if (!state.loggedIn) return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
        val card = data.member.card
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "MemberCardId" to card.id, "MemberCardName" to card.levelName, "MemberCardLevel" to card.level,
        )))
    }


    /** The member's coupons, in the order taken, then the expired ones; one page of the request's offset and limit. */
    private fun memberCouponList(request: Request): Reply {
        if (!state.loggedIn) throw ApiError(401, "login required")
        val offset = request.field("offset")?.toIntOrNull() ?: 0
        val limit = request.field("limit")?.toIntOrNull() ?: Int.MAX_VALUE
        val only = request.json?.asJsonObject?.getAsJsonArray("couponIds")?.map { it.asLong }.orEmpty()
        // The expired ones are still the member's (taken, past their use window).
        val held = (synchronized(state) { state.memberCoupons.toList() }.mapNotNull { data.coupon(it) } + data.expiredCoupons)
            .filter { only.isEmpty() || it.id in only }
        val page = held.drop(offset).take(limit).map { coupon ->
            mapOf(
                "Id" to coupon.id, "SlaveId" to coupon.id, "TypeDef" to "Discount", "DiscountTypeDef" to "ByPrice",
                "IsOnline" to true, "IsOffline" to false, "DiscountPrice" to coupon.discount, "UsingMinPrice" to coupon.minimum,
                "TicketDisplayText" to coupon.name, "Status" to "Take",
                "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("List" to page, "TotalCount" to held.size)))
    }

    private fun availableCount(request: Request): Reply {
        val ids = request.json?.asJsonObject?.getAsJsonArray("couponIdList")?.map { it.asLong }
            ?: throw ApiError(400, "couponIdList is required")
        // How many the member can still take: none of a coupon the member holds (one each), else what is left.
        val held = synchronized(state) { state.memberCoupons.toSet() }
        val counts = ids.mapNotNull { id -> data.coupon(id)?.let { mapOf("CouponId" to id, "AvailableCount" to if (id in held) 0 else state.couponsLeft(it)) } }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to counts))
    }

    private fun transfer(request: Request): Reply {
        if (!state.loggedIn) throw ApiError(401, "login required")
        val couponId = request.field("eCouponId")?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        if (request.field("cellPhone").isNullOrBlank()) throw ApiError(400, "cellPhone is required")
        synchronized(state) {
            if (!state.memberCoupons.remove(couponId)) throw ApiError(404, "coupon $couponId is not held")
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("CouponIdList" to listOf(couponId))))
    }

    /** The member zone shows the member's info, points and card, and the point-exchange entry. */
    /** The stores that hand out the coupon, each with how many it has left (the code a store is taken at is its id). */
    private fun availableLocations(request: Request): Reply {
        val couponId = request.query["eCouponId"]?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        val stores = data.storeCoupons[couponId].orEmpty()
        val list = data.stores.filter { it.id in stores }.map { store ->
            mapOf(
                "LocationId" to store.id, "LocationCode" to store.id.toString(), "LocationName" to store.name,
                "CityName" to "City ${store.cityId}", "Qty" to state.storeCouponsLeft(couponId, store.id),
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to list))
    }

    /**
     * Takes a store-assigned coupon at the store of the location code: API0001 with the member's copy,
     * API0004 when it is taken but its use has not begun, the refusal's message with API0002 otherwise.
     */
    private fun collectAtLocation(request: Request): Reply {
        val couponId = request.field("eCouponId")?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        if (!state.loggedIn) throw ApiError(401, "login required")
        val storeId = request.field("locationCode")?.toIntOrNull() ?: throw ApiError(400, "locationCode is required")
        val coupon = data.coupon(couponId) ?: throw ApiError(404, "no such coupon $couponId")
        try {
            state.takeStoreCoupon(couponId, storeId)
        } catch (e: ApiError) {
            return ok(mapOf("ReturnCode" to "API0002", "Message" to e.message, "Data" to null))
        }
        val code = if (System.currentTimeMillis() < coupon.startMillis) "API0004" else OK
        val item = mapOf("eCouponId" to couponId, "ECouponSlaveId" to couponId, "LocationCode" to storeId.toString(), "UsingStartDateTime" to webApiDate(coupon.startMillis))
        return ok(mapOf("ReturnCode" to code, "Message" to "Taken at store $storeId", "Data" to item))
    }

    private fun displaySettings(): Reply = ok(mapOf(
        "ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "IsShowVipMemberInfo" to true, "IsShowLoyaltyPointInfo" to true, "IsEnableMembershipCard" to state.membershipCardEnabled,
            "IsShowChangePassword" to true,
            "IsShowPointExchangeECoupon" to true, "IsShowMemberBlockTitle" to true, "IsShowTotalTradesSum" to false,
        ),
    ))

    /** The signed-in member's point balance; a guest has none (ReturnCode API0002). */
    private fun totalBalancePoint(): Reply {
        if (!state.loggedIn) return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("TotalBalancePoint" to state.points) + LoyaltyPointRoutes.pointBatches(data)))
    }

    private fun returnCode(data: String) = mapOf("ReturnCode" to OK, "Message" to "", "Data" to data)

    private fun text(body: String) = Reply(200, null, raw = body, contentType = "text/plain; charset=utf-8")

    internal companion object {
        /** The web API's success return code. */
        const val OK = "API0001"
        /** The cart calls' codes: cart changed (added, quantity set), refused, quantity cut to the stock. */
        const val CART_CHANGED = "API5101"
        const val REFUSED = "API5109"
        const val QTY_ADJUSTED = "API5110"
        /** The cart's content: as asked, or with quantities cut to the stock. */
        const val CART_OK = "API5001"
        const val CART_ADJUSTED = "API5012"
        /** a recalculation's answer, which the checkout redraws (ShoppingCartCheckoutAndDeliveryPresenter) */
        const val CART_RECALCULATED = "API5011"
        /** RequestPayProcess: the order is placed, on to the payment page; or refused with a message */
        const val PAY_READY = "API0002"
        const val PAY_REFUSED = "API0006"

        /** The shop's one shipping area and its checkout's types (StatisticsTypeDef / ShippingProfileTypeDef names). */
        const val AREA_ID = 1L
        const val AREA_NAME = "Taiwan"
        /** the member's points: this many make 1 off */
        const val POINTS_PER_DOLLAR = 10
        val SHIPPING_TYPES = listOf(
            ShippingType("Store pickup", "LocationPickup", listOf(Delivery(1, "Store pickup", fee = 0, freeFrom = null))),
            // home delivery's other option (the checkout's "other options"): in the evening, at its own fee
            ShippingType("Home delivery", "Home", listOf(
                Delivery(2, "Home delivery", fee = 80, freeFrom = 1000),
                Delivery(3, "Evening delivery", fee = 120, freeFrom = null, description = "Delivered 18:00-21:00"),
            )),
        )
        const val INSTALLMENTS = 3
        val INSTALLMENT_BANKS = listOf("Harbour Bank", "Union Savings Bank")
        val PAY_TYPES = listOf("CreditCardInstallment" to "Credit card", "CustomOfflinePayment" to "Pay at the store", "GooglePay" to "Google Pay")

        class ShippingType(val name: String, val profile: String, val deliveries: List<Delivery>)
        /** one of a shipping type's delivery types (DeliveryType), its first the shop's default */
        class Delivery(val id: Int, val name: String, val fee: Int, val freeFrom: Int?, val description: String = "")
        /** The app's choices in the cart that a recalculation keeps. */
        val SELECTIONS = listOf(
            "SelectedECouponSlaveId", "SelectedFreeShippingECouponSlaveId", "SelectedCheckoutShippingTypeGroup",
            "SelectedCheckoutPayTypeGroup", "SelectedGiftList", "PromoCodeInfo", "SelectedShippingArea", "LoyaltyPoint",
        )
    }
}
