/*
 * Keeps member settings in one private preferences file. Each setting is a mutable property backed
 * by SharedPreferenceDelegate under its own key, defaulting to false for flags and to an empty
 * string for text. Reads and assignments go through the delegates, and the class keeps no copies
 * of its own. The lazy holder is resolved as soon as the first delegate is built.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class MemberPrefs(
    context: Context
) {
    /**
     * This is declared before every delegate because initializers run top to bottom and each
     * delegate receives preferences when it is constructed; placed lower, it would still be null.
     */
    private val preferencesLazy = lazy {
        createPreferences(context)
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    private val shouldTrackingOuterMemberCodeDelegate = SharedPreferenceDelegate(
        preferences,
        SHOULD_TRACKING_OUTER_MEMBER_CODE,
        false
    )
    var shouldTrackingOuterMemberCode by shouldTrackingOuterMemberCodeDelegate

    private val outerMemberCodeDelegate = SharedPreferenceDelegate(
        preferences,
        OUTER_MEMBER_CODE,
        ""
    )
    /**
     * This value is independent of shouldTrackingOuterMemberCode, since nothing here keeps the
     * flag and the code in step. An empty code can therefore sit alongside tracking being on.
     */
    var outerMemberCode by outerMemberCodeDelegate

    private val membershipCardDelegate = SharedPreferenceDelegate(
        preferences,
        MEMBERSHIP_CARD_ENABLE,
        false
    )
    var isEnableMembershipCard by membershipCardDelegate

    private val storedValueDelegate = SharedPreferenceDelegate(
        preferences,
        STORED_VALUE_ENABLE,
        false
    )
    var isEnableStoredValue by storedValueDelegate

    private val walletEnabledDelegate = SharedPreferenceDelegate(
        preferences,
        WALLET_ENABLED,
        false
    )
    var isWalletEnabled by walletEnabledDelegate

    private val walletNameDelegate = SharedPreferenceDelegate(
        preferences,
        WALLET_NAME,
        ""
    )
    var walletName by walletNameDelegate

    private val displaySettingsDelegate = SharedPreferenceDelegate(
        preferences,
        DISPLAY_SETTINGS,
        ""
    )
    var displaySettings by displaySettingsDelegate

    private val customVipMemberEnabledDelegate = SharedPreferenceDelegate(
        preferences,
        CUSTOM_VIP_MEMBER_ENABLED,
        false
    )
    var isShowCustomVipMember by customVipMemberEnabledDelegate

    private val customVipMemberDisplayDelegate = SharedPreferenceDelegate(
        preferences,
        CUSTOM_VIP_MEMBER_DISPLAY,
        ""
    )
    var customVipMemberDisplay by customVipMemberDisplayDelegate

    companion object {
        /**
         * getSharedPreferences returns one shared instance per file name within a process, so
         * separate MemberPrefs objects see each other's writes.
         */
        private fun createPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }
}

/**
 * These names are what is stored on the device. Renaming any of them makes previously saved values
 * unreachable, and reads then fall back to the defaults.
 */
private const val FILE_NAME = "com.torlanix.member"
private const val SHOULD_TRACKING_OUTER_MEMBER_CODE = "com.torlanix.member.should.tracking.outer.member.code"
private const val OUTER_MEMBER_CODE = "com.torlanix.member.outer.member.code"
private const val MEMBERSHIP_CARD_ENABLE = "com.torlanix.membership.card.enable"
private const val STORED_VALUE_ENABLE = "com.torlanix.member.stored.value.enable"
private const val WALLET_ENABLED = "com.torlanix.member.wallet.enable"
private const val WALLET_NAME = "com.torlanix.member.wallet.name"
private const val DISPLAY_SETTINGS = "com.torlanix.member.display_settings"
private const val CUSTOM_VIP_MEMBER_ENABLED = "com.torlanix.member.custom.vip.member.enable"
private const val CUSTOM_VIP_MEMBER_DISPLAY = "com.torlanix.member.custom.vip.member.display"
