package com.torlanix.memberzone.v2.loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * 交易詳細資訊 Wrapper
 * @param code: 交易代碼
 * @param date: 交易時間
 * @param points: 回饋點數
 * @param occurType: 回饋代碼 (enum 類別)
 * @param displayForOccurType: UI 顯示文字
 * @param displayForOrderId: UI 顯示文字
 * @param description: UI 顯示文字
 * @param displayForOccurInfo: UI 顯示文字
 */
data class TransactionInfoWrapper (
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    val occurType: OccurTypeEnum,
    val displayForOccurType: String?,
    val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?
) {

    companion object{
        /**
         * Placeholder with zero points and no display text; code is an empty string rather than
         * null, and occurType is TransactionNoDetail.
         */
        fun createEmpty() = TransactionInfoWrapper(
            code = "",
            date = TorlanixDate(),
            points = BigDecimal.ZERO,
            occurType = OccurTypeEnum.TransactionNoDetail,
            displayForOccurType = null,
            displayForOrderId = null,
            description = null,
            displayForOccurInfo = null
        )

    }
}
