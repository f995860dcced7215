package com.torlanix.module.infomodule.ui.detail.wrapper

/**
 * A loaded detail: allList holds the header row and then the products, basketItemList the products
 * alone.
 */
class InfoModuleDetailListWrapper(
    val allList: List<InfoDetailWrapper>,
    val basketItemList: List<InfoDetailWrapper>,
)
