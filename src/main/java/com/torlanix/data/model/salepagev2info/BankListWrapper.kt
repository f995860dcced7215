package com.torlanix.data.model.salepagev2info

/**
 * One installment (or Cathay Pay) row of the product page's payment list: the pay type it belongs
 * to, its name, the banks that offer it and whether it charges interest.
 */
data class BankListWrapper(
    val payType: String,
    val displayName: String,
    val bankList: List<String>,
    val hasInterest: Boolean,
)
