/*
 * Converts staff board works from several sources (three GraphQL query results, a CMS board DTO
 * and an Item) into one flat card record. Each source goes through its own `of` overload, and all
 * five build the card the same way: missing text becomes "", a missing video flag becomes false,
 * and only the first content entry's image sizes are kept. Because every field is non-null,
 * callers can read a card without null checks.
 */
package com.torlanix.data.bffmodel.staffboard

import com.torlanix.data.bffmodel.cms.attribute.board.BoardDataDTO
import com.torlanix.data.model.staffboard.Item
import com.torlanix.graphql.api.Android_getStaffBoardAndFilterQuery
import com.torlanix.graphql.api.Android_getStaffBoardDetailQuery
import com.torlanix.graphql.api.Android_getStaffBoardListQuery

/**
 * Every field is filled by an `of` overload, so an empty string here means the source had no
 * value, not that a real empty value was sent.
 */
data class StaffBoardCardData(
    val workId: String,
    val primaryId: String,
    val staffName: String,
    val brandName: String,
    val modelHeight: String,
    val resizeImage: StaffBoardResizeImage,
    val hasVideoContent: Boolean,
) {

    /**
     * The overloads differ only in the source type and in how they reach its fields, so a field
     * change has to be repeated in all five.
     */
    companion object {

        /**
         * Accepts a null work; in that case every text field is "", every image URL is "" and
         * hasVideoContent is false, which gives a blank card rather than an exception.
         */
        fun of(data: Android_getStaffBoardListQuery.Work?): StaffBoardCardData {
            return StaffBoardCardData(
                workId = data?.workId ?: "",
                primaryId = data?.primaryId ?: "",
                staffName = data?.primaryTitle ?: "",
                brandName = data?.secondaryTitle ?: "",
                modelHeight = data?.information ?: "",
                resizeImage = StaffBoardResizeImage(
                    s = data?.contents?.firstOrNull()?.resizeImage?.s ?: "",
                    m = data?.contents?.firstOrNull()?.resizeImage?.m ?: "",
                    l = data?.contents?.firstOrNull()?.resizeImage?.l ?: "",
                    origin = data?.contents?.firstOrNull()?.resizeImage?.origin ?: "",
                ),
                hasVideoContent = data?.hasVideoContent ?: false,
            )
        }

        /**
         * Same mapping as the list-query overload; if the contents list is missing or empty,
         * firstOrNull yields null and all four image URLs fall back to "".
         */
        fun of(data: Android_getStaffBoardAndFilterQuery.Work?): StaffBoardCardData {
            return StaffBoardCardData(
                workId = data?.workId ?: "",
                primaryId = data?.primaryId ?: "",
                staffName = data?.primaryTitle ?: "",
                brandName = data?.secondaryTitle ?: "",
                modelHeight = data?.information ?: "",
                resizeImage = StaffBoardResizeImage(
                    s = data?.contents?.firstOrNull()?.resizeImage?.s ?: "",
                    m = data?.contents?.firstOrNull()?.resizeImage?.m ?: "",
                    l = data?.contents?.firstOrNull()?.resizeImage?.l ?: "",
                    origin = data?.contents?.firstOrNull()?.resizeImage?.origin ?: "",
                ),
                hasVideoContent = data?.hasVideoContent ?: false,
            )
        }

        /**
         * Uses the detail query's Work1 type; otherwise maps the same fields with the same
         * fallbacks as the list-query overload.
         */
        fun of(data: Android_getStaffBoardDetailQuery.Work1?): StaffBoardCardData {
            return StaffBoardCardData(
                workId = data?.workId ?: "",
                primaryId = data?.primaryId ?: "",
                staffName = data?.primaryTitle ?: "",
                brandName = data?.secondaryTitle ?: "",
                modelHeight = data?.information ?: "",
                resizeImage = StaffBoardResizeImage(
                    s = data?.contents?.firstOrNull()?.resizeImage?.s ?: "",
                    m = data?.contents?.firstOrNull()?.resizeImage?.m ?: "",
                    l = data?.contents?.firstOrNull()?.resizeImage?.l ?: "",
                    origin = data?.contents?.firstOrNull()?.resizeImage?.origin ?: "",
                ),
                hasVideoContent = data?.hasVideoContent ?: false,
            )
        }

        /**
         * The parameter is non-null, so only its fields are null-checked; the image sizes come
         * from resizedImages on the first content entry, not from resizeImage.
         */
        fun of(data: BoardDataDTO): StaffBoardCardData {
            return StaffBoardCardData(
                workId = data.workId ?: "",
                primaryId = data.primaryId ?: "",
                staffName = data.primaryTitle ?: "",
                brandName = data.secondaryTitle ?: "",
                modelHeight = data.information ?: "",
                resizeImage = StaffBoardResizeImage(
                    s = data.contents?.firstOrNull()?.resizedImages?.s ?: "",
                    m = data.contents?.firstOrNull()?.resizedImages?.m ?: "",
                    l = data.contents?.firstOrNull()?.resizedImages?.l ?: "",
                    origin = data.contents?.firstOrNull()?.resizedImages?.origin ?: "",
                ),
                hasVideoContent = data.hasVideoContent ?: false,
            )
        }

        /**
         * Fills both workId and primaryId from cid. A non-null userHeight of 170 becomes "170cm",
         * and a null one becomes "". hasVideoContent is true only when includeVideo is neither
         * null nor empty.
         */
        fun of(data: Item): StaffBoardCardData {
            return StaffBoardCardData(
                workId = data.cid ?: "",
                primaryId = data.cid ?: "",
                staffName = data.staffNickName ?: "",
                brandName = data.brandName ?: "",
                modelHeight = data.userHeight?.let { "${it}cm" } ?: "",
                resizeImage = data.resizedContents.firstOrNull()?.let {
                    // Reads the size URLs from the first resized content and maps its org to
                    // origin; with no resized content, all four URLs become "".
                    StaffBoardResizeImage(
                        s = it.s ?: "",
                        m = it.m ?: "",
                        l = it.l ?: "",
                        origin = it.org ?: "",
                    )
                } ?: StaffBoardResizeImage(
                    s = "",
                    m = "",
                    l = "",
                    origin = "",
                ),
                hasVideoContent = !data.includeVideo.isNullOrEmpty(),
            )
        }
    }
}
