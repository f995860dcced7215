package com.torlanix.data.model.memberzone

/**
 * Kind of a member tier [Description] line: a condition to move up a tier or to keep the current
 * one.
 */
enum class Type {
    Upgrade,
    Renew,
}
