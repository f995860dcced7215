package com.torlanix.event

/** The shopping cart changed (EventBus): screens showing it reload it. */
class ShoppingCartRefreshEvent
