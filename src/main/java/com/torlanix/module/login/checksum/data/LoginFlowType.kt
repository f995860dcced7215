/*
 * Maps each login flow to the string value it is identified by.
 */
package com.torlanix.module.login.checksum.data

enum class LoginFlowType(val value: String) {
    Normal("TorlaNix"),
    Facebook("Facebook"),
    ThirdParty("ThirdpartyAuth"),
    Line("Line");
}
