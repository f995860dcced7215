/*
 * Fills one member-zone row showing the member photo, a small member card with an optional
 * barcode, the member name, the tier title and expiry, accumulated spending with a progress bar
 * and tier descriptions, and an optional link button. bind is the entry point. It fills the photo
 * and card areas first, then the name, then either a CRM tier branch or a non-CRM shop branch.
 * Only after that does it apply the display settings' hidden flags and the trades-sum description
 * flag, which can only hide views, so they must run last. Photo-edit choices made in the dialog
 * reach the host through the listener stored by setPhotoEditListener.
 */
package com.torlanix.memberzone.v3.viewholder

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.base.views.custom.formatWithSpans
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.memberzone.Description
import com.torlanix.data.model.memberzone.Type
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.databinding.MemberZonePhotoEditPopupBinding
import com.torlanix.databinding.MemberzoneSmallCardItemBinding
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.memberzone.MemberUtilsKt
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.PhotoEditType
import com.torlanix.memberzone.v3.sectiondata.MemberSmallCardData
import com.torlanix.module.base.R
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.routeargs.argsgen.AccumulativeConsumptionWebFragmentEntryObj
import com.torlanix.shareprefs.ShopInfoPrefs
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.ActivityNavUtils
import com.squareup.picasso.Callback
import java.math.BigDecimal
import java.util.TimeZone

/**
 * The view passed in is bound with the generated binding for the small-card layout, so it should
 * be inflated from LAYOUT_RES.
 */
class MemberSmallCardViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {

    private val binding = MemberzoneSmallCardItemBinding.bind(itemView)
    private val context = itemView.context
    /**
     * Stays null until setPhotoEditListener is called; until then the dialog options only dismiss
     * the dialog.
     */
    private var photoEditListener: ((PhotoEditType) -> Unit)? = null

    fun setPhotoEditListener(listener: (PhotoEditType) -> Unit) {
        photoEditListener = listener
    }

    /**
     * Any data other than MemberSmallCardData returns before any view is touched, so the row keeps
     * whatever it showed before.
     */
    override fun bind(data: IMemberZoneData, position: Int) {
        if (data !is MemberSmallCardData) return

        bindMemberPhoto(data)
        bindMemberCard(data)

        // A null settings object makes both flags false, which leads to the branches that hide the
        // consumption area.
        val isShowTotalTradesSum =
            data.vipMemberDisplaySettingsData?.IsShowTotalTradesSum == true
        val isShowTierTradesSum =
            data.vipMemberDisplaySettingsData?.IsShowTierTradesSum == true
        // Kept nullable on purpose, so that only an explicit false hides the consumption area
        // later (see applyTradesSumDescriptionVisibility).
        val shouldShowTradesSumDescription =
            data.vipMemberDisplaySettingsData?.IsShowTradesSumTitleDescription

        val name = data.vipMemberData?.vipMemberInfo?.fullName
        // A null or empty full name falls back to the welcome string; otherwise getFullName
        // receives the info-security flag along with the name.
        if (name != null && name.isNotEmpty()) {
            binding.memberName.text = MemberUtilsKt.getFullName(
                data.vipMemberDisplaySettingsData?.IsInfoSecurityEnable == true,
                data.vipMemberData?.vipMemberInfo?.fullName
            )
        } else {
            binding.memberName.text = context.getString(com.torlanix.R.string.memberzone_hello_welcom)
        }

        // Default to BigDecimal.ZERO so callers don't carry nullables downstream.
        val achieveAmount = data.crmMemberTier?.DailySummary?.achieveAmount ?: BigDecimal.ZERO
        val gapAmount = data.crmMemberTier?.DailySummary?.gapAmount ?: BigDecimal.ZERO
        val dailySummaryTitle = data.crmMemberTier?.DailySummary?.title

        // The click listener and VISIBLE state are set before the branches, because the branches
        // below and applyHiddenSettings may clear or hide them again.
        binding.accumulativeConsumptionArea.setOnClickListener {
            openAccumulativeConsumptionWeb()
        }
        binding.accumulativeConsumptionArea.visibility = View.VISIBLE

        if (data.isCRM) {
            binding.memberLevelTitle.text = data.crmMemberTier?.MemberCardName

            // A permanent tier shows the infinity string. Otherwise the end date is formatted in
            // the zone "GMT" plus the stored timezone; for example, a timezone that renders as +8
            // gives GMT+8. A null EndDateTime or a null formatting result leaves expireDateStr
            // null.
            val expireDateStr = if (MemberUtils.isPermanentTier(data.crmMemberTier, data.crmShopMemberCardData)) {
                context.getString(com.torlanix.R.string.member_zone_member_level_infinity)
            } else {
                data.crmMemberTier?.EndDateTime?.let { endDateTime ->
                    TimeUtils.formatMillisInZone(
                        endDateTime.timeLong,
                        TimeUtils.getDateOnlyFormatPattern(),
                        TimeZone.getTimeZone("GMT" + endDateTime.timezone)
                    )?.let { formattedDate ->
                        context.getString(com.torlanix.R.string.member_zone_member_level_expired_date, formattedDate)
                    }
                }
            }
            // When no string was produced, the expiry text view's text is left unchanged.
            if (expireDateStr != null) {
                binding.memberLevelExpireDate.text = expireDateStr
            }

            // This branch is taken whenever IsShowTierTradesSum is true, whatever the total flag
            // says; it shows the title, the amount and the progress bar. With only the total flag
            // set, the progress bar is hidden. With neither flag set, the whole area is hidden and
            // made untappable.
            if (isShowTotalTradesSum && isShowTierTradesSum || isShowTierTradesSum) {
                binding.accumulativeConsumptionTitle.text = dailySummaryTitle
                binding.accumulativeConsumptionAmount.text = formatPrice(achieveAmount)
                bindProgressBar(achieveAmount, gapAmount)
            } else if (isShowTotalTradesSum) {
                binding.accumulativeConsumptionTitle.text = dailySummaryTitle
                binding.accumulativeConsumptionAmount.text = formatPrice(achieveAmount)
                binding.accumulativeConsumptionProgress.visibility = View.GONE
            } else {
                binding.accumulativeConsumptionProgress.visibility = View.GONE
                binding.accumulativeConsumptionArea.visibility = View.GONE
                binding.accumulativeConsumptionArea.setOnClickListener(null)
            }

            // Descriptions need both a tier and a MemberCardList; if either is null the layout is
            // hidden and bindDescriptions is not called.
            if (data.crmMemberTier == null) {
                // CRM mode but no tier data — description area must stay hidden.
                binding.accumulativeConsumptionDescriptionLayout.visibility = View.GONE
            } else if (data.crmShopMemberCardData?.MemberCardList == null) {
                binding.accumulativeConsumptionDescriptionLayout.visibility = View.GONE
            } else {
                bindDescriptions(data.crmMemberTier?.DailySummary?.descriptionList)
            }
        } else {
            // The non-CRM card title is built from the shop name stored in ShopInfoPrefs. Expiry,
            // progress, descriptions and the renew icon have no data in this mode, so they are all
            // hidden.
            binding.memberLevelTitle.text = context.getString(
                com.torlanix.R.string.membercard_card_name_non_crm,
                ShopInfoPrefs(context).shopName
            )
            binding.memberLevelExpireDate.visibility = View.GONE
            binding.accumulativeConsumptionProgress.visibility = View.GONE
            binding.accumulativeConsumptionDescriptionLayout.visibility = View.GONE
            binding.renewSuccessfullyIcon.visibility = View.GONE

            if (isShowTotalTradesSum) {
                val tradesInfo = data.tradesInfo
                // With no trades info at all, the displayed total is zero.
                val price = if (tradesInfo == null) {
                    BigDecimal.ZERO
                } else {
                    // Each null sum counts as zero. For example, 100 plus a null mobile sum gives 100.
                    (tradesInfo.locationTradesSum ?: BigDecimal.ZERO).add(tradesInfo.mobileTradesSum ?: BigDecimal.ZERO)
                }

                // The title wording depends on whether the yearly accumulative consumption config
                // is enabled; the amount shown is the same sum either way.
                binding.accumulativeConsumptionTitle.text = context.getString(
                    if (NyConfigV2.isEnableMembercardYearlyAccumulativeConsumption) {
                        com.torlanix.R.string.member_card_yearly_accumulative_consumption
                    } else {
                        com.torlanix.R.string.member_zone_accumulative_consumption
                    }
                )
                binding.accumulativeConsumptionAmount.text = formatPrice(price)
            } else {
                binding.accumulativeConsumptionArea.visibility = View.GONE
                binding.accumulativeConsumptionArea.setOnClickListener(null)
            }
        }

        // Explicit hidden flags override the visibility set above.
        applyHiddenSettings(data.vipMemberDisplaySettingsData)

        // Runs after applyHiddenSettings. Both steps only hide views, so their order does not
        // change the result, but each must follow the branch code above.
        applyTradesSumDescriptionVisibility(shouldShowTradesSumDescription)

        // The link area is decided last and on its own; it does not depend on the CRM branches.
        bindDisplayLink(data.sasaCrmModeLinkData, data.isSasaCrmMode)
    }

    /**
     * The photo area is shown only when isShowMemberPhoto is explicitly true. A null settings
     * object hides all five photo views.
     */
    fun bindMemberPhoto(data: MemberSmallCardData) {
        val isShowMemberPhoto =
            data.vipMemberDisplaySettingsData?.isShowMemberPhoto == true
        val avatarUrl = data.avatarUrl

        if (isShowMemberPhoto) {
            val bgDrawable =
                ContextCompat.getDrawable(context, com.torlanix.R.drawable.bg_member_photo_edit_bg)
            // The layer with id bg_inner must be a GradientDrawable, or the cast throws. That
            // inner layer alone, tinted with the primary button color, becomes the background. If
            // the resource is not a LayerDrawable, the background is left unchanged.
            if (bgDrawable is LayerDrawable) {
                val innerDrawable = bgDrawable
                    .findDrawableByLayerId(com.torlanix.R.id.bg_inner) as GradientDrawable
                innerDrawable.setColor(CmsColor.getInstance().primaryBtnBgColor)
                binding.memberPhotoEditBackground.setBackground(innerDrawable)
            }
            binding.memberPhotoEditBackground.show()
            binding.memberPhotoEditArea.show()

            // With no avatar URL, the photo becomes a translucent tile (alpha 0.32) in the primary
            // button color, showing the first character of the full name. For example, a name
            // starting with K shows K; when there is no name, the default label is shown instead.
            if (avatarUrl.isEmpty()) {
                binding.memberPhoto.show()
                binding.memberPhoto.setImageDrawable(null)
                binding.memberPhoto.setBackgroundColor(
                    CmsColor.getInstance().primaryBtnBgColor
                )
                binding.memberPhoto.alpha = 0.32f

                val firstNameStr = data.vipMemberData?.vipMemberInfo?.fullName ?: ""
                if (firstNameStr.isEmpty()) {
                    binding.memberNameFirst.hide()
                    binding.memberNameDefault.show()
                } else {
                    binding.memberNameFirst.show()
                    binding.memberNameFirst.text = firstNameStr.first().toString()
                    binding.memberNameDefault.hide()
                }
            } else {
                // The view's current width and height are passed to the loader together with
                // default_member_card. Alpha is reset to 1 because the empty-avatar branch sets
                // 0.32 on this same view.
                val width = binding.memberPhoto.width
                val height = binding.memberPhoto.height
                ImageLoader.getInstance(context).loadImageWithSize(
                    avatarUrl,
                    binding.memberPhoto,
                    width,
                    height,
                    com.torlanix.R.drawable.default_member_card
                )
                binding.memberPhoto.alpha = 1f
                binding.memberNameFirst.hide()
                binding.memberNameDefault.hide()
            }

            // The dialog's remove option is enabled only when an avatar URL exists.
            binding.memberPhotoEditArea.setOnClickListener {
                showPhotoEditDialog(avatarUrl.isNotEmpty())
            }

            // Long-press shows the employee referral code popup.
            if (data.employeeReferralInfo.visible) {
                // The popup opens only when the context is a FragmentActivity. Returning true
                // consumes the long press either way, so it does not also trigger the tap
                // listener.
                binding.memberPhotoEditArea.setOnLongClickListener {
                    val activityContext = context
                    if (activityContext is FragmentActivity) {
                        val dialogFragment = EmployeeReferralCodePopup.newInstance(
                            data.employeeReferralInfo.scanCodeUrl,
                            data.employeeReferralInfo.employeeName,
                            data.employeeReferralInfo.adCode
                        )
                        dialogFragment.show(
                            activityContext.supportFragmentManager,
                            EmployeeReferralCodePopup::class.java.simpleName
                        )
                    }
                    true
                }
            }
        } else {
            binding.memberPhoto.hide()
            binding.memberNameFirst.hide()
            binding.memberPhotoEditBackground.hide()
            binding.memberNameDefault.hide()
            binding.memberPhotoEditArea.hide()
        }
    }

    /**
     * A null settings object counts as false, which hides both the decoration background and the
     * card.
     */
    fun bindMemberCard(data: MemberSmallCardData) {
        val isShowSmallMemberCard =
            data.vipMemberDisplaySettingsData?.isShowSmallMemberCard ?: false

        if (isShowSmallMemberCard) {
            binding.decorateBackground.visibility = View.VISIBLE
            binding.decorateBackground.setBackgroundColor(
                CmsColor.getInstance().mainThemeColor
            )
            binding.memberCardLayout.visibility = View.VISIBLE

            if (data.isCRM) {
                // CRM cards load their image with a fade; if loading fails, the card is replaced
                // with default_member_card. Non-CRM cards always show that default image.
                ImageLoader.getInstance(context).loadImageWithCallbackAndFade(
                    data.cardImageUrl,
                    binding.memberSmallCard,
                    com.torlanix.R.drawable.default_member_card,
                    object : Callback {
                        override fun onSuccess() {
                            // do nothing
                        }

                        override fun onError(e: Exception) {
                            // show default member card on error
                            bindMemberCardImageDefault()
                        }
                    }
                )
            } else {
                bindMemberCardImageDefault()
            }

            // When the barcode is shown, tapping the card logs an analytics event and then opens
            // the barcode only if the context is a FragmentActivity. Otherwise the tap listener is
            // cleared so the card does nothing.
            if (shouldShowBarcode()) {
                binding.barcodeGroup.show()
                binding.memberCardLayout.setOnClickListener { view ->
                    AnalyticsManager.getInstance().trackEvent(
                        context.getString(R.string.ga_ui_action),
                        context.getString(R.string.ga_member),
                        context.getString(R.string.ga_member_barcode)
                    )
                    if (context is FragmentActivity) {
                        GenerateBarCodeHelper().showBarCode(context as FragmentActivity)
                    }
                }
            } else {
                binding.memberCardLayout.setOnClickListener(null)
                binding.barcodeGroup.hide()
            }
        } else {
            binding.decorateBackground.hide()
            binding.memberCardLayout.hide()
        }
    }

    fun bindMemberCardImageDefault() {
        binding.memberSmallCard.setImageDrawable(
            ContextCompat.getDrawable(context, com.torlanix.R.drawable.default_member_card)
        )
    }

    /**
     * A gap of zero or less hides the bar, and bindProgress is not called.
     */
    fun bindProgressBar(consumptionAmount: BigDecimal, gapAmount: BigDecimal) {
        if (gapAmount <= BigDecimal.ZERO) {
            binding.accumulativeConsumptionProgress.hide()
        } else {
            binding.accumulativeConsumptionProgress.show()
            bindProgress(consumptionAmount, gapAmount)
        }
    }

    /**
     * Both amounts are truncated by toInt. For example, an achieved amount of 300.9 with a gap of
     * 1000.5 gives progress 300 of max 1000, about 30% filled. The drawable must have at least two
     * layers; layer 1 is tinted to match progressTintList.
     */
    fun bindProgress(consumptionAmount: BigDecimal, gapAmount: BigDecimal) {
        binding.accumulativeConsumptionProgress.max = gapAmount.toInt()
        binding.accumulativeConsumptionProgress.progress = consumptionAmount.toInt()
        binding.accumulativeConsumptionProgress.progressTintList =
            ColorStateList.valueOf(CmsColor.getInstance().primaryBtnBgColor)
        val progressBackground = ContextCompat.getDrawable(
            binding.accumulativeConsumptionProgress.context,
            com.torlanix.R.drawable.bg_member_zone_accumulative_consumption_process_progressbar
        )
        progressBackground?.let {
            if (it is LayerDrawable) {
                it.getDrawable(1).setTint(CmsColor.getInstance().primaryBtnBgColor)
            }
            binding.accumulativeConsumptionProgress.progressDrawable = it
        }
    }

    /**
     * Null or empty lists hide the layout. The first entry whose type is "Html" wins and is
     * rendered in the WebView; that path returns early, so the text views and the renew status are
     * not updated.
     */
    fun bindDescriptions(descriptionList: List<Description>?) {
        if (descriptionList.isNullOrEmpty()) {
            binding.accumulativeConsumptionDescriptionLayout.hide()
            return
        }
        binding.accumulativeConsumptionDescriptionLayout.show()

        val htmlDescription =
            descriptionList.firstOrNull { it.descriptionType == "Html" }
        htmlDescription?.let {
            binding.accumulativeConsumptionDescriptionWebView.show()
            binding.accumulativeConsumptionDescriptionWebView.loadDataWithBaseURL(
                null,
                it.description,
                "text/html",
                "UTF-8",
                null
            )
            return
        }

        binding.accumulativeConsumptionDescriptionWebView.hide()
        // Only two text views exist, so at most the first two entries of the chosen list are
        // displayed and any further entries are ignored.
        val descriptionViewList = listOf(
            binding.accumulativeConsumptionDescription,
            binding.accumulativeConsumptionDescription1
        )

        // A type string that names no Type value is left out of both lists.
        val upgradeList = descriptionList.filter { it.type == Type.Upgrade.name }
        val renewList = descriptionList.filter { it.type == Type.Renew.name }

        // Upgrade entries take priority; renew entries are shown only when there are no upgrade
        // entries.
        val showList = if (upgradeList.isNotEmpty()) upgradeList else renewList
        showList.forEachIndexed { index, description ->
            descriptionViewList.getOrNull(index)?.let { descriptionView ->
                descriptionView.show()
                // The placeholder becomes %s and is filled with the money-colored formatted
                // paramValue. For example, "Spend {ParamValue} more" with paramValue 200 shows the
                // formatted price of 200 highlighted between the two words.
                val descriptionTxt = if (description.description.contains("{ParamValue}", true)) {
                    val syntaxStr = description.description.replace("{ParamValue}", "%s", false)
                    syntaxStr.formatWithSpans(buildHighlightedText(formatPrice(description.paramValue)))
                } else {
                    description.description
                }
                descriptionView.text = descriptionTxt
            }
        }

        // renew flag
        val isRenewSuccessfully = showList.any { it.isAchieved }

        // A single achieved entry in the shown list is enough; for example, one achieved entry out
        // of two shows the icon.
        bindRenewStatus(isRenewSuccessfully)
    }

    /**
     * The icon and its padding view are always shown or hidden together, so the description text
     * lines up with or without the icon.
     */
    fun bindRenewStatus(renewSuccessfully: Boolean) {
        if (renewSuccessfully) {
            binding.renewSuccessfullyIcon.show()
            binding.accumulativeConsumptionDescriptionLayoutStartPaddingView.show()
        } else {
            binding.renewSuccessfullyIcon.hide()
            binding.accumulativeConsumptionDescriptionLayoutStartPaddingView.hide()
        }
    }

    /**
     * The area is shown only when link data exists and sasa CRM mode is on. Tapping opens a web
     * view at the relay URL built from groupName.
     */
    fun bindDisplayLink(
        sasaCrmModeLinkData: VipMemberDisplayLinkData?,
        isSasaCrmMode: Boolean
    ) {
        if (sasaCrmModeLinkData == null) {
            binding.memberCardDescriptionArea.hide()
            return
        }

        if (isSasaCrmMode) {
            binding.memberCardDescriptionArea.show()
            binding.memberCardDescriptionButton.text = sasaCrmModeLinkData.displayText
            binding.memberCardDescriptionButton.setOnClickListener {
                ActivityNavUtils.startWebViewWithUrl(
                    binding.memberCardDescriptionButton.context,
                    TorlaNixWSConfig.getCustomLinkRelayUrl(sasaCrmModeLinkData.groupName)
                )
            }
        } else {
            binding.memberCardDescriptionArea.hide()
        }
    }

    /**
     * A tap on any enabled option dismisses the dialog before passing the matching PhotoEditType
     * to photoEditListener.
     */
    fun showPhotoEditDialog(isShowRemovePhoto: Boolean) {
        val dialogView =
            MemberZonePhotoEditPopupBinding.inflate(ContextUtils.getLayoutInflater(context))
        val alertDialog =
            DialogUtils.createCustomViewDialog(context, dialogView.root)

        alertDialog.setCancelable(true)
        alertDialog.window?.run {
            setBackgroundDrawableResource(com.torlanix.R.drawable.bg_round_dialog)
        }
        alertDialog.show()

        // The 280 dp width is applied after show(), sizing the displayed window to that width and
        // to its content height.
        val widthPixels = UiUtils.dpToPx(
            280f, context.resources.displayMetrics
        )
        alertDialog.window?.run {
            setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The delete option is shown red and tappable only when a photo exists; otherwise it is
        // greyed out and its listener is removed.
        if (isShowRemovePhoto) {
            dialogView.deleteText.run {
                setTextColor(context.getColor(R.color.cms_color_regularRed))
                setOnClickListener {
                    alertDialog.dismiss()
                    photoEditListener?.invoke(PhotoEditType.Delete)
                }
            }
        } else {
            dialogView.deleteText.run {
                setTextColor(context.getColor(R.color.cms_color_black_20))
                setOnClickListener(null)
            }
        }

        dialogView.cameraText.setOnClickListener {
            alertDialog.dismiss()
            photoEditListener?.invoke(PhotoEditType.Camera)
        }
        dialogView.galleryText.setOnClickListener {
            alertDialog.dismiss()
            photoEditListener?.invoke(PhotoEditType.Gallery)
        }
    }

    /**
     * Returns true when phone input is enabled and a barcode is stored, or when CRM-by-post is
     * enabled and no cell phone is stored; every other combination returns false.
     */
    private fun isBarcodeEnabled(): Boolean {
        val memberHelper = MemberHelper(context)
        val config = NyConfigV2

        val isEnableInputCellPhone = config.isEnableInputCellPhone
        if (isEnableInputCellPhone && memberHelper.barcode.isNotEmpty()) {
            return true
        }
        val isEnableCRMByPost = config.isEnableCRMByPost
        if (isEnableCRMByPost && memberHelper.cellPhone.isEmpty()) {
            return true
        }

        return false
    }

    /**
     * The user-barcode config flag enables the barcode on its own, even when isBarcodeEnabled
     * returns false.
     */
    fun shouldShowBarcode(): Boolean =
        isBarcodeEnabled() || NyConfigV2.isEnableuseuserbarcode

    /**
     * These extensions resolve only inside this class; hide uses GONE, so hidden views also take
     * up no layout space.
     */
    fun View.show() {
        this.visibility = View.VISIBLE
    }

    fun View.hide() {
        this.visibility = View.GONE
    }

    /**
     * Only the given text carries the money color; formatWithSpans places it inside the
     * description sentence.
     */
    fun buildHighlightedText(text: String): CharSequence =
        SpannableStringBuilder().appendWithSpans(
            text,
            ForegroundColorSpan(CmsColor.getInstance().moneyColor)
        )

    /**
     * The amount is interpreted in the base currency before formatting.
     */
    fun formatPrice(amount: BigDecimal): String {
        val price = PriceFormatHelper.parseWithBaseCurrency(amount)
        return price.format().toString()
    }

    /**
     * Open the stand-alone 累積消費 web page.
     */
    fun openAccumulativeConsumptionWeb() {
        // Navigates through the web route registered under the entry key, passing
        // default-constructed args.
        webRoute(
            AccumulativeConsumptionWebFragmentEntryObj.key,
            AccumulativeConsumptionWebFragmentArgs().toBundle()
        ).navigate(context)
    }

    /**
     * Applies the per-element hidden flags from the display settings.
     */
    fun applyHiddenSettings(settings: VIPMemberDisplaySettingsData?) {
        // Each flag can only hide views and never shows them, so a null settings object or
        // all-false flags leave the earlier visibility unchanged.
        if (settings == null) return
        if (settings.isHiddenTradesSumTitle) {
            binding.accumulativeConsumptionTitle.hide()
        }
        if (settings.isHiddenTradesSumAmount) {
            binding.accumulativeConsumptionAmount.hide()
        }
        if (settings.isHiddenTradesSumDetailButton) {
            binding.accumulativeConsumptionAmountArrow.hide()
            // Clear the click listener so the hidden button is not tappable.
            binding.accumulativeConsumptionArea.setOnClickListener(null)
        }
        if (settings.isHiddenTradesSumProgressBar) {
            binding.accumulativeConsumptionProgress.hide()
        }
        // The description flag hides the renew icon, its padding view, the WebView and the whole
        // layout together.
        if (settings.isHiddenTradesSumDescription) {
            binding.renewSuccessfullyIcon.hide()
            binding.accumulativeConsumptionDescriptionLayoutStartPaddingView.hide()
            binding.accumulativeConsumptionDescriptionWebView.hide()
            binding.accumulativeConsumptionDescriptionLayout.hide()
        }
        if (settings.isHiddenVipMemberLevelEndDateTime) {
            binding.memberLevelExpireDate.hide()
        }
    }

    /**
     * Hides the whole accumulative consumption area and its progress area when the
     * trades-sum title description is turned off.
     */
    fun applyTradesSumDescriptionVisibility(shouldShow: Boolean?) {
        // Null and true both leave the views unchanged; only false hides the area and the progress
        // area.
        if (shouldShow == false) {
            binding.accumulativeConsumptionArea.hide()
            binding.accumulativeConsumptionProgressArea.hide()
        }
    }

    companion object {
        /**
         * Layout resource that the view given to this holder is expected to be inflated from.
         */
        val LAYOUT_RES: Int = com.torlanix.R.layout.memberzone_small_card_item
    }
}
