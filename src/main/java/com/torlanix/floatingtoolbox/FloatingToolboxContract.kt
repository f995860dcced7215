/*
 * Defines both sides of the floating toolbox: the presenter loads items and chat bot settings and
 * drives the view through these calls, and the view reports taps back by index or for the selected
 * item.
 */
package com.torlanix.floatingtoolbox

import com.torlanix.floatingtoolbox.model.ToolboxItem
import com.torlanix.floatingtoolbox.model.ToolboxItemType

interface FloatingToolboxContract {
    interface View {
        fun showLoading()

        fun showItems(items: List<ToolboxItem>)

        fun showMultipleItems()

        fun clearToolboxView()

        fun hideChatBotEntry()

        /**
         * The presenter passes the chat bot's mobile image URL here, not a link target.
         */
        fun showChatBotUrl(url: String)

        fun openLink(url: String)

        /**
         * Called with the selected item's type and mobile image URL, which may be null.
         */
        fun showSelectedItem(type: ToolboxItemType, iconUrl: String?)

        fun showCustomEntry()

        fun hideCustomEntry()
    }

    /**
     * 浮動工具列 Presenter 介面
     */
    interface Presenter {

        /**
         * 取得當前被選中的項目
         * @return 當前選中的 ToolboxItem，如果沒有則返回 null
         */
        fun getSelectedItem(): ToolboxItem?

        /**
         * 處理項目點擊事件
         * @param index 點擊項目的索引
         */
        fun onItemClick(index: Int)

        /**
         * 處理選中項目點擊事件
         */
        fun onSelectedItemClick()

        /**
         * 顯示項目列表
         */
        fun showItems()

        /**
         * 檢查是否有自訂聊天機器人項目
         * @return 如果有自訂聊天機器人項目則返回 true，否則返回 false
         */
        fun hasCustomChatBotItem(): Boolean

        /**
         * 清除資源、取消訂閱
         */
        fun clear()

        /**
         * 載入 ToolboxItem
         */
        fun loadToolbox()
    }
}
