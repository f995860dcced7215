/*
 * Picks the badge URL to show. Only the first group with the product badge id counts, and among
 * its keys active right now, the latest start time wins.
 */
package com.torlanix.data.model.displaytag

object DisplayTagUtils {
    fun getProductBadgeImageUrl(displayTagGroups: List<DisplayTagGroup>): String {
        val displayBadgeTag = displayTagGroups.firstOrNull {
            it.groupId == "N1-S-ProductBadge"
        }

        // A missing start or end time counts as 0, so a key with no end time is never active; with
        // no match the result is an empty string.
        return displayBadgeTag?.keys?.filter {
            (it.startTime?.timeLong ?: 0L) < System.currentTimeMillis() && (it.endTime?.timeLong ?: 0L) > System.currentTimeMillis()
        }?.sortedWith(Comparator { o1, o2 ->
            // startTime 從大到小排序, 如果 startTime 一樣則用 id 大小排序
            if (o1.startTime?.let { it.timeLong } ?: 0L >= o2.startTime?.let { it.timeLong } ?: 0L) {
                if (o1.startTime?.let { it.timeLong } ?: 0L <= o2.startTime?.let { it.timeLong } ?: 0L) {
                    try {
                        val keyId1 = o1.keyId?.toInt() ?: 0
                        val keyId2 = o2.keyId?.toInt() ?: 0

                        // With equal start times and ids 3 and 7, this returns 1, so id 7 sorts
                        // first.
                        if (keyId1 < keyId2) {
                            return@Comparator 1
                        } else if (keyId1 == keyId2) {
                            return@Comparator 0
                        }
                    } catch (e: NumberFormatException) {
                        // An id that is not a number makes the pair compare as equal.
                        return@Comparator 0
                    }
                }
                return@Comparator -1
            }
            return@Comparator 1
        })?.getOrNull(0)?.productBadgeImageUrl?.oneToOneUrl.orEmpty()
    }
}
