package com.torlanix.data.model.memberzone

class FbSocialBindingRequestBody
