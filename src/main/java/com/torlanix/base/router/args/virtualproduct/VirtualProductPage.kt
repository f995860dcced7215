/*
 * Maps each virtual-product page to a redirect path plus a parameter. List and description pages
 * share a path and differ only in the parameter, and shouldLogin is true only for the two list
 * pages.
 */
package com.torlanix.base.router.args.virtualproduct

enum class VirtualProductPage(val redirectPath: String, val parameter: String) {
    EVoucherList("v2/tradesOrder/RedirectToEVoucher", "list"),
    EVoucherDescription("v2/tradesOrder/RedirectToEVoucher", "directions"),
    NFTList("v2/tradesOrder/RedirectToNFT", "list"),
    NFTDescription("v2/tradesOrder/RedirectToNFT", "faq");

    companion object {
        val VirtualProductPage.shouldLogin: Boolean get() {
            return when (this) {
                VirtualProductPage.EVoucherList -> true
                VirtualProductPage.NFTList -> true
                else -> false
            }
        }
    }
}
