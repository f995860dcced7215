/*
 * Defines a sort option that supplies an order-type string, an Int resource id and its own
 * toString.
 */
package com.torlanix.base.enumator

interface IOrderByEnum {

    val orderType: String

    val resourceId: Int

    override fun toString(): String
}
