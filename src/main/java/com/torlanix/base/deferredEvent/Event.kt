package com.torlanix.base.deferredEvent

/** An action held back by [DeferredEventService] until the screen can carry it out. */
sealed class Event {
    /** Show the member barcode popup once the member has logged in. */
    object ShowBarcodePopupAfterLogin : Event()
}
