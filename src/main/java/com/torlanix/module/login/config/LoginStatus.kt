package com.torlanix.module.login.config

import androidx.annotation.IdRes
import com.torlanix.module.base.R

/**
 * gaResId is null only for TorlaNixReset, which has no analytics action. Each OpenFlow variant
 * shares its resource with the plain register variant.
 */
enum class LoginStatus(@IdRes val gaResId: Int?) {
    TorlaNixLogin(R.string.ga_data_action_login_phone),
    TorlaNixRegister(R.string.ga_data_action_register_phone),
    /**
     * This shares its analytics string with TorlaNixRegister; only isOpenFlow tells the two apart.
     */
    TorlaNixRegisterOpenFlow(R.string.ga_data_action_register_phone),
    FacebookLogin(R.string.ga_data_action_login_fb),
    FacebookRegister(R.string.ga_data_action_register_fb),
    FacebookRegisterOpenFlow(R.string.ga_data_action_register_fb),
    LineLogin(R.string.ga_data_action_login_line),
    LineRegister(R.string.ga_data_action_register_line),
    LineRegisterOpenFlow(R.string.ga_data_action_register_line),
    ThirdPartyLogin(R.string.ga_data_action_login_thirdparty),
    /**
     * All three third-party statuses use the login action string, even the register ones.
     */
    ThirdPartyRegister(R.string.ga_data_action_login_thirdparty),
    ThirdPartyRegisterOpenFlow(R.string.ga_data_action_login_thirdparty),
    TorlaNixReset(null);

    /**
     * This is true only for the four RegisterOpenFlow variants.
     */
    val isOpenFlow: Boolean
        get() {
            return when (this) {
                ThirdPartyRegisterOpenFlow, LineRegisterOpenFlow, FacebookRegisterOpenFlow, TorlaNixRegisterOpenFlow -> true
                else -> false
            }
        }

    /**
     * This covers every Register and RegisterOpenFlow variant; login and reset statuses are false.
     */
    val isRegisterFlow: Boolean
        get() {
            return when (this) {
                ThirdPartyRegisterOpenFlow, LineRegisterOpenFlow, FacebookRegisterOpenFlow, TorlaNixRegisterOpenFlow,TorlaNixRegister, FacebookRegister, LineRegister, ThirdPartyRegister-> true
                else -> false
            }
        }
}
