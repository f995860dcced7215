/*
 * Keys that tag each bridge call or event with its entry point.
 */
package com.torlanix.nineyiwebview.jsievent

enum class JsiMethod {
    AppInfo,
    Payment,
    TriggerApp,
    Tracking,
    SetApp,
    OnJsiResult,
}
