/*
 * Payment info answer with no properties; nothing of the response is kept.
 */
package com.torlanix.data.model.shoppingcart

class PaymentInfoResponse
