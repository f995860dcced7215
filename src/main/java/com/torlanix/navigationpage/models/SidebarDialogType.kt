package com.torlanix.navigationpage.models

/** The dialogs a sidebar entry opens instead of a screen. */
enum class SidebarDialogType {
    ShareApp,
    ShareAppWithQRCode,
    MemberBarCode,
    EInvoiceBarCode
}
