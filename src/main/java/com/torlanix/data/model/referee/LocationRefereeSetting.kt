package com.torlanix.data.model.referee

class LocationRefereeSetting
