package com.torlanix.data.model.memberzone

class UploadMemberPhotoData
