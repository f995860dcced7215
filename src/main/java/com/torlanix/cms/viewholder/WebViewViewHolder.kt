/*
 * Contract for holders whose content can be asked to reload.
 */
package com.torlanix.cms.viewholder

interface WebViewViewHolder {
    fun reload()
}
