/*
 * Lets a host be told to reload its floating toolbox contents.
 */
package com.torlanix.floatingtoolbox

interface FloatingToolboxOwner {

    /**
     * 通知重新整理浮動工具列的內容
     */
    fun refreshToolbox()
}
