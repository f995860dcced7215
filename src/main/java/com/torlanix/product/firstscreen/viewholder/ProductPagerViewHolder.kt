/*
 * Binds a product's first-screen data to one list item. The item holds an image pager with a page
 * indicator, plus title, tags, price, favourite heart, purchase-extra and points-pay notices,
 * stock and sold counts, shipping notes, buyer list, review header, virtual-product description
 * and sale-page group. The owning screen passes listeners through the setters, and then bind runs
 * each bind* helper, which reads the model and shows or hides its own views. The pager adapter and
 * a single page-change listener are reused across binds; the listener holds the image count and
 * drives the indicator text and its delayed fade. Most click handlers read the listener fields at
 * tap time, but the image and favourite listeners are copied into their views during bind, so
 * those two must be set before bind to take effect.
 */
package com.torlanix.product.firstscreen.viewholder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.torlanix.TorlaNixApp
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductPage
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.toDecimalString
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.base.views.overlapimage.OverlapImage
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.databinding.ViewholderProductPagerBinding
import com.torlanix.memberzone.v2.virtualproduct.VirtualProductType
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.model.BookingPickupDataType
import com.torlanix.product.firstscreen.model.BookingPickupDate
import com.torlanix.product.firstscreen.model.ProductViewPagerModel
import com.torlanix.product.firstscreen.ui.imagepager.ProductImagePagerAdapter
import com.torlanix.product.secondscreen.viewholder.createReviewCountText
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import com.torlanix.routeargs.argsgen.RegularOrderInstructionFragmentEntryObj
import com.torlanix.routeargs.argsgen.VirtualProductEntryObj
import com.torlanix.utils.ComingSoonInfo
import com.torlanix.utils.getOnSaleTitle
import com.torlanix.utils.isInSellingPeriod
import java.math.BigDecimal

/**
 * Holds no copy of the model, so every value it shows comes from the element passed to the most
 * recent bind call.
 */
@StabilityInferred(parameters = 0)
class ProductPagerViewHolder(itemView: View) : MultiViewHolder<ProductViewPagerModel>(itemView) {

    /**
     * Context of the item view, used throughout for strings, colours, config lookups and
     * navigation.
     */
    private val context = itemView.context

    private val binding = ViewholderProductPagerBinding.bind(itemView)

    /**
     * The running or scheduled indicator fade, kept so that the next fade or a scroll can cancel
     * it first. It is null until the first fade starts.
     */
    private var alphaAnimator: Animator? = null

    /**
     * Copied into imagePagerAdapter only inside bindMainImages, so a listener set after bind does
     * not reach the adapter until the next bind.
     */
    private var imageClickListener: ProductImagePagerAdapter.OnPagerImageClickListener? = null

    /**
     * Read inside the YouTube and buyer-list click handlers at tap time, so replacing it also
     * changes handlers that are already attached.
     */
    private var itemClickListener: OnPagerViewHolderItemClickListener? = null

    /**
     * Handed to the favourite button only during bindPriceAndFavorite and only when non-null; this
     * holder never passes null to the button.
     */
    private var favoriteClickListener: FavoriteButton.ExternalClickListener? = null

    /**
     * Receives every index that onPageSelected sees, including the direct calls made by
     * setCurrentPosition.
     */
    private var pageSelectedListener: OnPagerImagePageSelected? = null

    private var isShoppingCart: Boolean = false

    /**
     * Invoked with the Int that the sale-page group view reports on an item tap, and read at tap
     * time.
     */
    private var groupItemClickListener: ((Int) -> Unit)? = null

    /**
     * One adapter reused for the life of the holder; bindMainImages replaces its data and
     * reassigns it to the pager on each bind.
     */
    private var imagePagerAdapter: ProductImagePagerAdapter = ProductImagePagerAdapter()

    /**
     * A single listener instance shared by all binds. It writes the page indicator text and shows
     * or fades the indicator as scrolling starts and stops.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        // Despite its name, this holds the total image count, set from mainImageList.size in
        // bindMainImages, and is printed after the slash in the indicator.
        private var currentPosition = 0

        private val indicatorView = binding.viewholderProductPagerIndicator

        fun setCurrentPosition(position: Int) {
            currentPosition = position
        }

        // Any drag or settle state cancels the fade and makes the indicator fully opaque.
        // Returning to idle schedules the fade again, so the indicator stays visible while swiping
        // and for three seconds after.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    startIndicatorFadeOut()
                }

                else -> { resetIndicatorAlpha() }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            /* Do nothing */
        }

        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            // Shows the 1-based page over the image count; for example, position 2 with 5 images
            // gives "3/5".
            this.indicatorView.text = (position + 1).toString() + "/" + this.currentPosition
            pageSelectedListener?.onPageSelected(position)
        }
    }

    /**
     * Setting currentItem to the page already shown does not make ViewPager raise onPageSelected,
     * so the listener is called directly to refresh the indicator. When the page does change, the
     * listener, and with it pageSelectedListener, may run twice: once from the pager and once from
     * here.
     */
    fun setCurrentPosition(position: Int) {
        binding.viewholderProductPagerPager.currentItem = position
        pageChangeListener.onPageSelected(position)
    }

    fun setFavoriteClickListener(favoritePopBoxClickListener: FavoriteButton.ExternalClickListener?) {
        this.favoriteClickListener = favoritePopBoxClickListener
    }

    /**
     * Acts only when the indicator colour is customised: it uses the configured hex colour, or
     * black when none is given, and removes the background. Color.parseColor throws
     * IllegalArgumentException for a malformed value. When the colour is not customised, the
     * layout's own colour and background stay as they are.
     */
    private fun applyCustomUiColor() {
        if (NyConfigV2.CustomUi.isIndicatorColorCustomized()) {
            val view = binding.viewholderProductPagerIndicator
            NyConfigV2.CustomUi.indicatorTextColor()?.let { hexColor ->
                view.setTextColor(Color.parseColor(hexColor))
            } ?: run {
                view.setTextColor(Color.BLACK)
            }
            view.setBackgroundResource(0)
        }
    }

    fun setShoppingCart(isShoppingCart: Boolean) {
        this.isShoppingCart = isShoppingCart
    }

    fun setImageClickListener(listener: ProductImagePagerAdapter.OnPagerImageClickListener?) {
        imageClickListener = listener
    }

    fun setPageSelectedListener(onPagerImagePageSelected: OnPagerImagePageSelected?) {
        pageSelectedListener = onPagerImagePageSelected
    }

    fun setItemClickListener(listener: OnPagerViewHolderItemClickListener?) {
        itemClickListener = listener
    }

    fun setGroupItemClickListener(listener: ((Int) -> Unit)?) {
        groupItemClickListener = listener
    }

    /**
     * Cancels any pending fade, then waits 3000 ms and fades alpha from 1 to 0 over 50 ms. Keeping
     * the new animator lets resetIndicatorAlpha or the next call cancel it.
     */
    private fun startIndicatorFadeOut() {
        alphaAnimator?.cancel()
        ObjectAnimator.ofFloat(binding.viewholderProductPagerIndicator, "alpha", 1f, 0f).apply {
            startDelay = 3000
            duration = 50
        }.also { animator ->
            animator.start()
            alphaAnimator = animator
        }
    }

    /**
     * Cancelling first stops a scheduled fade from firing after the alpha has been set back to 1.
     */
    private fun resetIndicatorAlpha() {
        alphaAnimator?.cancel()
        binding.viewholderProductPagerIndicator.alpha = 1f
    }

    private fun showShippingDescription(description: String) {
        binding.viewholderProductPagerShippingInfoTextview.apply {
            visibility = View.VISIBLE
            text = description
        }
    }

    private fun showShippingTitle(description: String) {
        binding.viewholderProductPagerShippingTypeTextview.apply {
            visibility = View.VISIBLE
            text = description
        }
    }

    /**
     * Clones the layout's current constraints, adds the single connection, and applies the set
     * back, so every other constraint already on the layout is kept. The margin is in pixels.
     */
    @Suppress("SameParameterValue")
    private fun connectConstraint(
        startId: Int,
        startConstraintSet: Int,
        endId: Int,
        endConstraintSet: Int,
        margin: Int
    ) {
        ConstraintSet().apply {
            clone(binding.viewholderProductPagerLayout)
            connect(
                startId,
                startConstraintSet,
                endId,
                endConstraintSet,
                margin
            )
        }.applyTo(binding.viewholderProductPagerLayout)
    }

    /**
     * Shows the threshold notice for purchase-extra items that have a threshold. It then picks the
     * two exclude-coupon rows from a four-case table of (coupon-excluded or purchase-extra)
     * against points-pay, and shows the loyalty-point row only for products that are not
     * points-pay.
     */
    private fun bindPurchaseExtra(
        isPurchaseExtra: Boolean,
        purchaseExtraAmountThreshold: BigDecimal?,
        isExcludeCoupon: Boolean,
        isPointsPayProduct: Boolean,
        isLoyaltyPointExcluded: Boolean
    ) {

        // A purchase-extra item with a null threshold gets no threshold text from this step.
        if (isPurchaseExtra && purchaseExtraAmountThreshold != null) {
            val priceFormat = context.getString(com.torlanix.R.string.product_annotation_purchase_extra_threshold)
            val price = purchaseExtraAmountThreshold.let {
                PriceFormatHelper.parse(it).format().toString()
            }
            // The formatted price fills the placeholder of the threshold string resource through
            // String.format.
            val content = priceFormat.format(price)
            binding.viewholderProductPagerPurchaseExtraThresholdLayout.visibility = View.VISIBLE
            binding.viewholderProductPagerPurchaseExtraThresholdTextview.text = content
        }

        // Example: a purchase-extra item that is not points-pay shows the summary row and hides
        // the detail row. A points-pay item with neither flag hides the summary row but shows the
        // detail row with the "promotion and e-coupon" string.
        if (isExcludeCoupon || isPurchaseExtra) {
            if (isPointsPayProduct) {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailTextview.setText(com.torlanix.R.string.product_plus_exclude_promotion_when_is_point_pay_product)
            } else {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.GONE
            }
        } else {
            if (isPointsPayProduct) {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.GONE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailTextview.setText(com.torlanix.R.string.product_plus_exclude_promotion_and_ecoupon_when_is_point_pay_product)
            } else {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.GONE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.GONE
            }
        }

        // Points-pay products never show the loyalty-point row, whatever the flag says.
        if (isLoyaltyPointExcluded && !isPointsPayProduct) {
            binding.viewholderProductPagerExcludeLoyaltyPointLayout.visibility = View.VISIBLE
        } else {
            binding.viewholderProductPagerExcludeLoyaltyPointLayout.visibility = View.GONE
        }
    }

    /**
     * A null or empty URL hides the row. Otherwise the click handler passes the non-empty URL to
     * itemClickListener when tapped.
     */
    private fun bindBuyerList(buyerListURL: String?) {
        if (buyerListURL.isNullOrEmpty()) {
            binding.viewholderProductPagerBuyerListTextview.visibility = View.GONE
        } else {
            binding.viewholderProductPagerBuyerListTextview.setOnClickListener {
                itemClickListener?.onBuyerListClicked(buyerListURL)
            }
            binding.viewholderProductPagerBuyerListTextview.visibility = View.VISIBLE
        }
    }

    /**
     * The order matters. The indicator colour and a fresh fade are set up, the adapter gets the
     * click listener and the new images, and the listener gets the new count. Only after that is
     * the pager's current page read and clamped, so the indicator text uses the new total.
     */
    private fun bindMainImages(
        mainImageList: ArrayList<SalePageImage>,
        displayTagGroups: List<DisplayTagGroup>
    ) {
        applyCustomUiColor()

        startIndicatorFadeOut()
        imagePagerAdapter.setOnPagerImageClickListener(imageClickListener)

        // Only the first image carries the badge URL taken from the display-tag groups; the others
        // get an empty overlay list. The third OverlapImage argument is always false.
        val listOverLapImages = mainImageList.mapIndexed { index, pic ->
            val overLapDescriptions =
                if (index == 0) listOf(DisplayTagUtils.getProductBadgeImageUrl(displayTagGroups)) else emptyList()
            OverlapImage(pic.PicUrl, overLapDescriptions, false)
        }

        imagePagerAdapter.setData(listOverLapImages)

        // With no images the pager is hidden, and the indicator count below becomes 0.
        if (listOverLapImages.isEmpty()) {
            binding.viewholderProductPagerPager.visibility = View.GONE
        } else {
            binding.viewholderProductPagerPager.visibility = View.VISIBLE
        }
        pageChangeListener.setCurrentPosition(mainImageList.size)
        // Read before the adapter is reassigned, so the page from an earlier bind is kept when it
        // still exists in the new list.
        val currentPosition = binding.viewholderProductPagerPager.currentItem

        binding.viewholderProductPagerPager.apply {
            adapter = imagePagerAdapter
            addOnPageChangeListener(pageChangeListener)
            // Clamps a stale page to the last image. With 3 images and currentItem 4, page 2 is
            // selected and the indicator shows "3/3". With 0 images lastIndex is -1, so the text
            // becomes "0/0".
            setCurrentPosition(if (currentPosition >= mainImageList.size) mainImageList.lastIndex else currentPosition)
        }
    }

    /**
     * Fills, in this order, the YouTube button, title, tags, price block, coming-soon notice and
     * favourite heart from the model.
     */
    private fun bindPriceAndFavorite(data: ProductViewPagerModel) {
        val youtubeButton = binding.viewholderProductPagerYoutubeButton
        // A null or blank URL hides the button. While censoring is on, the button is still shown,
        // but this bind attaches no click handler to it.
        data.firstScreenYoutubeUrl
            ?.takeUnless { it.isBlank() }
            ?.let { url ->
                with(youtubeButton) {
                    if (!CensorHelper.getInstance().shouldCensor()) {
                        setOnClickListener { itemClickListener?.onYoutubeClicked(url) }
                    }
                    visibility = View.VISIBLE
                }
            }
            ?: run {
                youtubeButton.visibility = View.GONE
            }

        binding.viewholderProductPagerTitleTextview.text = StringUtils.toDisplayText(data.title)
        binding.viewholderProductPagerTagLinearlayout.apply {
            // Tags are hidden when the list is null or empty or when the custom UI config hides
            // product tags. Otherwise each tag goes through parseWordingPrice before display.
            if (data.tagList.isNullOrEmpty() || NyConfigV2.CustomUi.isProductTagHidden()) {
                isVisible = false
            } else {
                setTags(
                    data.tagList.orEmpty().map {
                        PriceFormatHelper.parseWordingPrice(it)
                    }
                )
                isVisible = true
            }
        }
        binding.viewholderProductPagerPriceLayout.apply {
            val mapper = PricePromotionMapper()
            // With no SKU property sets, the price info is built straight from the model's
            // minimum, maximum and suggested prices, with no label. Otherwise the mapper receives
            // each SKU's id, price and suggested price, the labels, the promotion prices, the
            // current time and the product-card promotion-price switch.
            val promotionPrice: SkuPromotionPriceInfo = if (data.skuPropertySets.isEmpty()) {
                SkuPromotionPriceInfo(
                    emptyList(),
                    data.minPrice,
                    data.maxPrice,
                    data.minSuggestPrice,
                    data.suggestPrice,
                    null
                )
            } else {
                mapper.mapSkuPromotionPrice(
                    skuPriceInfo = SkuPriceInfo(
                        skuList = data.skuPropertySets.map {
                            SkuProperty(
                                skuId = it.SaleProductSKUId,
                                price = it.Price,
                                suggestPrice = it.SuggestPrice
                            )
                        }
                    ),
                    labels = data.labelList ?: emptyList(),
                    saleProductPromotionPriceList =
                    data.promotionPriceList?.map { it.toSkuPricePromotion() }
                        ?: emptyList(),
                    currentTimestamp = System.currentTimeMillis(),
                    productCardPromotionPriceEnable = ProductCardConfig(context).isPromotionPriceEnabled()
                )
            }

            // hasSku selects the minimum-to-maximum range display; otherwise the single price
            // shows minPrice only. Both pass only the first points-pay pair, or nulls when the
            // list is empty.
            if (data.hasSku) {

                setRangePrice(
                    minPrice = promotionPrice.minPrice,
                    maxPrice = promotionPrice.maxPrice,
                    suggestPrice = promotionPrice.minSuggestPrice,
                    maxSuggestPrice = promotionPrice.maxSuggestPrice,
                    pointsPayCash = data.pointsPayPairs.firstOrNull()?.pairsPrice,
                    pointsPayPoints = data.pointsPayPairs.firstOrNull()?.pairsPoints,
                    label = promotionPrice.label
                )
            } else {

                setPrice(
                    priceValue = promotionPrice.minPrice,
                    suggestPrice = promotionPrice.minSuggestPrice,
                    pointsPayCash = data.pointsPayPairs.firstOrNull()?.pairsPrice,
                    pointsPayPoints = data.pointsPayPairs.firstOrNull()?.pairsPoints,
                    label = promotionPrice.label
                )
            }
        }

        val isShowMask = ComingSoonInfo(
            sellingStartDateTime = data.sellingStartTimestamp.timestampMillis,
            listingStartDateTime = data.listingStartTimestamp.timestampMillis,
            isShowSellingStartDateTime = data.isShowSellingStartDateTime,
            isComingSoon = data.isEnableIsComingSoon
        )
        // The notice appears only when the info is inside its selling period and the coming-soon
        // flag is set. Its title is built from the selling start time.
        if (isShowMask.isInSellingPeriod(context) && isShowMask.isComingSoon) {
            binding.viewholderProductPagerOnsaleTextview.text = getOnSaleTitle(context, isShowMask.sellingStartDateTime)
            binding.viewholderProductPagerOnsaleContainer.visibility = View.VISIBLE
            binding.viewholderProductPagerOnsaleTextview.visibility = View.VISIBLE
        }

        val favoriteButton = binding.viewholderProductPagerFavoritepopbox
        // Hidden sale pages get no favourite button. Otherwise the button receives its analytics
        // category and view type plus product info: the title or an empty string, the price as a
        // Double, and the first image URL or an empty string.
        if (data.isHiddenSalePage) {
            favoriteButton.visibility = View.GONE
        } else {
            val category = favoriteButton.context.getString(R.string.ga_data_category_favorite_product_page)
            favoriteButton.setFrom(category)
            val typeSalePage = favoriteButton.context.getString(R.string.fa_sale_page)
            favoriteButton.setViewType(typeSalePage)
            favoriteButton.setProductInfo(
                data.title.orEmpty(),
                data.price.toDouble(),
                null,
                data.salePageImageList.firstOrNull()?.PicUrl.orEmpty()
            )
            // the heart shows whether the page is in the favourites, as a product card's does (ProductCardRepo.isFavorite)
            favoriteButton.bindSalePage(data.id, FavoriteHelper(context).isFavorite(data.id))
            favoriteButton.apply {
                 // Attached only when a listener has been set beforehand; see
                 // favoriteClickListener.
                 favoriteClickListener?.let { setOnExternalClickListener(it) }
            }
        }
    }

    /**
     * For points-pay products it shows one option per pair, each formatted by getFormatString,
     * with a 12f border, the black_20 border colour, and black_94 for both text and background.
     * Other products hide the title and the options.
     */
    private fun bindPointsPay(isPointsPayProduct: Boolean, pointsPayPairsList: List<PointsPayPairs>) {
        if (isPointsPayProduct) {
            binding.viewholderProductPointsPayTitle.visibility = View.VISIBLE
            binding.viewholderProductPointsPayType.apply {
                visibility = View.VISIBLE
                setItems(
                    texts = pointsPayPairsList.toPointsPayTexts(),
                    borderColor = this@ProductPagerViewHolder.context.getColor(R.color.cms_color_black_20),
                    borderWidth = 12f,
                    textColor = this@ProductPagerViewHolder.context.getColor(R.color.cms_color_black_94),
                    backgroundColor = this@ProductPagerViewHolder.context.getColor(R.color.cms_color_black_94)
                )
            }
        } else {
            binding.viewholderProductPointsPayTitle.visibility = View.GONE
            binding.viewholderProductPointsPayType.visibility = View.GONE
        }
    }

    /**
     * Keeps the pairs' order and gives one text per pair; an empty list gives no texts.
     */
    private fun List<PointsPayPairs>.toPointsPayTexts(): List<String> =
        map { pair ->
            getFormatString(
                point = pair.pairsPoints,
                price = pair.pairsPrice
            )
        }

    /**
     * Passes this page's id, the group and the product-page view type to the group view. The click
     * lambda looks up groupItemClickListener only when a member is tapped.
     */
    private fun bindSalePageGroup(
        currentSalePageId: Int,
        salePageGroup: SalePageGroup?
    ) {
        binding.salePageGroupLayout.apply {
            setOnGroupItemClickListener { product ->
                groupItemClickListener?.invoke(product)
            }
            setSalePageGroup(
                viewType = SalePageGroupView.ViewType.ProductPage,
                currentSalePageId = currentSalePageId,
                salePageGroup = salePageGroup
            )
        }
    }

    private fun bindReviewPreview(
        salePageReviewPreview: SalePageReviewPreview,
        id: Int
    ) {
        // The header shows only when reviews are enabled and the count is above 0. The score and
        // count text below are filled either way, with the score given to one decimal place.
        if (salePageReviewPreview.isShowReview && salePageReviewPreview.reviewCount > 0) {
            binding.productReviewHeader.root.visibility = View.VISIBLE
        } else {
            binding.productReviewHeader.root.visibility = View.GONE
        }

        binding.productReviewHeader.reviewScoreTextView.text = salePageReviewPreview.averageScore.toDecimalString(1)

        binding.productReviewHeader.reviewCountTextView.let { textView ->
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = createReviewCountText(
                context,
                salePageReviewPreview.reviewCount,
                id.toString()
            ) { text ->
                AnalyticsManager
                    .getInstance()
                    .trackClickEvent(
                        context.getString(R.string.fa_salepage_review_title),
                        null,
                        text,
                        context.getString(R.string.fa_sale_page),
                        id.toString(),
                        TorlaNixWSConfig.getSalePageUrl(id.toString())
                    )
            }
        }
    }

    /**
     * When pickup booking is enabled, types 1, 2, 3, 4 and 6 describe the pickup window through
     * getBookingPickupText. Otherwise each type falls back to its own date, waiting-day or fixed
     * text. Types 7 and 8 fill the order-type rows instead, and any other value, including a null
     * first major, returns without changing any view.
     */
    private fun bindShippingInfo(data: ProductViewPagerModel) {
        val major = data.majorList.firstOrNull()
        val isEnableBookingPickupDate = data.isEnableBookingPickupDate
        // Branches follow the numeric shipping type of the first major
        when (major?.ShippingTypeDef) {
            1 -> if (isEnableBookingPickupDate) {
                showShippingDescription(getBookingPickupText(data))
            }

            // Type 2 shows the pickup text under the pre-order title. If booking is off and a
            // shipping date exists, it formats that date into the type-2 string instead; with
            // neither, nothing is shown.
            2 -> if (isEnableBookingPickupDate) {
                showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_pre_order))
                showShippingDescription(getBookingPickupText(data))
            } else if (major.ShippingDate != null) {
                // The date is placed in a one-element array and spread, so it fills the first
                // format argument of the string.
                val dateString: Array<String> = arrayOf(
                    DateTimeFormatter.fromDate(major.ShippingDate).toString()
                )
                showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_pre_order))
                showShippingDescription(context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type2)
                    .format(*dateString))
            }

            // Type 6 always shows a description: the pickup text, the waiting days, or the not-set
            // string. Only the first two also show the pre-order title.
            6 -> if (isEnableBookingPickupDate) {
                showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_pre_order))
                showShippingDescription(getBookingPickupText(data))
            } else if (major.ShippingWaitingDays != null) {
                showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_pre_order))
                showShippingDescription(
                    String.format(
                        context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type3_or_type6),
                        major.ShippingWaitingDays
                    )
                )
            } else {
                showShippingDescription(context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type6_not_set))
            }

            // Type 5 ignores the booking flag and needs a start date; the start and end dates fill
            // the string's two format arguments.
            5 -> if (major.ShippingDate != null) {
                showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_pre_order))
                showShippingDescription(
                    String.format(
                        context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type5),
                        DateTimeFormatter.fromDate(major.ShippingDate),
                        DateTimeFormatter.fromDate(major.ShippingEndDate)
                    )
                )
            }

            // Type 4 always sets the specify title after its description, whichever description
            // was chosen.
            4 -> {
                if (isEnableBookingPickupDate) {
                    showShippingDescription(getBookingPickupText(data))
                } else {
                    showShippingDescription(context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type4))
                }
                showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_specify))
            }

            // Type 3 puts the not-set string in the title line, not the description line, when
            // there is neither pickup booking nor a waiting-day count.
            3 -> {
                if (isEnableBookingPickupDate) {
                    showShippingDescription(getBookingPickupText(data))
                    showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_customize))
                } else if (major.ShippingWaitingDays != null) {
                    showShippingDescription(
                        String.format(
                            context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type3_or_type6),
                            major.ShippingWaitingDays
                        )
                    )
                } else {
                    showShippingTitle(context.getString(com.torlanix.R.string.product_annotaion_shippingInfo_for_type3_not_set))
                }
            }

            // Type 7 shows the order-type rows. The GameBall provider gets the v2 description,
            // explicit text sizes, a tappable instruction title that opens the instruction page,
            // and a divider. Any other provider hides the title and divider and, when the first
            // major has an order-frequency text, shows it as the description under the
            // regular-order title.
            7 -> {
                binding.productWhatIsThisOrder.visibility = View.VISIBLE
                binding.productOrderTypeDescription.visibility = View.VISIBLE
                binding.productWhatIsThisOrder.text = context.getString(com.torlanix.R.string.product_what_is_regular_order)
                if (data.regularOrderProvider == RegularOrderProvider.GameBall) {
                    binding.productWhatIsThisOrder.setTextColor(context.getColor(R.color.cms_text_default_color))
                    binding.productWhatIsThisOrder.textSize = dpToPx(14)
                    binding.productOrderTypeDescription.textSize = dpToPx(12)
                    binding.productOrderTypeDescription.text =
                        context.getString(com.torlanix.R.string.product_regular_order_description_v2)
                    binding.regularOrderInstructionTitle.visibility = View.VISIBLE
                    binding.regularOrderInstructionTitle.setOnClickListener {
                        NyRouteDestinations.createContentRedirectRoute(
                            RegularOrderInstructionFragmentEntryObj.key
                        ).navigate(context)
                    }
                    binding.productRegularOrderDivider.visibility = View.VISIBLE
                } else {
                    binding.productRegularOrderDivider.visibility = View.GONE
                    binding.regularOrderInstructionTitle.visibility = View.GONE
                    binding.productOrderTypeDescription.textSize = dpToPx(14)
                    binding.productOrderTypeDescription.text = context.getString(com.torlanix.R.string.product_regular_order_description)
                    major.OrderFrequencySelectionDesc?.run {
                        showShippingTitle(context.getString(com.torlanix.R.string.product_shipping_type_regular_order))
                        showShippingDescription(this)
                    }
                }
            }

            // Type 8 fills the order-type description with a pickup-deadline text whose numbers
            // are coloured red.
            8 -> {
                binding.productWhatIsThisOrder.visibility = View.VISIBLE
                binding.productOrderTypeDescription.visibility = View.VISIBLE
                binding.productWhatIsThisOrder.text =
                    context.getString(com.torlanix.R.string.product_partial_pickup_expire_title)
                // A negative PickupPeriodDays takes the unlimited-deadline strings; 0 or more is
                // used as a day count.
                if (major.PickupPeriodDays < 0) {
                    if (data.hasSku) {
                        binding.productOrderTypeDescription.text =
                            context.getString(com.torlanix.R.string.product_partial_pickup_no_expired_date_no_sku_description)
                    } else {
                        // For example, CartonQty 6 gives "6" ("0" when there are no SKU sets). It
                        // is formatted into the string and coloured from the first placeholder
                        // index for its length, so index 10 covers offsets 10 to 11. first()
                        // throws NoSuchElementException if no index is returned.
                        val deadlineDescriptionUnLimit =
                            context.getString(com.torlanix.R.string.product_partial_pickup_deadline_description_unlimit)
                        val eachQuantityChar = data.skuPropertySets.firstOrNull()
                            ?.CartonQty
                            ?.toString()
                            ?: "0"

                        val eachQuantityIndex =
                            StringUtils.getPlaceholderIndexes(deadlineDescriptionUnLimit, eachQuantityChar)
                                .first()
                        val eachQuantityEndIndex = eachQuantityIndex + eachQuantityChar.length
                        SpannableStringBuilder(
                            String.format(
                                deadlineDescriptionUnLimit,
                                eachQuantityChar
                            )
                        )
                            .apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.cms_color_regularRed
                                        )
                                    ),
                                    eachQuantityIndex,
                                    eachQuantityEndIndex,
                                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }.let { builder ->
                                binding.productOrderTypeDescription.text = builder
                            }
                    }
                } else {
                    val days = major.PickupPeriodDays
                    if (data.hasSku) {
                        // The day count is formatted through unit_days; for example, 30 fills that
                        // resource with "30". The whole resulting day text is then coloured red.
                        val deadlineDescriptionHasSku =
                            context.getString(com.torlanix.R.string.product_partial_pickup_expire_description_has_sku)
                        val pickupDay = String.format(
                            context.getString(R.string.unit_days),
                            days.toString()
                        )
                        // With no index found, the span starts at offset 0, covering the first
                        // pickupDay.length characters of the text.
                        val dayIndex =
                            StringUtils.getPlaceholderIndexes(deadlineDescriptionHasSku, pickupDay)
                                .firstOrNull()
                                ?: 0
                        val dayIndexEnd = dayIndex + pickupDay.length
                        SpannableStringBuilder(String.format(deadlineDescriptionHasSku, pickupDay))
                            .apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        context.getColor(R.color.cms_color_regularRed)
                                    ),
                                    dayIndex,
                                    dayIndexEnd,
                                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }.let { builder ->
                                binding.productOrderTypeDescription.text = builder
                            }
                    } else {
                        // Two values are coloured here: the carton quantity and the day text.
                        // quantityIndexes[0] and [1] start their spans, each as long as the value
                        // it covers; a list with fewer than two indexes throws
                        // IndexOutOfBoundsException.
                        val deadlineDescriptionNoSku =
                            context.getString(com.torlanix.R.string.product_partial_pickup_expire_description_no_sku)
                        val eachQuantityChar = if (data.skuPropertySets.isNotEmpty()) {
                            "" + data.skuPropertySets[0].CartonQty
                        } else {
                            "0"
                        }
                        val pickupDay = String.format(
                            context.getString(R.string.unit_days),
                            days.toString()
                        )
                        val quantityIndexes =
                            StringUtils.getPlaceholderIndexes(deadlineDescriptionNoSku, eachQuantityChar, pickupDay)

                        SpannableStringBuilder(
                            String.format(
                                deadlineDescriptionNoSku,
                                eachQuantityChar,
                                pickupDay
                            )
                        )
                            .apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        context.getColor(R.color.cms_color_regularRed)
                                    ),
                                    quantityIndexes[0],
                                    quantityIndexes[0] + (eachQuantityChar.length),
                                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        context.getColor(R.color.cms_color_regularRed)
                                    ),
                                    quantityIndexes[1],
                                    quantityIndexes[1] + (pickupDay.length),
                                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }.let { builder ->
                                binding.productOrderTypeDescription.text = builder
                            }
                    }
                }

                // The refund title and description are set for every type-8 item, whatever the
                // pickup period.
                binding.productPartialPickupLimitTitle.visibility = View.VISIBLE
                binding.productPartialPickupLimitDescription.visibility = View.VISIBLE
                binding.productPartialPickupLimitTitle.text =
                    context.getString(com.torlanix.R.string.product_partial_pickup_refund_title)
                binding.productPartialPickupLimitDescription.text =
                    context.getString(com.torlanix.R.string.product_partial_pickup_refund_description)
            }

            else -> return
        }
    }

    private fun dpToPx(dp: Int) = UiUtils.pxToSp(dp.toFloat(), context.resources.displayMetrics).toFloat()

    /**
     * Builds BookingPickupDate from the prepare days and the pickup window. A RANGE type fills the
     * range string with displayText. Otherwise 0 prepare days gives the fixed tomorrow string, and
     * any other value fills the early-booking string with displayText.
     */
    private fun getBookingPickupText(model: ProductViewPagerModel): String {
        val displayTime = BookingPickupDate(
            prepareDays = model.prepareDays,
            startDate = model.availablePickupStartDateTime,
            endDate = model.availablePickupEndDateTime
        )
        return if (displayTime.pickupDataType == BookingPickupDataType.RANGE) {
            String.format(
                context.getString(com.torlanix.R.string.product_booking_date_by_range_description),
                displayTime.displayText
            )
        } else {
            if (model.prepareDays == 0) {
                context.getString(com.torlanix.R.string.product_booking_date_by_early_description_tomorrow)
            } else {
                String.format(
                    context.getString(com.torlanix.R.string.product_booking_date_by_early_description),
                    displayTime.displayText
                )
            }
        }
    }

    /**
     * Shows the description view only for a Virtual product whose display type is EVoucher or NFT.
     * Each of these sets its own description and a more-text action that opens the matching
     * VirtualProductPage through webRoute. Every other combination hides the view.
     */
    private fun bindVirtualProduct(major: SalePageMajor?) {

        val productTypeDef = ProductTypeDef.from(major?.ProductTypeDef)
        val virtualProductDisplayType = VirtualProductType.from(major?.VirtualProductDisplayTypeDef)

        binding.customVirtualProductDescriptionView.run {
            if (productTypeDef == ProductTypeDef.Virtual) {
                when (virtualProductDisplayType) {
                    VirtualProductType.EVoucher -> {
                        this.isVisible = true
                        this.setDescription(this@ProductPagerViewHolder.context.getString(com.torlanix.R.string.product_e_voucher_direction_description))
                        this.setOnClickMoreText {
                            webRoute(
                                VirtualProductEntryObj.key,
                                VirtualProductArgs(VirtualProductPage.EVoucherDescription).toBundle()
                            ).navigate(this@ProductPagerViewHolder.context)
                        }
                    }
                    VirtualProductType.NFT -> {
                        this.isVisible = true
                        this.setDescription(this@ProductPagerViewHolder.context.getString(com.torlanix.R.string.product_nft_direction_description))
                        this.setOnClickMoreText {
                            webRoute(
                                VirtualProductEntryObj.key,
                                VirtualProductArgs(VirtualProductPage.NFTDescription).toBundle()
                            ).navigate(this@ProductPagerViewHolder.context)
                        }
                    }
                    else -> {
                        this.isVisible = false
                    }
                }
            } else {
                this.isVisible = false
            }
        }
    }

    /**
     * The sold count shows whenever isShowSoldQty is set. The stock line shows only when it is
     * enabled, the item has no SKUs, stock is above 0 and statusDef is not "NoStart"; for example,
     * stock 0 hides it even with the flag on.
     */
    private fun bindStockAndSoldQty(
        isShowStockQty: Boolean,
        isShowSoldQty: Boolean,
        hasSku: Boolean,
        stockQty: Int,
        soldQty: Int,
        statusDef: String
    ) {
        binding.viewholderProductSoldAmountTextview.apply {
            if (isShowSoldQty) {
                visibility = View.VISIBLE
                text = String.format(context.getString(com.torlanix.R.string.product_already_sold), PointFormatHelper.formatPoint(soldQty))
            } else {
                visibility = View.GONE
            }
        }
        if (isShowStockQty &&
            !hasSku &&
            stockQty > 0 &&
            "NoStart" != statusDef
        ) {
            binding.viewholderProductStockTextview.apply {
                text = String.format(this@ProductPagerViewHolder.context.getString(com.torlanix.R.string.product_stock_qty), PointFormatHelper.formatPoint(stockQty))
                visibility = View.VISIBLE
                // The stock line is attached under the sold line with a 2 dp gap when that line is
                // shown, and otherwise under the points-pay options with 12 dp. Both values are
                // converted to pixels before the constraint is set.
                if (isShowSoldQty) {
                    connectConstraint(
                        binding.viewholderProductStockTextview.id,
                        ConstraintSet.TOP,
                        binding.viewholderProductSoldAmountTextview.id,
                        ConstraintSet.BOTTOM,
                        UiUtils.dpToPx(2f, TorlaNixApp.getResources2().displayMetrics)
                    )
                } else {
                    connectConstraint(
                        binding.viewholderProductStockTextview.id,
                        ConstraintSet.TOP,
                        binding.viewholderProductPointsPayType.id,
                        ConstraintSet.BOTTOM,
                        UiUtils.dpToPx(12f, TorlaNixApp.getResources2().displayMetrics)
                    )
                }
            }
        } else {
            binding.viewholderProductStockTextview.visibility = View.GONE
        }
    }

    /**
     * Joins the point count, the localised points unit and the cash price into one option label
     * through PointFormatHelper.
     */
    private fun getFormatString(point: Int, price: BigDecimal): String {
        return PointFormatHelper.formatPointWithPrice(
            point,
            context.getString(R.string.points),
            price
        )
    }

    /**
     * Only 0 counts as no location. Any other value, negatives included, returns true and makes
     * bind skip the shipping info.
     */
    fun hasLocationId(locationId: Int) = locationId != 0

    /**
     * A single-method interface, so callers can pass a lambda. It receives the 0-based page index.
     */
    fun interface OnPagerImagePageSelected {
        fun onPageSelected(position: Int)
    }

    /**
     * Implemented by the owning screen. This holder calls onBuyerListClicked only with a non-empty
     * URL and onYoutubeClicked only with a non-blank one.
     */
    interface OnPagerViewHolderItemClickListener {
        fun onYoutubeClicked(youtubeURL: String)

        fun onBuyerListClicked(buyerListURL: String?)
    }

    /**
     * Each helper sets only its own views from the element. The stock helper also reads the ids of
     * the sold-count and points-pay views to place the stock line.
     */
    override fun bind(element: ProductViewPagerModel, position: Int) {
        val mainImageList = element.salePageImageList
        val listDisplayTagGroup = element.displayTagGroups

        // 主要圖片
        bindMainImages(mainImageList, listDisplayTagGroup ?: emptyList())

        // 價格
        bindPriceAndFavorite(element)

        // 加價購標籤
        bindPurchaseExtra(
            isPurchaseExtra = element.isPurchaseExtra,
            purchaseExtraAmountThreshold = element.purchaseExtraAmountThreshold,
            isExcludeCoupon = element.isDisplayExcludeECouponDiscount,
            isPointsPayProduct = element.isPointsPayProduct,
            isLoyaltyPointExcluded = element.isShowPromotionInfo
        )

        // 點數付款
        bindPointsPay(element.isPointsPayProduct, element.pointsPayPairs)

        // 庫存及銷售數量
        bindStockAndSoldQty(element.isShowStockQty, element.isShowSoldQty, element.hasSku, element.stockCount, element.soldQty, element.statusDef.orEmpty())

        // 配送方式
        if (!element.majorList.isNullOrEmpty() && !hasLocationId(element.locationId)) {
            // Skipped when majorList is null or empty, and whenever hasLocationId returns true.
            bindShippingInfo(element)
        }

        // 消費者曾購買
        bindBuyerList(element.tradesOrderListUrl)

        // 最近評論
        bindReviewPreview(element.reviewPreview, element.id)

        // 虛擬商品
        bindVirtualProduct(element.majorList.firstOrNull())

        // 商品群組
        bindSalePageGroup(element.id, element.salePageGroup)
    }
}
