/*
 * Gives ViewModelProvider MemberBarCodeViewModel instances built on the given repository and
 * rejects any other requested class.
 */
package com.torlanix.memberzone.barcode.membarcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberBarCodeViewModelFactory(val repo: MemberBarCodeRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself.
        if (modelClass.isAssignableFrom(MemberBarCodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MemberBarCodeViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
