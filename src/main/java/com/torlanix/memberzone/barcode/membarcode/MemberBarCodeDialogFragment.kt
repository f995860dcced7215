/*
 * Shows a member barcode in a frameless dialog that is 90% of the screen wide. The factory puts
 * the code text, the positive-button label and the card-manager flag into the arguments, and
 * onCreate reads them back. onCreateView inflates the layout and wires the buttons. onViewCreated
 * then observes the view model, fills the views and may ask the view model for a fresh barcode.
 * When the view model reports that the update is done, a new bitmap is built from the member data
 * and replaces the one passed through setBarCodeBitmap; callers hear button clicks and
 * show/dismiss through the two listeners.
 */
package com.torlanix.memberzone.barcode.membarcode

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import com.torlanix.R
import com.torlanix.base.config.MarketType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.memberzone.barcode.OnBtnClickListener
import com.torlanix.memberzone.barcode.OnVisibilityListener
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberCardManagerRoute
import com.torlanix.sidebar.helper.MemberHelper

@StabilityInferred(parameters = 0)
class MemberBarCodeDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            memberCode: CharSequence?,
            positiveWording: String?,
            shouldShowCardManagerEntry: Boolean? = null,
        ): MemberBarCodeDialogFragment {
            // A null shouldShowCardManagerEntry is stored as false, while null memberCode or
            // positiveWording stay null in the bundle and become empty strings in onCreate.
            return MemberBarCodeDialogFragment().apply {
                val bundle = Bundle().apply {
                    putString(constPositiveText, positiveWording)
                    putCharSequence(constMemberCode, memberCode)
                    putBoolean(constShouldShowMemberCardManager, shouldShowCardManagerEntry ?: false)
                }
                this.arguments = bundle
            }
        }

        private const val constPositiveText = "com.torlanix.extra.positive.text"
        private const val constMemberCode = "com.torlanix.extra.member.code"
        private const val constShouldShowMemberCardManager = "com.torlanix.extra.should.show_member_card_manager"
    }

    /**
     * Assigned in onCreateView, and every lazy view lookup below reads it, so touching those views
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var root: View

    /**
     * Filled in onCreate from the arguments, with an empty value when the key is missing.
     */
    lateinit var memberCode: CharSequence

    lateinit var positiveText: String

    private var onBtnClickListener: OnBtnClickListener? = null

    private var onVisibilityListener: OnVisibilityListener? = null

    private val bgTopView: ViewGroup by lazy {
        root.findViewById(R.id.bg_top_view)
    }

    private val memberCodeText: TextView by lazy { root.findViewById(R.id.member_code_text) }

    private val positiveButton: TextView by lazy { root.findViewById(R.id.member_card_dialog_positive_btn) }

    private val negativeButton: TextView by lazy { root.findViewById(R.id.member_card_dialog_negative_btn) }

    private val cardManagerEntry: TextView by lazy { root.findViewById(R.id.member_card_manager_entry) }

    private val logoImage: ImageView by lazy { root.findViewById(R.id.logo_img) }

    private val memberCodeImage: ImageView by lazy { root.findViewById(R.id.member_code_img) }

    private val memberCodeTitle by lazy {
        root.findViewById<View?>(R.id.member_code_title) as TextView
    }

    private val progressBar by lazy {
        root.findViewById<View?>(R.id.progressBar) as ProgressBar
    }

    /**
     * Shown by bindViews, so it has to be set before onViewCreated to appear; null leaves the
     * image empty until a generated barcode arrives.
     */
    private var barCodeBitmap: Bitmap? = null

    /**
     * The factory gives the view model a repository built around MemberHelper on the fragment's
     * context.
     */
    private val viewModel by viewModels<MemberBarCodeViewModel> {
        MemberBarCodeViewModelFactory(
            MemberBarCodeRepo(MemberHelper(context)),
        )
    }

    fun setBarCodeBitmap(bitmap: Bitmap) {
        barCodeBitmap = bitmap
    }

    fun setOnBtnClickListener(onBtnClickListener: OnBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener
    }

    fun setOnVisibilityListener(onVisibilityListener: OnVisibilityListener) {
        this.onVisibilityListener = onVisibilityListener
    }

    private fun observeViewModel() {
        // A finished update regenerates the bitmap from the current member data rather than using
        // the event's value.
        viewModel.updateMemberBarcodeFinishEvent().observe(this) {
            showBarCode()
        }

        viewModel.barCodeLoadingEvent().observe(this) {
            // Each loading state toggles the progress bar; a generated or failed barcode also
            // hides it in showBarCode.
            if (it.isLoading()) showLoading() else hideLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        positiveText = arguments?.getString(constPositiveText) ?: ""
        memberCode = arguments?.getCharSequence(constMemberCode) ?: ""
        // STYLE_NO_FRAME drops the default dialog frame, so the custom style and the layout draw
        // the whole card.
        setStyle(STYLE_NO_FRAME, com.torlanix.module.base.R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        root = inflater.inflate(R.layout.dialog_member_barcode_view, container, false)

        val marketType = MarketType.from(NyConfigV2.Market)
        // Outside the Tw market the positive button is hidden and gets no click listener.
        if (marketType != MarketType.Tw) {
            positiveButton.visibility = View.GONE
        } else {
            positiveButton.setOnClickListener {
                // The dialog is dismissed before the positive callback runs, while the negative
                // button below calls back first and then dismisses.
                dismiss()
                onBtnClickListener?.onPositiveClick()
            }
        }

        negativeButton.setOnClickListener {
            onBtnClickListener?.onNegativeClick()
            dismiss()
        }

        cardManagerEntry.setOnClickListener {
            // hasCarrierCode is true only when MemberHelper returns a non-empty e-invoice carrier.
            NyRouteDestinations.buildMemberCardManagerRoute(MemberCardManagerActivityArgs(hasCarrierCode = MemberHelper(context).getEinvoiceCarrier().isNotEmpty())).navigate(context)
        }

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the listener hears about every dismissal, button-driven or not.
        onVisibilityListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Dialog takes 90% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        // For example, a 1080 px wide screen gives a 972 px wide dialog; the height wraps its
        // content.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // onStart can run more than once, for example after returning from the background, so
        // onShow may be called repeatedly.
        onVisibilityListener?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindViews()
        // A refresh is requested only in shop mode with the new marketing flag off; otherwise the
        // bitmap passed by the caller stays.
        if (shouldLoadBarCode()) {
            viewModel.updateMemberBarcode()
        }
    }

    private fun bindViews() {
        // An empty code hides the text line instead of showing a blank row.
        if (memberCode.isEmpty()) {
            memberCodeText.visibility = View.GONE
        } else {
            memberCodeText.visibility = View.VISIBLE
            memberCodeText.text = memberCode
        }
        positiveButton.text = positiveText

        if (NyConfigV2.NewPointAndMarketingProcessFlag) {
            memberCodeTitle.text = requireContext().getString(R.string.bar_code_member_card_manager_title)
        } else {
            memberCodeTitle.text = requireContext().getString(R.string.bar_code_title)
        }

        // The entry needs both the argument flag and NewPointAndMarketingProcessFlag; either one
        // false hides it.
        if (shouldShowCardManagerEntry()) {
            cardManagerEntry.visibility = View.VISIBLE
            CmsColor.getInstance().applySecondButtonStyle(cardManagerEntry)
        } else {
            cardManagerEntry.visibility = View.GONE
        }
        CmsColor.getInstance().applySecondButtonStyle(positiveButton)
        CmsColor.getInstance().applyPrimaryButtonStyle(negativeButton)
        memberCodeImage.setImageBitmap(barCodeBitmap)
        logoImage.setImageDrawable(ApplicationProvider.getInstance().getLogo())
        val shape = GradientDrawable()
        shape.setColor(CmsColor.getInstance().mainThemeColor)
        // Only the top corners are rounded
        val cornerRadius = UiUtils.dpToPx(8f, context?.resources?.displayMetrics).toFloat()
        // The array holds x/y radius pairs clockwise from top-left, so the first four values round
        // the top-left and top-right corners.
        shape.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        bgTopView.background = shape
    }

    private fun shouldShowCardManagerEntry(): Boolean {
        return (
            arguments?.getBoolean(
                constShouldShowMemberCardManager,
                false,
            ) ?: false
            ) &&
            NyConfigV2.NewPointAndMarketingProcessFlag
    }

    private fun shouldLoadBarCode(): Boolean {
        // Loading happens only in shop mode and only on the older flow, which matches the title
        // choice in bindViews.
        return NyConfigV2.InShop && !NyConfigV2.NewPointAndMarketingProcessFlag
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    private fun showBarCode() {
        val activity = context
        // Without a FragmentActivity context nothing is generated, and this path does not hide the
        // progress bar.
        if (activity == null || activity !is FragmentActivity) {
            return
        }
        val memberHelper = MemberHelper(context)
        val generateBarCodeHelper = GenerateBarCodeHelper()
        // The same size is passed for both width and height, so the barcode is square.
        val barSize = generateBarCodeHelper.calculateBarCodeSize(activity)
        generateBarCodeHelper.generateBarCode(
            object : GenerateBarCodeHelper.OnGenerateBarCodeListener {
                // A null bitmap keeps the previous image, but loading is hidden in every case, as
                // it is on failure.
                override fun onBarCodeGenerated(barCode: Bitmap?, sampleData: String, errorCorrectionLevel: Int) {
                    hideLoading()
                    if (barCode != null) {
                        memberCodeImage.setImageBitmap(barCode)
                    }
                }

                override fun onGenerateFailed() {
                    hideLoading()
                }
            },
            barSize,
            barSize,
            memberHelper.getBarcode(),
            memberHelper.getBarcodeType(),
            99,
        )
    }
}
