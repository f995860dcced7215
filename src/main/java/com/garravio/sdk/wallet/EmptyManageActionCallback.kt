package com.garravio.sdk.wallet

/**
 * ManageAction callback that ignores its action, usable as a no-op default handler.
 */
object EmptyManageActionCallback : (ManageAction) -> Unit {
    override fun invoke(action: ManageAction) = Unit
}
