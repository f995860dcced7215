/*
 * Groups the string result codes of the registration send step, with each comment giving a code's
 * meaning. Compare a response's code string against these constants.
 */
package com.torlanix.data.model.login

object LoginRegisterOperation {
    /**
     * 發送成功
     */
    const val API3031_SUCCESS = "API3031"

    /**
     * 電話格式錯誤
     */
    const val API3032_PHONE_FORMAT_INCORRECT = "API3032"

    /**
     * 該手機/Email已註冊過
     */
    const val API3033_ALREADY_REGISTER = "API3033"

    /**
     * 簡訊發送超過上限
     */
    const val API3034_SMS_OUT_OF_LIMIT = "API3034"

    /**
     * 系統錯誤
     */
    const val API3039_SYSTEM_ERROR = "API3039"
}
