/*
 * Single callback signalling that a CMS view has been refreshed.
 */
package com.torlanix.cms

interface OnCmsViewRefreshedListener {
    fun onCmsViewRefreshed()
}
