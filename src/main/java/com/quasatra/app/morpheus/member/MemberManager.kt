/*
 * Keeps the member id under key "member.mid" in the app's inner data store.
 */
package com.quasatra.app.morpheus.member

import com.quasatra.app.morpheus.core.AppGlobal

class MemberManager(private val appGlobal: AppGlobal) {
    private fun cleanMemberId() {
        appGlobal.innerDataStore.deleteData("member.mid")
    }

    fun clean() {
        cleanMemberId()
    }

    /**
     * Overwrites any stored id; only clean() removes the key.
     */
    fun updateMemberId(mId: String = "") {
        appGlobal.innerDataStore.setData("member.mid", mId)
    }

}
