package com.torlanix.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.component.IMemberHelper
import com.torlanix.base.component.INavigateManager
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.modulecontract.login.ILoginHelper
import com.torlanix.data.bffmodel.favorite.FavoriteData
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.helpers.ILoginMainHelper
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.base.helper.FavoriteHelper

/**
 * The login screen (routingLoginMainActivity): shows the login fragment its route names
 * (realFragmentName, the login routes' parent argument) or the main login fragment, and is the
 * helper LoginMainManager forwards to. When the after-login steps report the login done, it opens
 * what its route arguments name (LoginHelper) and the route to go on to (routeMeta), and closes.
 */
class LoginMainActivity : NyActionBarActivity(), ILoginMainHelper {

    @JvmField var mLoginPhoneShareprefs: LoginPhoneShareprefs? = null
    @JvmField var mLoginHelper: ILoginHelper? = null
    @JvmField var mMemberHelper: IMemberHelper? = null
    @JvmField var mNavManager: INavigateManager? = null
    @JvmField var mShopId: Int = 0
    @JvmField var mVersionName: String? = null
    @JvmField var mLogo: Int = 0
    @JvmField var mHasThirdpartyAuthMember: Boolean = false
    @JvmField var mFbComponent: FbComponent? = null

    private var account: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectLoginMainActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_main_activity)
        LoginMainManager.getInstance().setHelper(this)
        if (savedInstanceState == null) {
            showFirstFragment()
        }
    }

    private fun showFirstFragment() {
        val extras = intent.extras ?: Bundle()
        val realFragmentName = LoginMainActivityArgs.fromBundle(Bundle(extras)).realFragmentName
        // A login fragment's route opens this screen with its own name: it is shown here, and the
        // name is dropped so that the after-login navigation doesn't open it again.
        val fragmentName = realFragmentName?.takeIf { it.startsWith(javaClass.`package`!!.name) }
            ?: LoginMainFragment::class.java.name
        if (fragmentName == realFragmentName) {
            intent.removeExtra("realFragmentName")
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
        fragment.arguments = extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.id_login_conetnt_frame, fragment, fragmentName)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (LoginMainManager.getInstance().helper === this) {
            LoginMainManager.getInstance().setHelper(null)
        }
    }

    override fun initialize(context: Context) {
    }

    /** The after-login steps are done: go where the route said and leave the login screen. */
    override fun setLoggedIn(flag: Boolean) {
        mLoginHelper?.navigateFromArgs(this)
        intent.extras?.let { LoginMainActivityArgs.fromBundle(Bundle(it)).routeMeta }?.navigate(this)
        finish()
    }

    override fun saveAccount(account: String?) {
        this.account = account
    }

    override fun getAccount(): String? = account

    override fun clearLoginData() {
        account = null
    }

    override fun refresh() {
    }

    override fun getLoginType(): Int = mLoginPhoneShareprefs?.loginType?.value ?: -1

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun updatePhone(phoneNumber: String?) {
        mLoginPhoneShareprefs?.setCellPhone(phoneNumber)
    }

    override fun updateVipMember(vipMember: VipMemberDataRoot?) {
        if (vipMember?.datum != null) {
            MemberHelper(this).setVipMemberData(vipMember)
        }
    }

    override fun updateFavorites(favoriteData: MutableList<FavoriteData>?) {
        FavoriteHelper(this).replaceFavorites(favoriteData)
    }
}
