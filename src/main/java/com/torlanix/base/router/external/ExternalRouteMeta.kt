/*
 * Lists four kinds of external route, with no data on any entry.
 */
package com.torlanix.base.router.external

enum class ExternalRouteMeta {
    FDL, Action, PhoneCall, ThirdParty
}
