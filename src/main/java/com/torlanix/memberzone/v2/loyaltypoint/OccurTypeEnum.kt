package com.torlanix.memberzone.v2.loyaltypoint

/**
 * Where a loyalty point transaction came from (the web API's occur type, by name); a Transaction
 * links to its order only when the shop enables the link, else it is TransactionNoDetail.
 */
enum class OccurTypeEnum {
    Transaction,
    TransactionNoDetail,
    CustomerService,
    SystemSchedule,
    ECouponExchange,
    Promotion,
    OthersTransaction,
}
