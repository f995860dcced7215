/*
 * Static helpers for member cards and names. They find the next upgrade card above a level while
 * skipping hidden levels, check whether that card is the immediately next level, and mask a full
 * name when info security is on. Masking strips spaces, keeps the first and last characters and
 * replaces the middle with stars.
 */
package com.torlanix.memberzone

import androidx.annotation.VisibleForTesting
import com.torlanix.data.model.memberzone.MemberCardInfo

class MemberUtilsKt {
    companion object {

        @JvmStatic
        fun findNextValidLevelMemberCard(cardInfoList: List<MemberCardInfo>, currentLevel: Int): MemberCardInfo? {
            // Returns the first match in list order, not necessarily the card with the smallest
            // higher level.
            return cardInfoList.firstOrNull {
                it.Level > currentLevel && shouldShowUpgradeLevel(it)
            }
        }

        @JvmStatic
        fun isNextOneLevel(cardInfoList: List<MemberCardInfo>, currentLevel: Int): Boolean {
            val nextLevelCardInfo = cardInfoList.firstOrNull {
                it.Level > currentLevel
            }

            val nextValidLevelCardInfo = findNextValidLevelMemberCard(cardInfoList, currentLevel)

            return if (nextLevelCardInfo != null && nextValidLevelCardInfo != null) {
                // True only when the first higher card is itself visible; e.g. from level 1 with
                // levels 2 (hidden) and 3, this compares 2 with 3 and gives false.
                nextLevelCardInfo.Level == nextValidLevelCardInfo.Level
            } else {
                false
            }
        }

        private fun shouldShowUpgradeLevel(cardInfo: MemberCardInfo): Boolean {
            // A null isHiddenLevel counts as visible.
            return cardInfo.isHiddenLevel != true
        }

        @JvmStatic
        fun getFullName(isInfoSecurityEnable: Boolean, name: String?): String? {
            return if (isInfoSecurityEnable) {
                decorateMask(name)
            } else {
                name
            }
        }

        @VisibleForTesting
        private fun decorateMask(rawName: String?): String {
            // Null, empty or all-space names become an empty string.
            val nameWithoutSpace = rawName?.replace(" ", "") ?: ""
            return if (nameWithoutSpace.isNotEmpty()) {
                replaceName(nameWithoutSpace)
            } else {
                ""
            }
        }

        private fun replaceName(name: String): String {
            // Examples: "A" stays "A", "AB" becomes "A*", "ABCD" becomes "A**D".
            return when (name.length) {
                1 -> name
                2 -> "${name[0]}*"
                else -> {
                    name.replaceRange(
                        startIndex = 1,
                        endIndex = name.length - 1,
                        replacement = "*".repeat(name.length - 2)
                    )
                }
            }
        }
    }
}
