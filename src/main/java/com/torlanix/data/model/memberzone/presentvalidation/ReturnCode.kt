package com.torlanix.data.model.memberzone.presentvalidation

/**
 * Return codes of GetMemberPresentValidation: API0001 a present is due (its data says which),
 * API0007 the shop uses the open-card V2 flow; the others mean no present now.
 */
enum class ReturnCode {
    API0001,
    API0002,
    API0003,
    API0004,
    API0005,
    API0006,
    API0007,
}
