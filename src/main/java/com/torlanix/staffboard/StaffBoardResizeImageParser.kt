/*
 * Maps a requested size (S, M, L or Origin) onto the matching URL field of a
 * StaffBoardResizeImage; the when covers every enum case, so no fallback branch is needed.
 */
package com.torlanix.staffboard

import com.torlanix.data.bffmodel.staffboard.StaffBoardResizeImage
import com.torlanix.data.bffmodel.staffboard.StaffBoardResizeImageType

class StaffBoardResizeImageParser {
    fun resolveImageUrl(resizeImage: StaffBoardResizeImage, imageSize: StaffBoardResizeImageType): String {
        return when (imageSize) {
            StaffBoardResizeImageType.S -> resizeImage.s
            StaffBoardResizeImageType.M -> resizeImage.m
            StaffBoardResizeImageType.L -> resizeImage.l
            StaffBoardResizeImageType.Origin -> resizeImage.origin
        }
    }
}
