package com.torlanix.product

import com.torlanix.web.WebViewWithControlsFragment

/**
 * All the reviews of a product (ActivityNavUtils.productAllReviewNavigator): loads the review page
 * URL given under "com.torlanix.extra.url".
 */
class ProductAllReviewFragment : WebViewWithControlsFragment()
