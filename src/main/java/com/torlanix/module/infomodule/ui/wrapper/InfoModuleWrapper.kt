/*
 * Read-only fields shared by the article, album and video items the list loaders return.
 */
package com.torlanix.module.infomodule.ui.wrapper

interface InfoModuleWrapper {
    val title: String
    val subTitle: String
    val publishedDate: String
    val type: String
    val videoUrl: String
    val imageUrl: String
    val id: Int
}
