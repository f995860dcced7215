/*
 * Data class implementing InfoModuleWrapper with empty-string and zero defaults, so any field may
 * be omitted when constructed.
 */
package com.torlanix.module.infomodule.ui.wrapper

data class InfoModuleRecommendWrapper(
    override val title: String = "",
    override val subTitle: String = "",
    override val publishedDate: String = "",
    override val type: String = "",
    override val videoUrl: String = "",
    override val imageUrl: String = "",
    override val id: Int = 0
) : InfoModuleWrapper {
}
