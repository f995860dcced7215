// Part of the stand-in shop server (see ShopServer): the small shop data set that it answers from
// (categories, products with SKUs and prices, the CMS home page, promotions, coupons, a member with
// a card and points, a wallet with a card and stored value), and ShopState, the changes that the
// jobs make, kept in memory.
package com.torlanix.stub.server

import java.util.UUID

data class Category(val id: Int, val name: String, val parentId: Int = 0)

data class Sku(val id: Long, val name: String, val price: Int, val stock: Int)

/**
 * A product's regular-order (subscription) setting: the delivery periods a buyer chooses from, the most
 * deliveries an order takes, who runs the orders ("Nine1": the shop; "GameBall") and the sale page option
 * (1: regular orders only; 2: bought once too).
 */
data class RegularOrder(val periods: List<Int>, val maxDeliverCount: Int, val provider: String = "Nine1", val option: Int = 2)

data class Product(
    val id: Long,
    val title: String,
    val categoryId: Int,
    val price: Int,
    val suggestPrice: Int,
    val skus: List<Sku>,
    /** Units sold so far (orders by "Sales"). */
    val soldCount: Int = 0,
    /** Day the product was listed, yyyy-MM-dd (orders by "Newest"). */
    val listedAt: String = "2026-01-01",
    /** Its regular-order setting; null: sold only once. */
    val regularOrder: RegularOrder? = null,
) {
    val soldOut get() = skus.all { it.stock == 0 }
}

/** A promotion: spend at least [threshold] on its products, take [discount] off. */
data class Promotion(val id: Long, val title: String, val threshold: Int, val discount: Int, val productIds: List<Long>)

/**
 * A coupon: [discount] off an order of at least [minimum]; [total] of them can be taken, from [startAt] to [endAt],
 * by members whose card level is at least [memberLevel] (0: any member); a [transferable] one the member can hand
 * to another member.
 */
data class Coupon(val id: Long, val name: String, val discount: Int, val minimum: Int, val total: Int, val startAt: String, val endAt: String, val memberLevel: Int = 0, val transferable: Boolean = false) {
    /** The GraphQL TimeStamp scalar: epoch milliseconds. */
    val startMillis get() = java.time.Instant.parse(startAt).toEpochMilli()
    val endMillis get() = java.time.Instant.parse(endAt).toEpochMilli()
}

/** A brand (the brand list): its tag key, name and logo path under the CDN's images (empty: no logo). */
data class Brand(val key: String, val name: String, val logo: String = "")

/** A physical store (the store-stock query's answers): where it is and how many of each SKU it holds. */
data class Store(val id: Int, val name: String, val cityId: Int, val areaId: Int, val stock: Map<Long, Int>)

/** A store's employee, whose referral code a customer scans (the link names the store and the employee). */
data class Employee(val id: Int, val storeId: Int, val name: String)

data class MemberCard(val id: Long, val level: Int, val levelName: String, val code: String)

data class Member(
    val id: Long,
    val memberCode: String,
    val vipMemberCode: String,
    val firstName: String,
    val lastName: String,
    val gender: Long,
    val email: String,
    val countryCode: String,
    val phone: String,
    val birthday: String,
    val outerId: String,
    val card: MemberCard,
    val points: Int,
) {
    val fullName get() = "$lastName$firstName"
}

data class WalletCard(val uuid: String, val payType: String, val bank: String, val last4: String, val expiry: String)

data class Wallet(
    val userUuid: String,
    val publishableKey: String,
    val storedValueUuid: String,
    val storedValueCardNumber: String,
    val storedValueBalance: Int,
    val creditCard: WalletCard,
    val currency: String,
)

/** An announcement shown once ("Once") or on each start ("Always"). */
data class Announcement(val id: String, val code: String, val message: String, val frequency: String)

/** An article of the shop's info module (its article list). */
data class Article(val id: Int, val title: String, val subtitle: String, val publishedDate: String)

/**
 * The invite promotion (a member invites friends with their invite code): the friend's task, the
 * rules, the reward and how many rewards there are to give, within its period.
 */
data class InvitePromotion(
    val id: Long, val name: String, val task: String, val description: String, val startAt: String, val endAt: String,
    val rules: List<String>, val reward: String, val rewardQuota: Int,
)

/** A batch of the member's loyalty points that expires together (at [expiresAt], ISO time). */
data class PointBatch(val points: Int, val expiresAt: String)

/**
 * One of the member's loyalty point transactions: its code, time, points (negative when spent),
 * where it came from (the web API's occur type), its title, and its order when it has one.
 */
data class PointTransaction(
    val code: String, val at: String, val points: Int, val occurType: String, val title: String,
    val orderId: String = "", val description: String = "",
)

/**
 * One of the shop's customer service entries (the shop information's customer service tab): its kind
 * (Phone, Line, WhatsApp, Custom), name, link (a phone's extension, a LINE id, a WhatsApp, e-mail or web link),
 * when it answers and a note.
 */
data class CustomerServiceEntry(val type: String, val name: String, val link: String, val displayTime: String, val note: String)

/** A friend the member invited: the invite's state (Processing, Finish, Cancel) and when it ended. */
data class Invitation(val name: String, val phone: String, val status: String, val endedAt: String? = null)

class ShopData(
    val shopId: Int = 1,
    val packageName: String = "com.torlanix.shop",
    val shopCode: String = "sampleshop",
    val shopName: String = "SampleShop",
    val currency: String = "TWD",
    val language: String = "zh-TW",
    val categories: List<Category> = listOf(
        Category(10, "Clothing"),
        Category(11, "Tops", parentId = 10),
        Category(20, "Home"),
        Category(30, "Food"),
    ),
    val products: List<Product> = listOf(
        Product(1001, "Cotton T-shirt", 11, 390, 590, listOf(Sku(100101, "White / M", 390, 20), Sku(100102, "Black / M", 390, 0)), 120, "2026-03-02"),
        Product(1002, "Linen shirt", 11, 1290, 1590, listOf(Sku(100201, "Beige / L", 1290, 5)), 35, "2026-05-10"),
        Product(2001, "Ceramic mug", 20, 250, 250, listOf(Sku(200101, "350 ml", 250, 50)), 80, "2026-02-14"),
        Product(2002, "Storage box", 20, 690, 890, listOf(Sku(200201, "Small", 490, 8), Sku(200202, "Large", 690, 3)), 12, "2026-06-01"),
        Product(3001, "Green tea, 20 bags", 30, 180, 180, listOf(Sku(300101, "Box", 180, 0)), 200, "2026-01-20"),
    ),
    /** Products sold by regular order, opened by their id (a product card's route, a link): none of the shop's lists offers them. */
    val regularProducts: List<Product> = listOf(
        Product(4001, "Coffee beans, 250 g", 30, 450, 450, listOf(Sku(400101, "Medium roast", 450, 40)), 0, "2026-07-01", RegularOrder(listOf(14, 30), 12)),
    ),
    val promotions: List<Promotion> = listOf(
        Promotion(501, "Home goods: 100 off every 1000", 1000, 100, listOf(2001, 2002)),
        Promotion(502, "Tops: 50 off from 800", 800, 50, listOf(1001, 1002)),
    ),
    val coupons: List<Coupon> = listOf(
        Coupon(701, "Welcome 100", 100, 500, 1000, "2026-01-01T00:00:00Z", "2027-12-31T23:59:59Z", transferable = true),
        Coupon(702, "Member 300", 300, 2000, 200, "2026-01-01T00:00:00Z", "2027-12-31T23:59:59Z"),
        Coupon(703, "Last one", 50, 0, 1, "2026-01-01T00:00:00Z", "2027-12-31T23:59:59Z"),
    ),
    /** The member's coupons whose use window has ended (taken earlier, never used): expired, no longer on offer. */
    val expiredCoupons: List<Coupon> = listOf(
        Coupon(704, "Spring 150", 150, 1000, 100, "2026-03-01T00:00:00Z", "2026-05-31T23:59:59Z"),
    ),
    /** Coupons the shop's lists don't offer, opened by their id (a link, a detail): one whose taking is over, one for a higher card level. */
    val unlistedCoupons: List<Coupon> = listOf(
        Coupon(706, "March 150", 150, 1000, 100, "2026-03-01T00:00:00Z", "2026-03-31T23:59:59Z"),
        Coupon(705, "Gold 500", 500, 3000, 50, "2026-01-01T00:00:00Z", "2027-12-31T23:59:59Z", memberLevel = 3),
    ),
    val member: Member = Member(
        id = 8001, memberCode = "M000008001", vipMemberCode = "V000008001", firstName = "Mei", lastName = "Lin",
        gender = 2, email = "mei.lin@example.com", countryCode = "886", phone = "912345678", birthday = "1990-05-20",
        outerId = "OUT8001", card = MemberCard(9001, 2, "Silver", "C000009001"), points = 1250,
    ),
    val password: String = "secret123",
    val announcements: List<Announcement> = emptyList(),
    val articles: List<Article> = listOf(
        Article(501, "Summer styling tips", "Five looks for warm days", "2026/06/01"),
        Article(502, "Caring for linen", "Keep it fresh for years", "2026/05/20"),
    ),
    /** The info module's videos and albums (their details). */
    val videos: List<Article> = listOf(Article(601, "Folding a linen shirt", "Two minutes, no creases", "2026/05/10")),
    val albums: List<Article> = listOf(Article(701, "Autumn lookbook", "Twelve looks for cool days", "2026/04/02")),
    /** The app's current version, and when it was published (epoch milliseconds). */
    val appVersion: String = "1.0.0",
    val appUpdatedAt: Long = 1767225600000,
    /** App version codes in store review, with the end of the review (epoch seconds). */
    val versionsUnderReview: Map<Int, Long> = emptyMap(),
    val downloadBlockedUrls: List<String> = emptyList(),
    /** Whether the shop uses the new coupon center. */
    val newCouponCenter: Boolean = true,
    val externalBrowserUrls: List<String> = emptyList(),
    /** App versions whose users are logged out, with the message shown. */
    val forcedLogoutVersions: List<Pair<String, String>> = emptyList(),
    /** Stores by city 1 (areas 11, 12) and city 2 (area 21); store stock answers are computed from them. */
    /** The products' printed codes (EAN-13; a UPC-A code as its 13-digit form), for the barcode scanner's lookups. */
    val barcodes: Map<String, Long> = mapOf("4710000001001" to 1001, "4710000002008" to 2001, "0036000291452" to 3001),
    val employees: List<Employee> = listOf(Employee(7, 601, "Mika"), Employee(8, 602, "Ren")),
    val stores: List<Store> = listOf(
        Store(601, "Station Store", 1, 11, mapOf(100101L to 8, 100201L to 1, 200101L to 12)),
        Store(602, "Riverside Store", 1, 12, mapOf(100101L to 0, 200201L to 2)),
        Store(603, "Harbour Store", 2, 21, mapOf(100101L to 3, 300101L to 0)),
    ),
    /** Store-assigned coupons: coupon id to the stores (store id) that hand it out and how many each was given. */
    val storeCoupons: Map<Long, Map<Int, Int>> = mapOf(702L to mapOf(601 to 3, 602 to 0, 603 to 1)),
    /** The brands, as the brand list groups them by their first letter. */
    val brands: List<Brand> = listOf(Brand("acme", "Acme", "brand-acme.png"), Brand("aster", "Aster"), Brand("kumo", "Kumo Home")),
    /** Each brand's products (brand key to sale page ids); a brand with none shows an empty brand page. */
    val brandProducts: Map<String, List<Long>> = mapOf("acme" to listOf(1001L, 1002L, 2002L), "kumo" to listOf(2001L)),
    /** The member's points by when they expire (they add up to member.points), and how they came and went. */
    val pointBatches: List<PointBatch> = listOf(PointBatch(300, "2026-12-31T15:59:59Z"), PointBatch(950, "2027-06-30T15:59:59Z")),
    val pointTransactions: List<PointTransaction> = listOf(
        PointTransaction("PT003", "2026-06-20T03:00:00Z", -250, "ECouponExchange", "Points for a coupon", description = "Welcome 100"),
        PointTransaction("PT002", "2026-05-02T03:00:00Z", 500, "Promotion", "Member day bonus"),
        PointTransaction("PT001", "2026-03-15T03:00:00Z", 1000, "Transaction", "Order points", orderId = "TG260315000001"),
    ),
    /** The member's invite code, the invite promotion it takes part in and the friends invited with it. */
    val inviteCode: String = "MEI8001",
    val invitePromotion: InvitePromotion = InvitePromotion(
        801, "Invite a friend", "Your friend's first order of 500 or more", "Share your code; your friend enters it when joining.",
        "2026-01-01T00:00:00Z", "2027-12-31T23:59:59Z", listOf("One reward per friend.", "The friend must be a new member."), "A 100 coupon", rewardQuota = 1,
    ),
    val invitations: List<Invitation> = listOf(
        Invitation("Chen", "0911000111", "Processing"),
        Invitation("Wang", "0922000222", "Finish", "2026-07-01T10:00:00Z"),
        Invitation("Lee", "0933000333", "Finish", "2026-07-15T10:00:00Z"),
        Invitation("Hsu", "0944000444", "Cancel", "2026-08-01T10:00:00Z"),
    ),
    val storeStockDescription: String = "Store stock is updated every hour and may differ from the shelf.",
    val wallet: Wallet = Wallet(
        userUuid = "7f3c1a52-0b4e-4c1e-9a61-2d6f0c5e8a01", publishableKey = "pk_sample_shop",
        storedValueUuid = "sv-0001", storedValueCardNumber = "6000123400001111", storedValueBalance = 1500,
        creditCard = WalletCard("pm-cc-0001", "CreditCard", "Sample Bank", "4242", "12/29"), currency = "TWD",
    ),
    /** Coupon codes a member can key in (upper case): code to the coupon it takes. */
    val couponCodes: Map<String, Long> = mapOf("WELCOME100" to 701L),
    /** Coupons a member can take for points: coupon id to the points it costs. */
    val pointCoupons: Map<Long, Int> = mapOf(701L to 1000, 702L to 2000),
    /** The shop's customer service entries, written in its language. */
    val customerServices: List<CustomerServiceEntry> = listOf(
        CustomerServiceEntry("Phone", "02-2345-6789", "123", "週一至週五 09:00-18:00", "國定假日休息"),
        CustomerServiceEntry("Line", "@sampleshop", "@sampleshop", "每日 10:00-22:00", "加入好友後直接留言"),
        CustomerServiceEntry("WhatsApp", "+886 912 000 111", "https://wa.me/886912000111", "每日 10:00-22:00", "僅接受文字訊息"),
        CustomerServiceEntry("Custom", "客服信箱", "service@sampleshop.example", "全天", "兩個工作天內回覆"),
        CustomerServiceEntry("Custom", "常見問題", "https://help.sampleshop.example/faq", "全天", "訂單、配送與退換貨"),
    ),
    /** Whether the shop takes its customers' questions (the customer service tab's "send a question" row). */
    val takesQuestions: Boolean = true,
    /** The shop's summary (HTML) in its language: the shop information's intro tab. */
    val shopSummary: String = "<h2>SampleShop</h2><p>我們販售服飾、居家用品與茶飲，全館滿額免運。</p>",
) {
    fun product(id: Long) = products.firstOrNull { it.id == id } ?: regularProducts.firstOrNull { it.id == id }
    fun sku(id: Long) = (products + regularProducts).flatMap { it.skus }.firstOrNull { it.id == id }
    fun productOfSku(id: Long) = (products + regularProducts).firstOrNull { p -> p.skus.any { it.id == id } }
    fun coupon(id: Long) = coupons.firstOrNull { it.id == id } ?: unlistedCoupons.firstOrNull { it.id == id }
}

/**
 * The shop's full-screen ad on the app's main page (the CMS header's fullScreenAds material):
 * picture (under the image route), size, link, texts, seconds shown and close type (1 a close
 * button, 2 a countdown).
 */
data class PopupAd(
    val title: String, val description: String, val imagePath: String, val link: String, val buttonText: String,
    val displayDuration: Int, val width: Int, val height: Int, val backgroundColor: String = "", val type: Int = 1,
)

/** The changes the jobs make, kept in memory for the life of the server. */
class ShopState(private val data: ShopData) {
    /** An order placed from the cart: its lines (sku id to quantity), pay and shipping types and total, and its regular-order lines' choices. */
    data class Order(val lines: Map<Long, Int>, val payType: String, val shipping: String, val total: Int, val regular: Map<Long, RegularChoice> = emptyMap())

    /** A regular-order line's choice: its delivery period in days (0: none chosen), its number of deliveries and its buy type (1: regularly; 2: once). */
    data class RegularChoice(val period: Int, val deliveries: Int, val buyType: Int = 1)

    /** The shop's full-screen ad, shown on the app's main page; none unless a test sets one. */
    var popupAd: PopupAd? = null
    /** The present a first download of the app gets (its display name, GetMemberPresentValidation); none unless a test sets one. */
    var firstDownloadPresent: String? = null
    /** The shop's membership cards in the member zone (display settings' IsEnableMembershipCard): off unless a test sets it. */
    var membershipCardEnabled = false
    /** The store and employee (id, or null for the store alone) that the member was referred by, once bound. */
    var referee: Pair<Int, Int?>? = null
    /** Who runs the regular-order products' orders (their sale page setting's provider, e.g. "GameBall"): the data set's unless a test sets one. */
    var regularOrderProvider: String? = null
    /** The shop's referee toggle (remote config's isSidebarRefereeEnabled: the sidebar's and the settings' referee rows): off unless a test sets it. */
    var sidebarRefereeEnabled = false
    /** Whether the referee choice goes on to a store's employees (GetAppRefereeProfile's IsEmployeeColumnVisible): off unless a test sets it. */
    var refereeEmployeeColumn = false
    /** The device's app push switches (notify profile type to on), as GetAllAppProfileDataV2 answers them. */
    val pushSwitches = linkedMapOf("Activity" to true, "TraceList" to false, "TradesOrder" to true, "ECoupon" to true, "CustomerService" to true)
    /** The member's e-mail (and SMS) notification settings, as GetEmailNotificationSetting answers them and UpdateVipMemberEmailNotification keeps them (SettingsRoutes). */
    val emailNotification = linkedMapOf<String, Any?>("Email" to data.member.email, "LanguageType" to data.language,
        "IsEnableEDM" to true, "IsEnablePriceReduction" to true, "IsEnableTradesOrder" to true, "IsEnableEdmSMS" to false)
    /** Sku id to quantity. */
    val cart = LinkedHashMap<Long, Int>()
    /** The regular-order lines of the cart: sku id to the line's choice (CartCouponRoutes). */
    val regularCart = LinkedHashMap<Long, RegularChoice>()
    /** The orders placed from the cart (CartCouponRoutes' RequestPayProcess), oldest first. */
    val orders = ArrayList<Order>()
    /** Coupon id to how many have been taken (by anyone). */
    val couponsTaken = HashMap<Long, Int>()
    /** Coupons the member holds. */
    val memberCoupons = LinkedHashSet<Long>()
    /** Coupons the member used at a store (CouponUseRoutes), coupon id to when it was used. */
    val usedCoupons = LinkedHashMap<Long, Long>()
    /** Sold-out SKUs the member asked to hear about, with the time of asking. */
    val backInStock = LinkedHashMap<Long, Long>()
    /** The favourite sale pages (CatalogueRoutes), newest first. */
    val favorites = ArrayList<Long>()
    var loggedIn = false
        private set
    /** The signed-in member's session, set by login and cleared by logout. */
    var memberSession: String? = null
        private set
    var points = data.member.points
    /** The app state the welcome page reads (appState.webAPIStatus): "online" unless a test sets another. */
    var appStatus = "online"
    /** Whether the shop has the app switched on (appEnableStatus); a test sets false. */
    var appEnabled = true
    /** The signed-in account is a phantom member (registration not finished) when a test sets this. */
    var phantomMember = false
    var offlineMessage = ""
    /** The member data form's values saved since the start (MemberSettingRoutes), column name to value. */
    val memberProfile = LinkedHashMap<String, String>()
    /** The events the app's tracker sent to the shop's collector (WebCartRoutes), each its query, oldest first. */
    val trackedEvents = ArrayList<Map<String, String>>()

    // wallet
    var walletAccessToken: String? = null
    /** The member's phone is verified for the wallet; a test sets false for a user who must first verify by SMS. */
    var walletVerified = true
    var passcode: String? = null
    /** A new passcode's first entry, waiting for its confirmation. */
    var pendingPasscode: String? = null
    var passcodeFailures = 0
    /** Card payments stay pending (unpaid) unless a test sets this. */
    var cardPaymentsSucceed = false
    var storedValueBalance = data.wallet.storedValueBalance
    var defaultPaymentMethod: String = data.wallet.creditCard.uuid
    /** The bound credit cards; the wallet's web card form adds one (bindCard), unbinding removes one. */
    val creditCards = mutableListOf(data.wallet.creditCard)

    /** What the wallet's web card form does once the card is tokenised: binds it to the wallet user. */
    @Synchronized
    fun bindCard(card: WalletCard) {
        creditCards += card
    }

    /** What a store's till does with a stored-value card's pay code: takes [amount] in cash and tops the card up. */
    @Synchronized
    fun topUpAtStore(code: String, amount: Int) {
        val issued = payments.first { it.transactionCode == code && it.kind == "PaymentCode" }
        payments[payments.indexOf(issued)] = issued.copy(amount = amount, status = "Success", finishedAt = java.time.Instant.now().toString())
        storedValueBalance += amount
    }
    val payments = mutableListOf<Payment>()
    val paymentsByKey = HashMap<String, Payment>()
    val loginIntents = HashMap<String, String>()
    val verificationCodes = HashMap<String, String>()
    val grants = HashSet<String>()

    data class Payment(
        val tradeId: String,
        val amount: Int,
        val currency: String,
        val payType: String,
        val paymentMethodUuid: String,
        val status: String,
        val finishedAt: String?,
        val walletTransactionId: String = UUID.randomUUID().toString(),
        val transactionCode: String? = null,
        val kind: String = "Payment",
    )

    /** The data set's member's password, which a reset or a change sets (LoginRoutes). */
    var password = data.password
    /** The accounts (country code and phone number) registered in the app, with their passwords (LoginRoutes). */
    val registeredAccounts = HashMap<String, String>()
    /** The login verification code last issued to each phone (country code and number): sent nowhere, a test reads it. */
    val loginCodes = HashMap<String, String>()
    /** The shop offers LINE sign-in on its login screen; a test turns it on. */
    var lineLoginEnabled = false
    /** The shop signs its members in through its own third-party sign-in page; a test turns it on (LoginRoutes). */
    var thirdPartyAuthEnabled = false
    /** The shop's login token issued for each third-party account's token, the account's first sign-in registering it (LoginRoutes). */
    val thirdPartyMembers = HashMap<String, String>()
    /** LINE access tokens of LINE accounts registered as members (LoginRoutes). */
    val lineMembers = HashSet<String>()

    /** Signs the data set's member (or an account registered in the app) in when the password matches. */
    @Synchronized
    fun login(account: String, password: String): Boolean {
        val member = data.member
        val known = account == member.email || account == member.countryCode + member.phone || account == member.phone
        if ((!known || password != this.password) && registeredAccounts[account] != password) return false
        signIn()
        return true
    }

    /** Starts a new session for the member. */
    @Synchronized
    fun signIn() {
        loggedIn = true
        memberSession = UUID.randomUUID().toString()
    }

    @Synchronized
    fun logout() {
        loggedIn = false
        memberSession = null
        walletAccessToken = null
    }

    /** The multipass token the shop gives its signed-in member for the wallet. */
    fun multipassToken(): String? = memberSession?.let { "mp-" + data.member.memberCode + "-" + it }

    @Synchronized
    fun addToCart(skuId: Long, quantity: Int) {
        val sku = data.sku(skuId) ?: throw ApiError(404, "no such sku $skuId")
        val wanted = (cart[skuId] ?: 0) + quantity
        if (wanted > sku.stock) throw ApiError(409, "only ${sku.stock} left of sku $skuId")
        if (wanted <= 0) cart.remove(skuId) else cart[skuId] = wanted
    }

    val cartCount: Int @Synchronized get() = cart.values.sum()

    val cartSubtotal: Int @Synchronized get() = cart.entries.sumOf { (skuId, qty) -> (data.sku(skuId)?.price ?: 0) * qty }

    /** The promotions that the cart reaches, with the discount each gives (once per threshold). */
    fun promotionDiscounts(): Map<Promotion, Int> = synchronized(this) {
        data.promotions.associateWith { promotion ->
            val spent = cart.entries.filter { data.productOfSku(it.key)?.id in promotion.productIds }
                .sumOf { (skuId, qty) -> (data.sku(skuId)?.price ?: 0) * qty }
            (spent / promotion.threshold) * promotion.discount
        }.filterValues { it > 0 }
    }

    @Synchronized
    fun takeCoupon(couponId: Long) {
        val coupon = data.coupon(couponId) ?: throw ApiError(404, "no such coupon $couponId")
        if (!loggedIn) throw ApiError(401, "login required")
        if (couponId in memberCoupons) throw ApiError(409, "coupon $couponId already taken")
        if (System.currentTimeMillis() !in coupon.startMillis..coupon.endMillis) throw ApiError(409, "coupon $couponId can't be taken now")
        if (data.member.card.level < coupon.memberLevel) throw ApiError(409, "coupon $couponId is for higher member tiers")
        val taken = couponsTaken[couponId] ?: 0
        if (taken >= coupon.total) throw ApiError(409, "coupon $couponId is all taken")
        couponsTaken[couponId] = taken + 1
        memberCoupons += couponId
    }

    fun couponsLeft(coupon: Coupon) = coupon.total - (couponsTaken[coupon.id] ?: 0)

    /** (coupon id, store id) to how many of a store-assigned coupon have been taken at that store. */
    val storeCouponsTaken = HashMap<Pair<Long, Int>, Int>()

    fun storeCouponsLeft(couponId: Long, storeId: Int): Int =
        (data.storeCoupons[couponId]?.get(storeId) ?: 0) - (storeCouponsTaken[couponId to storeId] ?: 0)

    /** Takes a store-assigned coupon at the store: the member's copy, one fewer left there. */
    @Synchronized
    fun takeStoreCoupon(couponId: Long, storeId: Int) {
        if (storeCouponsLeft(couponId, storeId) <= 0) throw ApiError(409, "coupon $couponId is all taken at store $storeId")
        takeCoupon(couponId)
        storeCouponsTaken[couponId to storeId] = (storeCouponsTaken[couponId to storeId] ?: 0) + 1
    }
}
