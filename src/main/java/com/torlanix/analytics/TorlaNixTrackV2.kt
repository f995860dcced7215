package com.torlanix.analytics

import android.content.Context
import com.google.gson.Gson
import com.torlanix.IdManager
import com.torlanix.base.repo.sharedprefs.AdastriaPrefs
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.TrackingViewItemListItem
import com.torlanix.web.nywebview.quasatra.adastria.AdastriaTrackingHelper
import com.torlanix.web.nywebview.jsireceiver.track.CancelOrderEventData
import com.torlanix.web.nywebview.jsireceiver.track.RefundEventData

class TorlaNixTrackV2(
    val context: Context,
    idManager: IdManager,
    timeProvider: TimeProvider,
    advertisingIdProvider: AdvertisingIdProvider,
) {

    val tracker = TorlaNixTracker(context, idManager, timeProvider, advertisingIdProvider)

    /**
     * 紀錄使用者進行自行定義篩選
     * @param payment 付款方式
     * @param shipping 運送方式
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param itemCategory 商品分類
     *
     * @param currency 幣值
     * @param search 搜尋字詞
     *
     */
    fun trackSearchFilter(
        payment: String?,
        shipping: String?,
        minValue: Double?,
        maxValue: Double?,
        itemCategory: String?,
        currency: String?,
        search: String?,
    ) {
        TrackBuilder().apply {
            // Blank strings are dropped for payment, shipping and item category, but currency and
            // search are kept even when empty.
            payment?.takeIf { it.isNotBlank() }?.let { put("payment", it) }
            shipping?.takeIf { it.isNotBlank() }?.let { put("shipping", it) }
            minValue?.let { put("min_value", it) }
            maxValue?.let { put("max_value", it) }
            itemCategory?.takeIf { it.isNotBlank() }?.let { put("item_category", it) }
            currency?.let { put("currency", it) }
            search?.let { put("search", it) }

            setEventName("search_filter")
            tracker.sendEvent(build())
        }
    }

    /**
     * 點選商品時創建事件
     * @param contentType 顯示類型, 例如 Feature
     * @param itemId 商品 ID
     * @param itemName 商品名稱
     * @param viewType 商品頁顯示類型
     * @param viewId 商品頁顯示 ID
     * @param viewTitle 商品頁顯示標題
     * @param contentLink 商品頁連結
     * @param contentSource 商品資料來源
     * @param itemListId 商品列表 ID
     */
    fun trackSelectContent(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        viewTitle: String? = null,
        contentLink: String? = null,
        contentSource: String? = null,
        itemListId: String? = null,
    ) {
        TrackBuilder().apply {
            put("content_type", contentType)
            put("item_id", itemId)
            put("item_name", itemName)
            put("view_type", viewType)
            put("view_id", viewId)
            put("view_title", viewTitle)
            put("content_link", contentLink)
            contentSource?.let { put("content_source", it) }
            itemListId?.let { put("item_list_id", it) }

            setEventName("select_content")
            tracker.sendEvent(build())
        }
    }

    /**
     * 運送方式被選擇時觸發
     */
    fun trackShippingMethod(shippingMethod: String?) {
        TrackBuilder().apply {
            put("shipping", shippingMethod)
            setEventName("shipping_method")
            tracker.sendEvent(build())
        }
    }

    /**
     * 註冊時創建事件
     */
    fun trackSignUp(signUpMethod: String?, signUpStatus: String?, signUpDuration: Long?, eventId: String) {
        TrackBuilder().apply {
            put("method", signUpMethod)
            put("status", signUpStatus)
            signUpDuration?.let { put("duration", it) }
            setEventName("sign_up")
            tracker.sendEvent(build(), eventId)
        }
    }

    /**
     * 排序事件
     * @param sortType 排序類型
     * @param viewType 排序頁面類型
     */
    fun trackSort(sortType: String?, viewType: String?) {
        TrackBuilder().apply {
            put("method", sortType)
            put("view_type", viewType)
            setEventName("sort")
            tracker.sendEvent(build())
        }
    }

    fun trackThirdPartyNotification(agency: String) {
        TrackBuilder().apply {
            put("agency", agency)
            setEventName("third_party_notification")
            tracker.sendEvent(build())
        }
    }

    /**
     * 特定頁面的瀏覽事件，可以record任何類型的瀏覽資訊
     * @param type 頁面分類
     * @param title 頁面名稱
     * @param id 頁面ID
     * @param viewFrom 從哪個頁面點過去
     * @param isPopup 彈出窗
     */
    @JvmOverloads
    fun trackView(
        type: String?,
        title: String?,
        id: String?,
        viewFrom: String?,
        viewDetail: String?,
        isPopup: Boolean,
        contentSource: String?,
    ) {
        TrackBuilder().apply {
            put("view_type", type)
            put("view_title", title)
            put("view_id", id)
            put("view_from", viewFrom)
            // Only the event name changes for popups; the parameters are the same either way.
            if (isPopup) setEventName("popup_view") else setEventName("view")
            put("view_detail", viewDetail)
            put("content_source", contentSource)
            tracker.sendEvent(build())
        }
    }

    /**
     * 商品view接到這一個
     * @param itemName 商品名稱
     * @param itemId 商品id
     * @param currency 幣值
     * @param price 商品總價
     * @param viewFrom 從哪個頁面點過去
     * @param viewType 頁面類型
     */
    fun trackViewItem(
        itemName: String?,
        itemId: String?,
        currency: String?,
        price: Double?,
        viewFrom: String?,
        viewType: String?,
        eventId: String,
    ) {
        TrackBuilder().apply {
            put("item_name", itemName)
            put("item_id", itemId)
            put("currency", currency)
            price?.let {
                put("price", it)
            }
            put("view_from", viewFrom)
            put("view_type", viewType)
            setEventName("view_item")
            tracker.sendEvent(build(), eventId)
        }
    }

    /**
     * 記錄使用者在首頁、搜尋頁、購物車、願望清單、商品分類、商品關聯頁面看到的商品或內容列表
     * @param contentType 列表內容的種類，例如: 第一區，第二區，Cell, 購物車...等
     * @param contentSource 列表內容的來源，例如: Sbi, Gmedia, Shoppingcart, Wishlist...等
     * @param viewType 列表顯示類型，例如: Grid, Carousel, . . .等
     * @param currency 幣值
     * @param items 顯示商品的資訊
     * @param itemListId 列表ID，例如: 購物車的id
     * @param itemListName 列表名稱，例如: 瀏覽歷程的商品列表名稱
     */
    fun trackViewItemList(
        contentType: String,
        contentSource: String,
        viewType: String,
        currency: String,
        items: List<TrackingViewItemListItem>,
        itemListId: String?,
        itemListName: String?,
    ) {
        TrackBuilder().apply {
            itemListId?.let { put("item_list_id", it) }
            itemListName?.let { put("item_list_name", it) }
            put("content_type", contentType)
            put("content_source", contentSource)
            put("view_type", viewType)
            put("currency", currency)
            // Items are sent as one JSON string in a single String slot rather than as numbered
            // item keys.
            put("items", Gson().toJson(items))
            setEventName("view_item_list")
            tracker.sendEvent(build())
        }
    }

    /**
     * 記錄推薦商品被顯示在前端時
     * @param recommendProduct 推薦商品顯示的資訊
     * @param currency 幣值
     */
    fun trackRecommendProductView(
        recommendProduct: RecommendProductWrapper,
        currency: String,
    ) {
        val itemList = mutableListOf<TrackingViewItemListItem>()
        val trackingInfo = recommendProduct.tracking
        val fallbackTypeMap =
            trackingInfo.customInfo.get("FallbackTypeMap") as? Map<String, Any?>
        recommendProduct.products.forEach { product ->
            val itemId = product.salePageId.toString()
            val itemName = product.title
            val price = product.price.toString()
            val affiliation = fallbackTypeMap?.get(itemId)?.toString() ?: ""
            val trackingViewItemList = TrackingViewItemListItem(itemId, itemName, price, affiliation)
            itemList.add(trackingViewItemList)
        }

        trackViewItemList(
            contentType = trackingInfo.contentType,
            contentSource = trackingInfo.contentSource,
            viewType = trackingInfo.viewFrom,
            items = itemList,
            currency = currency,
            itemListId = trackingInfo.uuid,
            itemListName = recommendProduct.title,
        )
    }

    /**
     * Add CBD into result
     *
     * @param result Will put CBD into this HashMap
     * @param cbd Data will insert into result
     */
    private fun appendCbd(result: HashMap<String, String>, cbd: HashMap<String, String>?) {
        // Each cbd entry is copied into result with a "cbd." prefix, for example key "campaign"
        // becomes "cbd.campaign". A null or empty map leaves result unchanged.
        if (!cbd.isNullOrEmpty()) {
            for ((key, value) in cbd) {
                value?.let {
                    result["cbd.$key"] = it
                }
            }
        }
    }

    /**
     * Items are numbered in list order, continuing after any items already in result; for each
     * item it writes item_id, item_name, sku_id, sku_name, quantity and price with the suffix _N.
     */
    private fun appendSalePageGroup(result: HashMap<String, String>, salePageGroupList: SalePageGroupList) {
        val offset = result.keys.count { it.startsWith("item_id_") }
        salePageGroupList.salePageList.forEachIndexed { index, salePage ->
            val count = offset + index + 1

            result["item_id_$count"] = salePage.salePageId.toString()
            result["item_name_$count"] = salePage.title ?: ""
            result["sku_id_$count"] = salePage.saleProductSKUId.toString()
            result["sku_name_$count"] = salePage.skuPropertyDisplay ?: ""
            result["quantity_$count"] = salePage.qty.toString()
            // Price is written in Double string form, for example 100 becomes "100.0", so it is
            // formatted the same way as the Double prices elsewhere.
            result["price_$count"] = (salePage.averagePayment?.toDouble() ?: 0.0).toString()
        }
    }

    /**
     * Append sale pages information into result
     *
     * @param result Where the sale pages information will be appended
     * @param salePageList List of sale pages
     */
    private fun appendTrackingSalePages(
        result: HashMap<String, String>,
        salePageList: List<TrackingSalePage>?,
    ) {
        // A null list adds nothing. Fields pass through toString(), so a null title or skuName is
        // sent as the text "null", not omitted.
        salePageList?.forEachIndexed { index, trackingSalePage ->
            val count = index + 1
            result["item_id_$count"] = trackingSalePage.salePageId.toString()
            result["item_name_$count"] = trackingSalePage.title.toString()
            result["sku_id_$count"] = trackingSalePage.skuId.toString()
            result["sku_name_$count"] = trackingSalePage.skuName.toString()
            result["quantity_$count"] = trackingSalePage.quantity.toString()
            result["price_$count"] = trackingSalePage.price.toString()
        }
    }

    // 員購追蹤
    private fun trackStaffSales(ecommerceTrackBuilder: TrackBuilder) {
        val helper = AdastriaTrackingHelper(AdastriaPrefs(context))
        val validTrackingId = helper.getValidTrackingId()
        val storedTrackingId = helper.getStoredTrackingId()

        // Staff-sales tracking needs both ids; if either is missing no staff event is sent, while
        // the purchase event has already been sent regardless.
        if (validTrackingId == null || storedTrackingId == null) {
            return
        }

        ecommerceTrackBuilder.apply {
            put("ref_entity_id", validTrackingId)
            put("ref_entity_type", storedTrackingId)
            setEventName("staffboard_staff_sales")
            // Each staff-sales event gets a freshly created id rather than the purchase's eventId,
            // so the two events are not deduplicated against each other.
            tracker.sendEvent(build(), AnalyticsManager.createFbUUID())
        }
    }

    /**
     * 將商品加入購物車時創建事件
     * @param quantity 購買數量
     * @param itemId 商品ID
     * @param itemName 商品名稱
     * @param currency 幣值
     * @param price 單價
     * @param skuId sku id
     * @param skuName sku name
     * @param viewType 頁面類型
     * @param externalId 推薦商品需要用來記錄從哪個推薦資訊過來的
     */
    fun trackAddToCart(
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        eventId: String,
        externalId: String?,
        title: String?,
        id: String?,
        contentSource: String?,
    ) {
        TrackBuilder().apply {
            quantity?.let { put("quantity", it) }
            put("item_name", itemName)
            put("item_id", itemId)
            price?.let { put("price", it) }
            put("currency", currency)
            put("sku_id", skuId)
            put("sku_name", skuName)
            put("view_type", viewType)
            put("external_id", externalId)
            put("view_title", title)
            put("view_id", id)
            contentSource?.let { put("content_source", it) }
            setEventName("add_to_cart")
            tracker.sendEvent(build(), eventId)
        }
    }

    /**
     * 商品加入願望清單時創建事件
     * @param itemName 商品名稱
     * @param itemId 商品ID
     * @param currency 幣值
     * @param viewType 頁面類型
     * @param price 商品總價
     */
    fun trackAddToWishlist(
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
        viewType: String?,
        eventId: String,
    ) {
        TrackBuilder().apply {
            put("item_id", itemId)
            put("item_name", itemName)
            price?.let { put("price", it) }
            put("currency", currency)
            put("view_type", viewType)
            setEventName("add_to_wishlist")
            tracker.sendEvent(build(), eventId)
        }
    }

    /**
     * App使用者第一次開啟或是曾經開啟時創建事件
     * @param openType 開啟類型
     * @param isNotificationAllowed 系統通知提醒是否有開啟
     */
    fun trackAppOpen(openType: String?, isNotificationAllowed: Boolean) {
        TrackBuilder().apply {
            put("open_type", openType)
            put("notification_allow", isNotificationAllowed.toString())
            setEventName("app_open")
            tracker.sendEvent(build())
        }
    }

    /**
     * 購物車點擊結帳時創建事件
     */
    fun trackBeginCheckout(
        shoppingCartV4: ShoppingCartV4,
        currency: String?,
        eventId: String,
    ) {
        TrackBuilder().apply {
            // Passing null for ver means no ver slot is emitted; a null put only records the key
            // in params.
            put("ver", null)
            put("currency", currency)
            setEventName("begin_checkout")

            // Item fields are added to the built map rather than put into the builder, so they use
            // plain numbered keys such as item_id_1 and price_1 instead of evtk/evtv slots.
            val result = build()
            // Each group continues the numbering of the groups before it. Example: groups of 2
            // and 1 items give item_id_1 and item_id_2 from the first and item_id_3 from the second.
            shoppingCartV4.shoppingCartData.salePageGroupList.forEach { salePageGroupList ->
                appendSalePageGroup(result, salePageGroupList)
            }

            tracker.sendEvent(result, eventId)
        }
    }

    /**
     * 購物車點擊結帳時創建事件，商品格式為List<TrackingSalePage>
     */
    fun trackBeginCheckoutWithSalePages(
        salePageIdList: List<TrackingSalePage>?,
        currency: String?,
        eventId: String?,
        ver: String?,
    ) {
        TrackBuilder().apply {
            put("ver", ver)
            put("currency", currency)
            setEventName("begin_checkout")

            val result = build()

            appendTrackingSalePages(result, salePageIdList)

            // A null eventId is sent as an empty string, because sendEvent here requires a
            // non-null id.
            tracker.sendEvent(result, eventId.orEmpty())
        }
    }

    /**
     * 通知上傳分析系統 App是透過哪一個 Deep Link被開啟
     * @param queryString deeplink query string
     */
    fun trackDeepLinkQuery(queryString: String) {
        // Deep-link events skip TrackBuilder, so no evtn event name is set; only the dl key is
        // sent. Here a "?" is put in front so that the query is recorded in URL form.
        HashMap<String, String>().apply {
            put("dl", "?$queryString")
            tracker.sendEvent(this)
        }
    }

    /**
     * 通知上傳分析系統 App是透過哪一個 Deep Link被開啟
     * @param url deeplink, EX: /item/7584893
     */
    fun trackDeepLink(url: String) {
        HashMap<String, String>().apply {
            put("dl", url)
            tracker.sendEvent(this)
        }
    }

    /**
     * 記錄取消訂單的事件
     */
    fun trackCancelOrder(data: CancelOrderEventData) {
        TrackBuilder().apply {
            put("transaction_id", data.transactionId)
            put("currency", data.currency)
            data.totalPrice?.let {
                // The total is converted to Double so it goes into an evtvd slot. Any other
                // numeric type would get a key slot with no value.
                put("value", it.toDouble())
            }
            setEventName("cancel_order")

            val result = build()
            appendTrackingSalePages(result, data.salePageList)
            tracker.sendEvent(result)
        }
    }

    /**
     * 記錄任何使用者走進購物車的事件
     * @param cartAmount 購物車總金額
     * @param productQty 購物車內商品數量
     */
    fun trackCartViewed(
        cartAmount: Double,
        productQty: Int,
    ) {
        TrackBuilder().apply {
            setEventName("cart_viewed")
            put("cart_amount", cartAmount)
            put("number_of_products", productQty)
            tracker.sendEvent(build())
        }
    }

    /**
     * 記錄結帳流程的步驟
     */
    fun trackCheckoutProgress(
        step: Int,
        title: String?,
        ver: String?,
    ) {
        TrackBuilder().apply {
            put("checkout_step", step)
            put("checkout_step_title", title)
            put("ver", ver)
            setEventName("checkout_progress")
            tracker.sendEvent(build())
        }
    }

    /**
     * 記錄線上結帳流程的結果
     *
     * @param currency 幣值
     * @param value 交易總金額 (商品總金額扣除後 折扣) + 運費 + 稅金
     * @param transactionId 交易ID (OrderSaleGroupCode)
     * @param tax  稅金
     * @param shipping 運費
     * @param coupon 優惠券
     * @param eventId 事件 ID
     */
    fun trackPurchaseShoppingCart(
        currency: String?,
        value: Double?,
        transactionId: String?,
        tax: Double?,
        shipping: Double?,
        coupon: String?,
        shoppingCartV4: ShoppingCartV4,
        eventId: String,
        discount: Double?,
    ) {
        TrackBuilder().apply {
            put("currency", currency)
            value?.let { put("value", it) }
            put("transaction_id", transactionId)
            tax?.let { put("tax", it) }
            shipping?.let { put("shipping", it) }
            put("coupon", coupon)
            put("discount", discount)
            put("ver", null)

            setEventName("ecommerce_purchase")

            val result = build()
            // This is the null-tolerant variant of the cart walk; a missing cart data or group
            // list just sends the purchase without item keys.
            shoppingCartV4.shoppingCartData?.salePageGroupList?.forEach { salePageGroupList ->
                appendSalePageGroup(result, salePageGroupList)
            }

            tracker.sendEvent(result, eventId)
        }
    }

    /**
     * 記錄線上結帳流程的結果，商品格式為List<TrackingSalePage>
     *
     * @param currency 幣值
     * @param value 交易總金額 (商品總金額扣除後 折扣) + 運費 + 稅金
     * @param transactionId 交易ID (OrderSaleGroupCode)
     * @param tax  稅金
     * @param shipping 運費
     * @param coupon 優惠券
     * @param salePageList 商品詳細資訊列表
     * @param eventId 事件 ID
     */
    fun trackPurchase(
        currency: String?,
        value: Double?,
        transactionId: String?,
        tax: Double?,
        shipping: Double?,
        coupon: String?,
        salePageList: List<TrackingSalePage>?,
        eventId: String,
        discount: Double?,
        ver: String?,
    ) {
        TrackBuilder().apply {
            put("currency", currency)
            value?.let { put("value", it) }
            put("transaction_id", transactionId)
            tax?.let { put("tax", it) }
            shipping?.let { put("shipping", it) }
            put("coupon", coupon)
            put("discount", discount)
            put("ver", ver)

            setEventName("ecommerce_purchase")

            val result = build()
            appendTrackingSalePages(result, salePageList)
            tracker.sendEvent(result, eventId)

            // This reuses the purchase builder after the purchase event has gone out, so the
            // staff-sales event carries every purchase parameter plus the two ref_entity fields.
            // Its name replaces "ecommerce_purchase" in the same map, and the item_*_N keys
            // appended to result stay in it too. It must run after the purchase send, because it
            // overwrites the event name in the map that was just sent.
            trackStaffSales(this)
        }
    }

    /**
     * 登入時紀錄事件
     * @param method 登入方法
     * @param loginDuration 登入執行時間
     * @param loginStatus 登入狀態
     */
    fun trackLogin(method: String?, loginDuration: Long?, loginStatus: String?) {
        TrackBuilder().apply {
            put("method", method)
            put("status", loginStatus)
            loginDuration?.let { put("duration", it) }
            setEventName("login")
            tracker.sendEvent(build())
        }
    }

    fun trackNotificationDisplayed(
        messageName: String?,
        targetTypeCode: String?,
        content: String?,
        cbd: HashMap<String, String>?,
    ) {
        TrackBuilder().apply {
            put("message_title", messageName)
            put("landing_page", targetTypeCode)
            put("content", content)
            setEventName("notification_displayed")

            val result = build()
            appendCbd(result, cbd)

            tracker.sendEvent(result)
        }
    }

    fun trackNotificationOpened(
        messageName: String?,
        content: String?,
        openType: String?,
        landingPage: String?,
        cbd: HashMap<String, String>?,
    ) {
        TrackBuilder().apply {
            put("message_title", messageName)
            put("content", content)
            put("open_type", openType)
            put("landing_page", landingPage)
            setEventName("notification_opened")

            val result = build()
            appendCbd(result, cbd)

            tracker.sendEvent(result)
        }
    }

    fun trackNotificationReceived(
        messageName: String?,
        targetTypeCode: String?,
        content: String?,
        cbd: HashMap<String, String>?,
    ) {
        TrackBuilder().apply {
            put("message_title", messageName)
            put("landing_page", targetTypeCode)
            put("content", content)
            setEventName("notification_received")

            val result = build()
            appendCbd(result, cbd)

            tracker.sendEvent(result)
        }
    }

    /**
     * Track 付款方式事件
     *
     * @param paymentMethod 付款方式
     */
    fun trackPaymentMethod(paymentMethod: String?, eventId: String) {
        TrackBuilder().apply {
            put("payment", paymentMethod)
            setEventName("payment_method")
            tracker.sendEvent(build(), eventId)
        }
    }

    /**
     * refund 退貨
     *
     * @param data 退貨事件資料
     */
    fun trackRefund(data: RefundEventData) {
        TrackBuilder().apply {
            put("transaction_id", data.transactionId)
            put("currency", data.currency)
            data.totalPrice?.let {
                put("value", it.toDouble())
            }

            setEventName("refund")

            val result = build()
            appendTrackingSalePages(result, data.salePageList)
            tracker.sendEvent(result)
        }
    }

    /**
     * 商品從購物車中移除
     *
     * @param itemId 商品ID
     * @param itemName 商品名稱
     * @param quantity 商品數量
     * @param price 商品總金額
     * @param skuId sku id
     * @param skuName sku name
     * @param currency 幣值
     */
    fun trackRemoveFromCart(
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
        skuId: String?,
        skuName: String?,
        quantity: Long?,
    ) {
        TrackBuilder().apply {
            put("item_name", itemName)
            put("item_id", itemId)
            price?.let { put("price", it) }
            put("currency", currency)
            put("sku_id", skuId)
            put("sku_name", skuName)
            quantity?.let { put("quantity", it) }
            setEventName("remove_from_cart")
            tracker.sendEvent(build())
        }
    }

    /**
     * 商品從願望清單中移除
     *
     * @param itemId 商品ID
     * @param itemName 商品名稱
     * @param price 商品總金額
     * @param currency 幣值
     */
    fun trackRemoveFromWishlist(
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
    ) {
        TrackBuilder().apply {
            put("item_id", itemId)
            put("item_name", itemName)
            price?.let { put("price", it) }
            put("currency", currency)
            setEventName("remove_from_wishlist")
            tracker.sendEvent(build())
        }
    }

    /**
     * 結果頁面
     *
     * @param viewType 顯示類型(Full, Grid, Carousel...等等)
     * @param layoutType 圖片類型
     * @param index 位置
     * @param title view標題
     */
    fun trackResultWay(
        viewType: String?,
        layoutType: String?,
        index: Int?,
        title: String?,
    ) {
        TrackBuilder().apply {
            put("view_type", viewType)
            put("layout_type", layoutType)
            index?.let { put("index", it) }
            put("title", title)
            setEventName("result_way")
            tracker.sendEvent(build())
        }
    }

    /**
     * 搜尋事件
     * @param searchTerm 搜尋字詞
     * @param numberOfResult 搜尋數量
     * @param searchType 搜尋類型
     */
    fun trackSearch(
        searchTerm: String?,
        numberOfResult: Int?,
        searchType: String?,
        eventId: String,
    ) {
        TrackBuilder().apply {
            put("search_term", searchTerm)
            put("search_type", searchType)
            numberOfResult?.let { put("number_of_result", it) }
            setEventName("search")
            tracker.sendEvent(build(), eventId)
        }
    }

    /**
     * Collects named parameters and flattens them into the string map the tracker sends. Each
     * non-null value becomes a numbered key slot "evtkN" plus a typed value slot: "evtvsN" for
     * String, "evtviN" for Int and Long, "evtvdN" for Double. Example: put("method", "email") then
     * put("duration", 120L) yields evtk1=method, evtvs1=email, evtk2=duration, evtvi2=120, with
     * the numbering following the HashMap's iteration order, not insertion order.
     */
    class TrackBuilder {
        var params: HashMap<String, Any?> = HashMap()
        val eventParams: HashMap<String, String> = HashMap()
        /**
         * The event name lives under this fixed key in eventParams directly, so it never takes an
         * evtk number and setEventName may be called before or after the puts.
         */
        val eventNameKey = "evtn"

        fun setEventName(value: String) {
            eventParams[eventNameKey] = value
        }

        fun put(key: String, value: Any?) {
            params[key] = value
        }

        /**
         * build() returns the same eventParams map that setEventName writes into, not a copy, so
         * callers that append item or cbd keys to the result are mutating the builder's own map.
         * Calling build() twice keeps slots from the first pass and rewrites them from the current
         * params.
         */
        fun build(): HashMap<String, String> {
            // count only advances for non-null values, so slots stay contiguous from 1 even when
            // some put() calls passed null. Example: three puts where the second is null produce
            // evtk1 and evtk2 only.
            var count = 1
            params.forEach { (key, value) ->
                value?.let {
                    val keyParam = String.format("evtk%d", count)
                    eventParams[keyParam] = key

                    // A value of any other type, such as Boolean, still gets its evtkN key and
                    // consumes a number, but no value slot is written. trackAppOpen therefore
                    // passes notification_allow as a String.
                    when (value) {
                        is String -> {
                            val valueParam = String.format("evtvs%d", count)
                            eventParams[valueParam] = value
                        }
                        is Int -> {
                            val valueParam = String.format("evtvi%d", count)
                            eventParams[valueParam] = value.toString()
                        }
                        is Double -> {
                            val valueParam = String.format("evtvd%d", count)
                            eventParams[valueParam] = value.toString()
                        }
                        is Long -> {
                            val valueParam = String.format("evtvi%d", count)
                            eventParams[valueParam] = value.toString()
                        }
                    }
                    count++
                }
            }

            return eventParams
        }

        companion object
    }
}
