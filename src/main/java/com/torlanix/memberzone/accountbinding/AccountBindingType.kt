/*
 * Lists the account kinds a member can bind or report.
 */
package com.torlanix.memberzone.accountbinding

enum class AccountBindingType {
    Line, Facebook, Cellphone
}
