/*
 * Decides whether member card levels apply and merges a member-card CMS update into the base CMS
 * state.
 */
package com.torlanix.welcomepage

import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.data.bffmodel.welcomepage.CmsState
import com.torlanix.data.bffmodel.welcomepage.MemberCardLevelCmsState
import com.torlanix.data.bffmodel.welcomepage.WelcomeComposeData

class WelcomePageDataUpdater {
    fun hasMemberCardLevels(data: WelcomeComposeData): Boolean {
        // True only for a non-null, non-empty level list together with a logged-in user.
        return data.memberCardLevelDataList?.isNotEmpty() == true &&
            LoginStatusHelper.isLoggedIn()
    }

    fun mergeMemberCardLevels(
        originData: CmsState,
        updateData: MemberCardLevelCmsState?,
    ): CmsState {
        return if (updateData != null) {
            // Theme colors and global styles are combined with their types' + operator, with the
            // origin on the left. All other fields keep originData's values, and a null update
            // returns originData itself.
            originData.copy(
                themeColorInfo = originData.themeColorInfo + updateData.themeColorInfo,
                globalStyleData = originData.globalStyleData + updateData.globalStyleData,
            )
        } else {
            originData
        }
    }
}
