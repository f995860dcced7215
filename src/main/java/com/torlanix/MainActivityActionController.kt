/*
 * Queues main-page actions such as popups, announcements, forced login or logout and permission
 * prompts, and releases them one at a time to observers through a separate LiveData stream for
 * each type. Callers store payloads through the setters and set the readiness flags, and
 * dispatchNextPageAction does nothing until every flag is true. Actions wait in a priority queue
 * ordered by each type's order value, so the lowest order goes first whatever the order they were
 * enqueued in. After one action is posted, isDispatching blocks further dispatch until
 * onPageActionFinished clears it and tries the next. The queue and payloads live in the companion
 * object and are shared by all instances, while the flags and event streams belong to each
 * instance.
 */
package com.torlanix

import androidx.lifecycle.LiveData
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.viewmodel.notifyObserver
import com.torlanix.ecoupon.helper.PromotionCheckResult
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.referee.RefereeInsertWrapper
import com.torlanix.utils.WidgetAction
import java.util.PriorityQueue

/**
 * An event controller that centralizes all event to prevent showing dialogs at the wrong timings.
 *
 * To guarantee the events are well handled in order, [isReadyToDispatch] should return true before handling the events.
 * Enqueued page actions are not handled immediately; [dispatchNextPageAction] dispatches them one at a time
 * according to their order once all flags are true.
 */
internal class MainActivityActionController {
    /**
     * Payloads and the pending queue are companion state, so a value set through one controller
     * instance is read by every other instance when it dispatches.
     */
    companion object {
        private var promotionCheckResult: PromotionCheckResult? = null
        private var popupAdWrapper: PopupAdWrapper? = null
        private var refereeInsertWrapper: RefereeInsertWrapper? = null
        private var widgetAction: WidgetAction? = null
        /**
         * Code and message are stored separately but used together: an Announcement action posts
         * only when both are non-null.
         */
        private var announcementCode: Int? = null
        private var announcementMessage: String? = null
        private var forceLogoutMessage: String? = null

        /**
         * Compares by order ascending, so the head is always the lowest order pending;
         * BarcodeDialog's Int.MAX_VALUE keeps it behind all others. The initial capacity equals
         * the number of types, which enqueuePageAction's duplicate check keeps as the upper bound.
         */
        private val pendingPageActions = PriorityQueue(MainPageActionType.entries.size) { typeA: MainPageActionType, typeB: MainPageActionType ->
            when {
                typeA.order < typeB.order -> -1
                typeA.order == typeB.order -> 0
                else -> 1
            }
        }

        /**
         * Factories run only from the lazy delegates below, so each controller instance gets its
         * own event objects.
         */
        private fun createAppDisablePopupEvent() = SingleLiveEvent<Event.ShowAppDisablePopup>()
        private fun createAnnouncementEvent() = SingleLiveEvent<Event.ShowAnnouncement>()
        private fun createForceLogoutEvent() = SingleLiveEvent<Event.ShowForceLogout>()
        private fun createForceLoginEvent() = SingleLiveEvent<Event.ShowForceLogin>()

        private fun createNotificationPermissionEvent() = SingleLiveEvent<Event.NotificationPermission>()

        private fun createPromotionCheckEvent() = SingleLiveEvent<PromotionCheckResult>()
        private fun createEmployeeReferralEvent() = SingleLiveEvent<Event.ShowEmployeeReferralCodeBindingPopup>()
        private fun createAdEvent() = SingleLiveEvent<Event.ShowAd>()

        private fun createScreenshotDetectionEvent() = SingleLiveEvent<Event.ScreenshotDetectionPermissionDialog>()

        private fun createWidgetActionEvent() = SingleLiveEvent<Event.WidgetActionDialog>()
    }

    /**
     * Public read-only views; reading any of them forces creation of the underlying event through
     * its lazy delegate.
     */
    val adEvent: LiveData<Event.ShowAd> get() = mutableAdEvent
    val announcementEvent: LiveData<Event.ShowAnnouncement> get() = mutableAnnouncementEvent
    val appDisablePopupEvent: LiveData<Event.ShowAppDisablePopup> get() = mutableAppDisablePopupEvent
    val promotionCheckResultEvent: LiveData<PromotionCheckResult> get() = mutablePromotionCheckResultEvent
    val employeeReferralCodeBindingPopupEvent: LiveData<Event.ShowEmployeeReferralCodeBindingPopup> get() = mutableEmployeeReferralEvent
    val forceLoginEvent: LiveData<Event.ShowForceLogin> get() = mutableForceLoginEvent
    val forceLogoutEvent: LiveData<Event.ShowForceLogout> get() = mutableForceLogoutEvent
    val notificationPermissionEvent: LiveData<Event.NotificationPermission> get() = mutableNotificationPermissionEvent
    val widgetActionEvent: LiveData<Event.WidgetActionDialog> get() = mutableWidgetActionEvent
    val screenshotDetectionPermissionDialogEvent: LiveData<Event.ScreenshotDetectionPermissionDialog> get() = mutableScreenshotDetectionEvent

    /**
     * Events are built on first use, either by an observer reading the public getter or by a
     * dispatch posting to it.
     */
    private val appDisablePopupEventLazy = lazy { createAppDisablePopupEvent() }
    private val promotionCheckResultEventLazy = lazy { createPromotionCheckEvent() }
    private val announcementEventLazy = lazy { createAnnouncementEvent() }
    private val forceLogoutEventLazy = lazy { createForceLogoutEvent() }
    private val forceLoginEventLazy = lazy { createForceLoginEvent() }
    private val adEventLazy = lazy { createAdEvent() }

    private val notificationPermissionEventLazy = lazy { createNotificationPermissionEvent() }

    private val employeeReferralCodeBindingPopupEventLazy = lazy { createEmployeeReferralEvent() }
    private val widgetActionEventLazy = lazy { createWidgetActionEvent() }
    private val screenshotDetectionEventLazy = lazy { createScreenshotDetectionEvent() }

    /**
     * Each mutable getter returns the same lazily created instance on every call, so observers and
     * dispatch share one event per type.
     */
    private val mutableAdEvent get() = adEventLazy.value
    private val mutableAnnouncementEvent get() = announcementEventLazy.value
    private val mutableAppDisablePopupEvent get() = appDisablePopupEventLazy.value
    private val mutablePromotionCheckResultEvent get() = promotionCheckResultEventLazy.value
    private val mutableEmployeeReferralEvent get() = employeeReferralCodeBindingPopupEventLazy.value
    private val mutableForceLoginEvent get() = forceLoginEventLazy.value
    private val mutableForceLogoutEvent get() = forceLogoutEventLazy.value
    private val mutableNotificationPermissionEvent get() = notificationPermissionEventLazy.value
    private val mutableWidgetActionEvent get() = widgetActionEventLazy.value
    private val mutableScreenshotDetectionEvent get() = screenshotDetectionEventLazy.value

    /**
     * Set when an action is taken from the queue and cleared only by onPageActionFinished, so at
     * most one action is in flight per instance.
     */
    private var isDispatching = false

    /**
     * All nine flags start false; each has its own setter and must be set true before anything is
     * dispatched.
     */
    private var sessionReady = false
    private var configLoaded = false
    private var versionChecked = false
    private var permissionChecked = false
    private var referralChecked = false
    private var popupChecked = false
    private var loginChecked = false
    private var widgetChecked = false
    private var userChecked = false

    /**
     * All nine flags must be true; one false flag makes dispatchNextPageAction return without
     * touching the queue.
     */
    internal fun isReadyToDispatch(): Boolean =
        sessionReady && configLoaded && versionChecked && permissionChecked && popupChecked && loginChecked && widgetChecked && referralChecked && userChecked

    /**
     * Clears six of the nine flags; configLoaded, referralChecked and userChecked keep their
     * values, so only the cleared checks need to report again before dispatch resumes.
     */
    internal fun resetReadyFlags() {
        sessionReady = false
        versionChecked = false
        permissionChecked = false
        popupChecked = false
        loginChecked = false
        widgetChecked = false
    }

    /**
     * Nulls are accepted and stored; they simply stop the Announcement action from posting
     * anything.
     */
    fun setAnnouncement(code: Int?, message: String?) {
        announcementCode = code
        announcementMessage = message
    }

    internal fun setConfigLoaded(loaded: Boolean) {
        configLoaded = loaded
    }

    /**
     * A null message means a ForceLogout action posts nothing when dispatched.
     */
    fun setForceLogoutMessage(message: String?) {
        forceLogoutMessage = message
    }

    internal fun setLoginChecked(checked: Boolean) {
        loginChecked = checked
    }

    internal fun setPermissionChecked(checked: Boolean) {
        permissionChecked = checked
    }

    internal fun setPopupAdWrapper(wrapper: PopupAdWrapper) {
        popupAdWrapper = wrapper
    }

    internal fun setPopupChecked(checked: Boolean) {
        popupChecked = checked
    }

    /**
     * The stored result is posted as is on a Coupon dispatch; it is not cleared afterwards, so a
     * later Coupon action posts it again.
     */
    internal fun setPromotionCheckResult(result: PromotionCheckResult) {
        promotionCheckResult = result
    }

    internal fun setReferralChecked(checked: Boolean) {
        referralChecked = checked
    }

    internal fun setRefereeInsertWrapper(wrapper: RefereeInsertWrapper) {
        refereeInsertWrapper = wrapper
    }

    internal fun setSessionReady(ready: Boolean){
        sessionReady = ready
    }

    internal fun setWidgetChecked(checked: Boolean) {
        widgetChecked = checked
    }

    internal fun setVersionChecked(checked: Boolean) {
        versionChecked = checked
    }

    internal fun setWidgetAction(action: WidgetAction) {
        widgetAction = action
    }

    internal fun setUserChecked(checked: Boolean) {
        userChecked = checked
    }

    /**
     * only enqueue if the type is not in queue.
     */
    internal fun enqueuePageAction(type: MainPageActionType) {
        // Enum constants compare by identity, so a type already pending is ignored; enqueueing Ad
        // twice leaves one Ad in the queue.
        if (!pendingPageActions.contains(type)) {
            pendingPageActions.add(type)
        }
    }

    /**
     * Dispatch one action at a time according to order.
     */
    internal fun dispatchNextPageAction() {
        // Nothing is removed while not ready, so actions enqueued early stay pending until all
        // flags are true and another dispatch call is made.
        if (!isReadyToDispatch()) return

        // Example: with AppDisable(1), Coupon(6) and Ad(8) pending, this call sends AppDisable;
        // each later onPageActionFinished sends Coupon, then Ad.
        if (pendingPageActions.isNotEmpty() && !isDispatching) {
            val type = pendingPageActions.remove()

            // Set before posting, so a dispatch call made from an observer reacting to this event
            // returns without taking a second action.
            isDispatching = true

            when (type) {
                MainPageActionType.AppDisable -> {
                    mutableAppDisablePopupEvent.notifyObserver()
                }
                MainPageActionType.Announcement -> {
                    // Both are companion vars, so the compiler cannot smart-cast them after the
                    // null check, which is why the not-null assertions follow.
                    if (announcementCode != null && announcementMessage != null) {
                        mutableAnnouncementEvent.postValue(Event.ShowAnnouncement(announcementCode!!, announcementMessage!!))
                    }
                }
                MainPageActionType.ForceLogout -> {
                    // When the message is null the action is still removed from the queue and
                    // isDispatching stays true.
                    forceLogoutMessage?.let {
                        mutableForceLogoutEvent.postValue(Event.ShowForceLogout(it))
                    }
                }
                MainPageActionType.ForceLogin -> {
                    mutableForceLoginEvent.notifyObserver()
                }
                // Posts the PromotionCheckResult itself rather than wrapping it in an Event type.
                MainPageActionType.Coupon -> {
                    promotionCheckResult?.let { result ->
                        mutablePromotionCheckResultEvent.postValue(result)
                    }
                }
                MainPageActionType.EmployeeReferralCode -> {
                    refereeInsertWrapper?.let {
                        mutableEmployeeReferralEvent.postValue(Event.ShowEmployeeReferralCodeBindingPopup(it))
                    }
                }
                MainPageActionType.Ad -> {
                    popupAdWrapper?.let {
                        mutableAdEvent.postValue(Event.ShowAd(it))
                    }
                }
                MainPageActionType.NotificationPermission -> {
                    mutableNotificationPermissionEvent.notifyObserver()
                }
                MainPageActionType.ScreenshotDetect -> {
                    mutableScreenshotDetectionEvent.notifyObserver()
                }
                MainPageActionType.BarcodeDialog -> {
                    widgetAction?.let {
                        mutableWidgetActionEvent.postValue(Event.WidgetActionDialog(it))
                    }
                }
            }
        }
    }

    /**
     * Must be called after the UI has handled each dispatched action; without it isDispatching
     * stays true and no queued action is released.
     */
    internal fun onPageActionFinished() {
        isDispatching = false
        dispatchNextPageAction()
    }

    /**
     * the page action types with a predefined dispatch order
     */
    @Suppress("unused")
    enum class MainPageActionType(val order: Int) {
        /**
         * Only the order value drives dispatch; declaration position has no effect on the queue.
         */
        AppDisable(1),
        Announcement(2),
        ForceLogout(3),
        ForceLogin(4),
        NotificationPermission(5),
        Coupon(6),
        EmployeeReferralCode(7),
        Ad(8),
        ScreenshotDetect(9),
        /**
         * Int.MAX_VALUE places this type after any other order value.
         */
        BarcodeDialog(Int.MAX_VALUE),
    }

    /**
     * The nested types do not extend Event; the sealed class only groups them as payloads for the
     * streams above.
     */
    sealed class Event {
        object ShowAppDisablePopup
        data class ShowAnnouncement(
            val code: Int,
            val message: String,
        )

        data class ShowForceLogout(
            val message: String,
        )

        object ShowForceLogin
        object ShowTradesOrder
        /**
         * Carries the wrapper stored through setRefereeInsertWrapper, so observers get the same
         * object held in the companion.
         */
        data class ShowEmployeeReferralCodeBindingPopup(val refereeInsertWrapper: RefereeInsertWrapper)
        data class ShowAd(val popupAdWrapper: PopupAdWrapper)
        object NotificationPermission
        object ScreenshotDetectionPermissionDialog

        data class WidgetActionDialog(val widgetAction: WidgetAction)

    }
}
