package com.torlanix.data.model.invitecode

class InviteHistoryResponse
