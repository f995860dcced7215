package com.torlanix.web.webStrategy

import com.torlanix.web.OverrideUrlLoading

/**
 * The PayMe app's payment link: handed over as the other wallet apps' links are ([WebFlowPoyaPay]:
 * the order list first, then the app, and the paying screen closes).
 */
class WebFlowPayMe : OverrideUrlLoading by WebFlowPoyaPay()
