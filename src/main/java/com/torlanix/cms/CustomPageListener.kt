/*
 * Receives a message, page description and title from a custom CMS page.
 */
package com.torlanix.cms

interface CustomPageListener {
    fun showMessage(message: String)
    fun setPageDesc(desc: String)
    fun setTitle(title: String)
}
