package com.torlanix.memberzone

/**
 * The member-photo calls that MemberZonePhotoController makes on the member zone's view model
 * (MemberZoneViewModelV3 or CustomMemberZoneViewModel).
 */
interface PhotoControllerViewModel {
    fun startUploadMemberPhoto(imageBytes: ByteArray)
    fun deleteMemberPhoto()
}
