package com.torlanix.cms.views.membercard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by every CMS member card of an activity: a tap on a card's code is passed on as the
 * code, for the activity to show it.
 */
class CmsMemberCardViewModel : ViewModel() {
    private val _memberCardCodeClick = MutableLiveData<String>()
    val memberCardCodeClick: LiveData<String> = _memberCardCodeClick

    fun onMemberCardCodeClick(code: String) {
        _memberCardCodeClick.value = code
    }
}
