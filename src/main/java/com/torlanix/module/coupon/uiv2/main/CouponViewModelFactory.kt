/*
 * Builds the five coupon view models by requested class, giving each a new repo of its own type
 * made from one localized application context. The branches are checked in order, and a class that
 * matches none of them throws IllegalArgumentException.
 */
package com.torlanix.module.coupon.uiv2.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSheetRepo
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSheetViewModel
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInRepo
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInViewModel
import com.torlanix.module.coupon.uiv2.main.list.CouponListRepo
import com.torlanix.module.coupon.uiv2.main.list.CouponListViewModel
import com.torlanix.module.coupon.uiv2.main.my.MyCouponRepo
import com.torlanix.module.coupon.uiv2.main.my.MyCouponViewModel

/**
 * Factory for creating ViewModels with repository dependencies
 */
class CouponViewModelFactory(
    context: Context
) : ViewModelProvider.Factory {

    /**
     * Repos get the application context, not the one passed in, and its locale is fixed once when
     * the factory is built, so every view model from this factory shares it.
     */
    private val localizedContext = LocaleUtils.getLocalizedContext(context.applicationContext)

    /**
     * The cast is unchecked; it holds because each branch returns the class its isAssignableFrom
     * test matched or a subtype of the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true when modelClass is the listed class or one of its
            // supertypes, so the first matching branch wins; for example, asking for
            // ViewModel::class.java returns a CouponMainViewModel.
            modelClass.isAssignableFrom(CouponMainViewModel::class.java) -> {
                CouponMainViewModel(
                    repo = CouponMainRepo(localizedContext),
                ) as T
            }

            modelClass.isAssignableFrom(CouponListViewModel::class.java) -> {
                CouponListViewModel(
                    repo = CouponListRepo(localizedContext),
                ) as T
            }

            modelClass.isAssignableFrom(MyCouponViewModel::class.java) -> {
                MyCouponViewModel(
                    repo = MyCouponRepo(localizedContext),
                ) as T
            }

            modelClass.isAssignableFrom(CouponFilterSheetViewModel::class.java) -> {
                CouponFilterSheetViewModel(
                    repo = CouponFilterSheetRepo(localizedContext),
                ) as T
            }

            modelClass.isAssignableFrom(CouponKeyInViewModel::class.java) -> {
                CouponKeyInViewModel(
                    repo = CouponKeyInRepo(localizedContext),
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
