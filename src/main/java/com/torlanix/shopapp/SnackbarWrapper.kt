package com.torlanix.shopapp

/**
 * An item of the snackbar stream that MainPagerAdapter hands to its ISnackbarObservableChild tabs.
 * The tree's callers only pass the stream on, so it holds nothing yet.
 */
class SnackbarWrapper
