/*
 * Lists the actions a coupon button can trigger: none, take, online use, offline use.
 */
package com.torlanix.module.coupon.uiv2.main.data

enum class ButtonAction {

    /**
     * 沒有任何操作
     */
    NoAction,

    /**
     * 領取優惠券
     */
    Take,

    /**
     * 線上使用
     */
    Use,

    /**
     * 線下使用
     */
    UseOffline,
}
