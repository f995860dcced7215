/*
 * Turns the first GraphQL error's "code" extension into a DisplayCodeException that carries a
 * formatted display code, or into null when the code is not recognised.
 */
package com.torlanix.category.salepagelist

import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil

class SalePageListErrorConvertor {

    enum class SalePageListErrorCode {
        SHOP_CATEGORY_SALEPAGELIST_NOT_DATA,
        SHOP_CATEGORY_SALEPAGELIST_ERROR,
    }

    fun toDisplayCode(code: String, page: ErrorDisplayCodeUtil.Page): String {
        // Host BFF and segment "201" are fixed, so only code and page vary.
        return ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.BFF, "201", code, page)
    }

    fun toDisplayException(
        errors: List<com.apollographql.apollo.api.Error>?,
        page: ErrorDisplayCodeUtil.Page,
    ): DisplayCodeException? {
        // A null or empty list, or absent extensions or code, give null; a non-String code makes
        // the cast throw.
        val code = errors?.firstOrNull()
            ?.extensions
            ?.get("code") as String?

        return when (code) {
            // Matches on enum names, so SHOP_CATEGORY_SALEPAGELIST_ERROR maps to
            // toDisplayCode("02", page).
            SalePageListErrorCode.SHOP_CATEGORY_SALEPAGELIST_NOT_DATA.name -> DisplayCodeException(toDisplayCode("01", page))
            SalePageListErrorCode.SHOP_CATEGORY_SALEPAGELIST_ERROR.name -> DisplayCodeException(toDisplayCode("02", page))
            else -> null
        }
    }
}
