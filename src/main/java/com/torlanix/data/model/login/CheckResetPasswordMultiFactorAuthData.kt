/*
 * Holds the Gson-parsed result of checking multi-factor authentication for a password reset: a
 * return code, plus a list of auth fields, each giving a field type and whether it is in use.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class CheckResetPasswordMultiFactorAuthData(
    @SerializedName("ReturnCode")
    val returnCode: CheckResetPasswordMultiFactorAuthReturnCode?,

    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("MultiFactorAuthFields")
        val multiFactorAuthFields: List<AuthField>?
    )

    data class AuthField(
        @SerializedName("FieldName")
        val fieldName: AuthFieldType?,

        @SerializedName("IsUsing")
        val isUsing: Boolean?
    )
}
