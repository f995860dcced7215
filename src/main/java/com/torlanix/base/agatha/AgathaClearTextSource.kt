package com.torlanix.base.agatha

/** Where a clear-text (http) url was met: an image load or an API request. */
enum class AgathaClearTextSource(val value: String) {
    Image("image"),
    Request("request"),
}
