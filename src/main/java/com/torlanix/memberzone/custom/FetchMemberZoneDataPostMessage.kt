/*
 * Callback that writes each string it receives into phoneNumberState.
 */
package com.torlanix.memberzone.custom

internal class FetchMemberZoneDataPostMessage(private val viewModel: CustomMemberZoneViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.phoneNumberState.value = value
    }
}
