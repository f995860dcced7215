/*
 * Describes one member form field as Gson reads it: its column name and hint, type, custom label,
 * current value, optional dropdown choices, and four flags. TYPE names the fixed columns, so a
 * row's columnName can be matched against a constant's toString().
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * One member field row; Java callers read the flags as isIsBound(), isIsReadOnly(), ...
 */
class VipMemberItemCommon {
    @SerializedName("ColumnName")
    var columnName: String? = null

    @SerializedName("ColumnHint")
    var columnHint: String? = null

    @SerializedName("ColumnType")
    var columnType: String? = null

    @SerializedName("CustomName")
    var customName: String? = null

    @SerializedName("Value")
    var value: String? = null

    @SerializedName("Display")
    var display: VipKeyInDisplay? = null

    /**
     * Without these JvmName annotations, Kotlin would name the Java setter setUsing(); the
     * annotations keep the setter as setIsUsing(). The other three flags follow the same pattern.
     */
    @SerializedName("IsUsing")
    @get:JvmName("isIsUsing")
    @set:JvmName("setIsUsing")
    var isUsing: Boolean = false

    @SerializedName("IsBound")
    @get:JvmName("isIsBound")
    @set:JvmName("setIsBound")
    var isBound: Boolean = false

    @SerializedName("IsRequire")
    @get:JvmName("isIsRequire")
    @set:JvmName("setIsRequire")
    var isRequire: Boolean = false

    @SerializedName("IsReadOnly")
    @get:JvmName("isIsReadOnly")
    @set:JvmName("setIsReadOnly")
    var isReadOnly: Boolean = false

    /**
     * The column names of the fixed member fields; toString() gives the name as the API sends it.
     */
    enum class TYPE(private val columnName: String) {
        CELLPHONE("CellPhone"),
        COUNTRY_CODE("CountryCode"),
        COUNTRY_PROFILE_ID("CountryProfileId"),
        COUNTRY_ALIAS_CODE("CountryAliasCode"),
        EMAIL("Email"),
        PASSWORD("Password"),
        FIRST_NAME("FirstName"),
        LAST_NAME("LastName"),
        BIRTHDAY("Birthday"),
        LOCAL_PHONE("LocalPhone"),
        /**
         * The constant name differs from its column: IDENTITY.toString() is "IdentityCardId",
         * while name() is "IDENTITY". Match API columns against toString(), not name().
         */
        IDENTITY("IdentityCardId"),
        LOCATION_COUNTRY("LocationCountry"),
        NOTICE_LANGUAGE_TYPE("NoticeLanguageType"),
        ADDRESS_CITY("AddressCity"),
        ADDRESS_NEW_CITY("AddressNewCity"),
        ADDRESS_DISTRICT("AddressDistrict"),
        ADDRESS_ZIPCODE("AddressZipCode"),
        ADDRESS_DETAIL("AddressDetail"),
        CUSTOM("Custom");

        /**
         * TYPE overrides toString() but keeps name(), so code that uses valueOf or name() still
         * gets the constant name, such as "CELLPHONE".
         */
        override fun toString(): String = columnName
    }
}
