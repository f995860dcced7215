package com.torlanix.data.model.memberzone.presentvalidation

class MemberPresentValidation
