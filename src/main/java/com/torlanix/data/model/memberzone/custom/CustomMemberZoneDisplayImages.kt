package com.torlanix.data.model.memberzone.custom

class CustomMemberZoneDisplayImages
