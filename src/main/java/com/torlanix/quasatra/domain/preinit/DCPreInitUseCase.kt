package com.torlanix.quasatra.domain.preinit

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * DC 預初始化資料的交易.
 *
 * 由 [dispatcher] 決定取得 DC 預初始化資料所執行的 CoroutineDispatcher
 */
class DCPreInitUseCase (
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 從 [QuasaTraApp] 取得 DC 預初始化資料.
     *
     * 無法取得 DC 錯誤狀態碼時，則將其值歸零為"0000"，
     * 而 DC 錯誤狀態碼為空字串時，則為"9999"，
     * 其餘則依照 DC 錯誤狀態碼，並在前頭附加"DC-"字
     */
    suspend operator fun invoke(dcApp: QuasaTraApp?): DCInitInfo? = withContext(dispatcher) {
        // A null dcApp yields null without throwing. Carts are always requested (disableCart =
        // false).
        dcApp?.getPreInitialInformation(disableCart = false)
            ?.also {
                // Any errorInfo, even one with no code, throws instead of returning. A null code
                // gives "DC-0000", an empty code gives "DC-9999", and "E1" gives "DC-E1".
                it.errorInfo?.run { throw DisplayCodeException("DC-${code.let {code-> if (code?.isEmpty() == true) "9999" else code } ?: "0000" }") }
            }
    }
}
