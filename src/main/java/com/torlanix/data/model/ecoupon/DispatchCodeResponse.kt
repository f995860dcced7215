package com.torlanix.data.model.ecoupon

class DispatchCodeResponse
