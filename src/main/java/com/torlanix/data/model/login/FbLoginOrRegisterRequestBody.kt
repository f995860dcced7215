package com.torlanix.data.model.login

class FbLoginOrRegisterRequestBody
