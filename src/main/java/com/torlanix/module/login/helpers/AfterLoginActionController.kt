/*
 * Queues post-login actions by priority and hands them out one at a time to a single registered
 * listener. Callers enqueue pairs of an action type and an optional payload wrapper, set the
 * listener, then call dispatchNext once per action. Each call removes only the head of the queue,
 * so the caller decides when the next action runs.
 */
package com.torlanix.module.login.helpers

import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.referee.RefereeInsertWrapper
import java.util.PriorityQueue

class AfterLoginActionController {

    /**
     * The priority value sets dispatch order. Two pairs of types share a value (3 and 5), and a
     * PriorityQueue gives no fixed order between entries that compare equal.
     */
    enum class AfterLoginActionType(val priority: Int) {
        EmployeeReferralCode(1),
        RegisterPresentDialog(2),
        FirstDownloadCouponDialog(3),
        FirstDownloadCouponV2Dialog(3),
        OpenCardV2PresentDialog(4),
        GoToMemberSettingsPage(5),
        LoginSuccess(5)
    }

    sealed class AfterLoginActionWrapper {
        data class EmployeeReferralCode(
            val wrapper: RefereeInsertWrapper,
            val action: (RefereeInsertWrapper) -> Unit
        ) : AfterLoginActionWrapper()

        data class MemberPresent(
            val memberPresent: MemberPresentValidation,
            val action: (MemberPresentValidation) -> Unit
        ) : AfterLoginActionWrapper()
    }

    // Actions with a lower priority value are dispatched first.
    private val actionQueue: PriorityQueue<Pair<AfterLoginActionType, AfterLoginActionWrapper?>> =
        PriorityQueue(AfterLoginActionType.values().size, ::comparePriority)

    private var listener: ((Pair<AfterLoginActionType, AfterLoginActionWrapper?>) -> Unit)? = null

    companion object {

        private fun comparePriority(
            left: Pair<AfterLoginActionType, AfterLoginActionWrapper?>,
            right: Pair<AfterLoginActionType, AfterLoginActionWrapper?>
        ): Int = when {
            // For example, EmployeeReferralCode (1) against LoginSuccess (5) returns -1, so the
            // referral code action leaves the queue first.
            left.first.priority < right.first.priority -> -1
            left.first.priority == right.first.priority -> 0
            else -> 1
        }
    }

    fun enqueue(action: Pair<AfterLoginActionType, AfterLoginActionWrapper?>) {
        actionQueue.add(action)
    }

    /**
     * On an empty queue this does nothing. Otherwise it removes the head even when no listener is
     * set, so an action dispatched before setListener is taken off the queue without being
     * handled.
     */
    fun dispatchNext() {
        if (actionQueue.isEmpty()) return
        val nextAction = actionQueue.remove()

        listener?.invoke(nextAction)
    }

    fun setListener(listener: (Pair<AfterLoginActionType, AfterLoginActionWrapper?>) -> Unit) {
        this.listener = listener
    }
}
