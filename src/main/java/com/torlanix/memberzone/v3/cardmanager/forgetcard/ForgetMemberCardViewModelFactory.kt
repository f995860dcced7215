/*
 * Supplies ViewModelProvider with a ForgetMemberCardViewModel built on the given repo; for any
 * other class that isn't assignable from it, it throws an IllegalArgumentException that names the
 * class.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerRepo

class ForgetMemberCardViewModelFactory(
    val repo: MemberCardManagerRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ForgetMemberCardViewModel::class.java) -> {
                ForgetMemberCardViewModel(
                    repo
                ) as T
            }

            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
