package com.torlanix.referee

/**
 * The member's employee-referral card: shown only when the referee profile call answers API0001
 * with a scan code image (employee name, employee ad code and the scan code image URL).
 */
data class EmployeeReferralInfoWrapper(
    val visible: Boolean = false,
    val employeeName: String = "",
    val adCode: String = "",
    val scanCodeUrl: String = "",
)
