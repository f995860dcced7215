/*
 * Reports whether two nullable lists share any string, ignoring case; null or empty on either side
 * gives false.
 */
@file:JvmName("MemberCollectionMatcher")

package com.torlanix.membercollection

fun List<String>?.hasIgnoreCaseMatch(
    targetList: List<String>?
): Boolean {
    this?.forEach { itemId ->
        targetList?.forEach { targetId ->
            if (itemId.equals(targetId, ignoreCase = true)) {
                return true
            }
        }
    }

    return false
}
