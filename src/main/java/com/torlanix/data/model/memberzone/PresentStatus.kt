package com.torlanix.data.model.memberzone

/**
 * Get*PresentStatus answer (open-card, non-VIP open-card and birthday gifts): whether the member
 * can take the present, and where it comes from.
 */
class PresentStatus(
    @JvmField var ReturnCode: String? = null,
    @JvmField var Data: PresentStatusData = PresentStatusData(),
    @JvmField var Message: String? = null,
)
