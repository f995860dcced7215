package com.torlanix.base.modulecontract.login

import android.content.Context
import com.torlanix.base.modulecontract.ModuleApplication

/**
 * Contract the login module exposes to the rest of the app through the module application.
 */
interface LoginApplication : ModuleApplication {
    /**
     * Builds the module's component; [loginManager] needs it to have run.
     */
    fun init(context: Context)

    fun loginManager(): ILoginManager

    fun showPresentDialogForType(
        context: Context,
        presentName: String?,
        presentType: MemberPresentDialogPresentType,
        shouldShowIcon: Boolean,
        confirmClickListener: () -> Unit
    )

    fun thirdPartyReadyFragmentName(): String

    fun showPresentDialog(
        context: Context,
        errorMessage: String?,
        confirmClickListener: () -> Unit
    )
}
