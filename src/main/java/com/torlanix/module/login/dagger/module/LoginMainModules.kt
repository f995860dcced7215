/*
 * Dagger module that gives the login feature its login helper, its phone shared-preferences store
 * and its image URL replace manager. None of the providers has a scope annotation, so Dagger calls
 * each provider again for every injection.
 */
package com.torlanix.module.login.dagger.module

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.component.INavTypeManager
import com.torlanix.base.component.INavigateManager
import com.torlanix.base.component.IReplaceImgManager
import com.torlanix.base.modulecontract.login.ILoginHelper
import com.torlanix.base.modulecontract.login.ILoginManager
import com.torlanix.base.utils.UrlReplaceImgManager
import com.torlanix.module.login.LoginHelper
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import dagger.Module
import dagger.Provides

@Module
@StabilityInferred(parameters = 1)
class LoginMainModules {

    @Provides
    fun provideLoginHelper(
        loginManager: ILoginManager?,
        navTypeManager: INavTypeManager?,
        navigateManager: INavigateManager?
    ): ILoginHelper {
        return LoginHelper(loginManager, navTypeManager, navigateManager)
    }

    @Provides
    fun provideLoginPhoneShareprefs(context: Context?): LoginPhoneShareprefs {
        // The injected context must not be null here, because the !! throws before the store is
        // created.
        return LoginPhoneShareprefs(context!!)
    }

    @Provides
    fun provideReplaceImgManager(): IReplaceImgManager {
        return UrlReplaceImgManager()
    }
}
