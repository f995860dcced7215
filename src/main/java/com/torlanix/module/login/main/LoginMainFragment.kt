package com.torlanix.module.login.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.base.component.IIdManager
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.module.login.R
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.modes.view.LoginPhoneLoginAppMode
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The login screen's first step: the member's phone number, with the shop's country code
 * (GetCountryProfileList). Next opens the password step (routingLoginPasswordFragment) in the login
 * screen.
 */
class LoginMainFragment : Fragment() {

    @JvmField var mShopId: Int = 0
    @JvmField var mVersionName: String? = null
    @JvmField var mIdManager: IIdManager? = null
    @JvmField var mFbComponent: FbComponent? = null

    private val compositeDisposableHelper = CompositeDisposableHelper()
    private var countryProfile: CountryProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectMainFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_main_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val countryCodeView = view.findViewById<TextView>(R.id.id_tv_country_code)
        val phoneView = view.findViewById<EditText>(R.id.id_et_phone)
        val nextButton = view.findViewById<Button>(R.id.id_btn_next)
        val mode = LoginPhoneLoginAppMode(requireContext())
        nextButton.text = mode.text
        nextButton.setTextColor(mode.textColor)
        nextButton.background = mode.background
        nextButton.setOnClickListener {
            val profile = countryProfile
            val phone = phoneView.text.toString().trim()
            if (profile == null || phone.isEmpty()) {
                phoneView.error = getString(R.string.login_main_cellphone_format_error_tip)
            } else {
                NyRouteDestinations.loginPasswordRoute(profile.countryCode, profile.aliasCode, profile.id, phone)
                    .withInfo {
                        fragment {
                            setContainerId(R.id.id_login_conetnt_frame)
                            setAddStack()
                        }
                    }
                    .navigate(requireActivity())
            }
        }
        compositeDisposableHelper.add(
            TorlaNixApiClient.getCountryProfileList(mShopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createSubscriber({ response: GetCountryProfileListResponse ->
                    countryProfile = response.data?.firstOrNull()?.also {
                        countryCodeView.text = "+" + it.countryCode
                    }
                }))
        )
    }

    override fun onDestroyView() {
        compositeDisposableHelper.clear()
        super.onDestroyView()
    }
}
