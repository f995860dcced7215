/*
 * An empty Dialog subclass with no behaviour of its own.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog

class ProgressBarDialog protected constructor() : Dialog(null)
