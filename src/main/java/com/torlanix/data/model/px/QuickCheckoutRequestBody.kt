package com.torlanix.data.model.px

class QuickCheckoutRequestBody
