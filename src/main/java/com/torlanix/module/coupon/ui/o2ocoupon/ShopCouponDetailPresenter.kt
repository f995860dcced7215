/*
 * Drives the coupon detail screen. It loads one coupon through the repo, decides which sections
 * and which button state the view shows, and takes the coupon on request or automatically after
 * loading. Rx requests are held in a composite and coroutine work in a lazily created job, and
 * clear stops both. Take results are written back into the loaded coupon object. Sharing builds a
 * short link on the IO dispatcher and then opens a chooser on Main, and a first-download shared
 * flag kept by the repo decides whether the coupon counts as takeable.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting

import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.base.firebase.AnalyticsInfo
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.firebase.createShortLink
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponTakeData
import com.torlanix.module.coupon.CouponHelper

import io.reactivex.disposables.CompositeDisposable

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShopCouponDetailPresenter(
    private val view: ShopCouponDetailContract.View,
    private val repo: ShopCouponDetailRepo,
    private val couponId: Long,
    private var isTakeDirect: Boolean = false
) : ShopCouponDetailContract.Presenter {
    /**
     * Holds the detail and take requests. clear empties it without disposing it, so it still
     * accepts new requests afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only from the first feed element of a successful load.
     */
    private var couponItem: PhpCouponItem? = null
    /**
     * Created on first use by triggerShare or clear. Once clear cancels it, coroutines later
     * launched under it are cancelled too, because a cancelled parent job cancels new children.
     */
    private val job: CompletableJob by lazy { createJob() }

    override fun isLoggedIn(): Boolean {
        return LoginStatusHelper.isLoggedIn()
    }

    override fun loadCouponDetail() {
        view.showLoading()
        disposables.add(repo.getCouponDetail(couponId)
            .subscribeWith(createSubscriber { couponList ->
                view.hideLoading()
                // An empty feed leaves couponItem as it was, so a coupon from an earlier load is
                // kept.
                if (couponList.feed.size <= 0) {
                    view.showEmpty()
                    return@createSubscriber
                }
                // Only the first element is used; any further ones are ignored.
                couponItem = couponList.feed[0]
                updateView(couponItem!!)
                // Runs after updateView, so the loaded state is on screen before a possible
                // automatic take shows loading again.
                autoTakeIfNeeded(couponItem!!)
            })
        )
    }

    /**
     * The three optional sections are only ever shown here, never hidden; basic info, info and the
     * buttons are refreshed on every call.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateView(item: PhpCouponItem) {
        if (CouponHelper.isDirectUseCoupon(item)) {
            view.showCouponType()
        }
        if (CouponHelper.hasSerialNumberInfo(item)) {
            view.showSerialNumberInfo()
        }
        val serialNumberOriginType = item.coupon?.serial_number_origin_type ?: ""
        if (CouponHelper.isImportedSerialNumberType(serialNumberOriginType) ||
            CouponHelper.isCustomSerialNumberType(serialNumberOriginType)
        ) {
            view.showSerialNumber()
        }
        view.showCouponBasicInfo(item)
        view.showCouponInfo(item)
        updateButtons(item)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateButtons(item: PhpCouponItem) {
        if (CouponHelper.isDirectUseCoupon(item) && !isUserUsed(item)) {
            view.showUseButton(item)
        } else if (isLoggedIn() && isUserTaken(item) && isUserUsed(item)) {
            view.showUsed()
        } else if (isLoggedIn() && isUserTaken(item)) {
            view.showUseButton(item)
        } else if (CouponHelper.isTakeEnded(item) && !CouponHelper.isTakeStillOpen(item)) {
            view.showUnavailable()
        } else {
            if (canTake(item)) {
                view.showTakeable()
            } else {
                view.showDefaultState()
            }
        }
    }

    override fun getCouponItem(): PhpCouponItem? = couponItem

    override fun clear() {
        disposables.clear()
        job.cancel()
    }

    /**
     * Parses with one resource pattern and re-formats with another, both in the device's default
     * locale; input that does not parse is returned unchanged.
     */
    override fun formatDate(dateString: String): String {
        var formattedDate = dateString
        try {
            val sourceFormat = SimpleDateFormat(
                TorlaNixApp.getResources2().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault()
            )
            val targetFormat = SimpleDateFormat(
                TorlaNixApp.getResources2().getString(R.string.date_format_yyyy_mm_dd_hh_mm),
                Locale.getDefault()
            )
            val date = sourceFormat.parse(formattedDate)
            formattedDate = targetFormat.format(date)
        } catch (e: ParseException) {
            // ignore
        }
        return formattedDate
    }

    private fun createJob(): CompletableJob {
        return Job()
    }

    /**
     * Same fallback as formatDate, but its output pattern is the same resource that formatDate
     * parses.
     */
    private fun formatDateTime(dateTime: String): String {
        var formatted = dateTime
        try {
            val sourceFormat = SimpleDateFormat(
                TorlaNixApp.getResources2()
                    .getString(R.string.date_format_yyyy_mm_dd_t_hh_mm_ss),
                Locale.getDefault()
            )
            val targetFormat = SimpleDateFormat(
                TorlaNixApp.getResources2()
                    .getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault()
            )
            formatted = targetFormat.format(sourceFormat.parse(formatted))
        } catch (ignored: ParseException) {
            // ignore
        }

        return formatted
    }

    /**
     * Requests with the presenter's couponId, not an id taken from item. A null response only
     * hides loading. On success the item's coupon is updated in place before showTakeSuccess
     * receives that same item.
     */
    override fun takeCoupon(item: PhpCouponItem) {
        view.showLoading()
        disposables.add(
            repo.takeCoupon(couponId)
                .subscribeWith(createSubscriber { response ->
                    view.hideLoading()
                    if (response != null) {
                        if (response.status == "success") {
                            applyTakeData(item.coupon, response.data)
                            view.showTakeSuccess(item)
                            val kind = item.coupon?.kind ?: ""

                            // For first-download coupons, a successful take sets the shared flag
                            // that canTake reads.
                            if (CouponHelper.isFirstDownloadCoupon(kind)) {
                                repo.markPromotionShared(item)
                            }

                        } else {
                            val kind = item.coupon?.kind ?: ""
                            // A first-download coupon that fails with return code APIC2001 is
                            // still marked and shown as takeable. The server message is shown on
                            // every non-success and is empty when absent.
                            if (CouponHelper.isFirstDownloadCoupon(kind) && "APIC2001".equals(
                                    response.returnCode,
                                    ignoreCase = true
                                )
                            ) {
                                repo.markPromotionShared(item)
                                view.showTakeable()
                            }

                            view.showMessage(response.message.orEmpty())
                        }
                    }
                })
        )
    }

    /**
     * A null takeData leaves the coupon untouched. Otherwise the user fields are copied and both
     * use dates go through formatDateTime, which keeps the raw value if it does not parse.
     */
    private fun applyTakeData(coupon: PhpCouponElement, takeData: PhpCouponTakeData?) {
        if (takeData != null) {
            coupon.user_coupon_id = takeData.userCouponId
            coupon.user_take_status = takeData.isTaken
            coupon.user_usage_status = takeData.isUsed
            coupon.use_start_date = formatDateTime(takeData.useStartDate)
            coupon.use_end_date = formatDateTime(takeData.useEndDate)
            coupon.location_coupon_use_duration_type =
                takeData.locationCouponUseDurationType
        }
    }


    /**
     * Example: a first-download coupon that requires sharing is takeable only once the shared flag
     * is set, while one that does not require sharing is takeable right away. Any other kind is
     * never takeable here.
     */
    private fun canTake(item: PhpCouponItem): Boolean {
        return CouponHelper.isFirstDownloadCoupon(item.coupon.kind) &&
            (repo.isPromotionShared() || !CouponHelper.isShareRequired(item))
    }

    override fun setTakeDirect(isTakeDirect: Boolean) {
        this.isTakeDirect = isTakeDirect
    }

    override fun triggerShare(
        context: Context,
        description: String,
        link: String,
        couponId: Int,
    ) {
        view.showShareProgress()
        // Link creation runs on IO and the share sheet is started on Main; any failure is
        // swallowed, and the share progress is hidden on Main either way.
        CoroutineScope(job + Dispatchers.IO).launch {
            try {
                val dynamicLinkParameters = DynamicLinkParameters(
                    link,
                    AnalyticsInfo(
                        context.getString(com.torlanix.module.base.R.string.fa_utm_app_sharing),
                        context.getString(com.torlanix.module.base.R.string.fa_utm_cpc),
                        context.getString(com.torlanix.module.base.R.string.fa_coupon_detail) + "[-" + couponId + "]"
                    )
                )

                // If this throws, no share sheet opens and only the finally block runs.
                val shortLink = createShortLink(dynamicLinkParameters)

                withContext(Dispatchers.Main) {
                    shareShortLink(
                        shareMessage = description,
                        shortLink = shortLink,
                        context = context,
                    )
                }
            } catch (e: Exception) {
            } finally {
                withContext(Dispatchers.Main) { view.hideLoading() }
            }
        }
    }

    /**
     * Sends the message and the short link as one plain-text extra, joined by a newline, through a
     * system chooser with no title.
     */
    private fun shareShortLink(shareMessage: String, shortLink: String, context: Context) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareMessage + "\n" + shortLink)
        }
        context.startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun isTakeDirect(): Boolean = isTakeDirect
    override fun getCouponId(): Long = couponId

    /**
     * False when the item, its coupon or the status is null; only an explicit true counts.
     */
    fun isUserTaken(item: PhpCouponItem?): Boolean {
        return item?.coupon?.user_take_status == true
    }

    // Takes the coupon once after loading when the screen was opened to take it directly
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun autoTakeIfNeeded(couponItem: PhpCouponItem) {
        // The flag is cleared before taking, so a later reload does not take again. A null take
        // status skips the take just as true does.
        if (isLoggedIn() && isTakeDirect()) {
            setTakeDirect(false)
            if (couponItem.coupon?.user_take_status == false) {
                takeCoupon(couponItem)
            }
        }
    }

    /**
     * Same null rule as isUserTaken, applied to the usage status.
     */
    fun isUserUsed(item: PhpCouponItem?): Boolean {
        return item?.coupon?.user_usage_status == true
    }
}
