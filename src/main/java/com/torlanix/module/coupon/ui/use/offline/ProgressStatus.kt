package com.torlanix.module.coupon.ui.use.offline

/** The offline-use screen's loading state. */
enum class ProgressStatus {
    Loading,
    FinishLoading,
}
