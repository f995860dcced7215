package com.torlanix.data.model.reward

class MemberRewardPointRoot
