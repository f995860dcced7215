/*
 * Models the selectable options of a coupon filter: four option kinds (type, custom catalog, sort,
 * channel) share a display name and a selection flag. Options are immutable, so selecting or
 * clearing one with withSelected returns a new copy. isSameType compares kinds, hasSameKey
 * compares identity keys regardless of name or selection, and isInGroup sorts an option into a
 * group by the kind of that group's first option.
 */
package com.torlanix.module.coupon.uiv2.main.filter.data

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/**
 * Sealed, so the when blocks below must cover every subtype, and a new subtype has to be added to
 * both isSameType and hasSameKey.
 */
sealed interface CouponFilterOption {
    val name: String
    val isSelected: Boolean
    fun withSelected(isSelected: Boolean): CouponFilterOption

    data class CouponTypeFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val key: CouponType,
        val customId: Long
    ) : CouponFilterOption {
        override fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)

        // Custom coupon types are matched by their custom id, all others by type
        fun matchesKey(key: CouponType, customTypeId: Long): Boolean {
            // Only this option's key picks the branch: if this is custom with customId 7, a call
            // passing id 7 matches whatever key is passed.
            return if (this.key == CouponType.ECouponCustom) {
                this.customId == customTypeId
            } else {
                this.key == key
            }
        }
    }

    data class CouponCustomFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val catalogId: Long
    ) : CouponFilterOption {
        override fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)
    }

    data class CouponSortFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val sort: CouponSort
    ) : CouponFilterOption {
        override fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)
    }

    data class CouponChannelFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val key: CouponChannel
    ) : CouponFilterOption {
        override fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)
    }

    fun isInGroup(group: FilterOptionGroup): Boolean {
        // The group must hold at least one option, because first() throws on an empty collection.
        return isSameType(group.options.first())
    }

    fun hasSameKey(option: CouponFilterOption): Boolean {
        // A reference to the very same instance matches at once.
        if (option === this) return true
        // The casts in the branches below rely on this check having confirmed both options are the
        // same subtype.
        if (isSameType(option).not()) return false

        return when (this) {
            is CouponChannelFilterOption -> {
                this.key == (option as CouponChannelFilterOption).key
            }
            is CouponCustomFilterOption -> {
                this.catalogId == (option as CouponCustomFilterOption).catalogId
            }
            is CouponSortFilterOption -> {
                this.sort == (option as CouponSortFilterOption).sort
            }
            is CouponTypeFilterOption -> {
                (option as CouponTypeFilterOption).let {
                    // Type options go through matchesKey, so two custom types match only when
                    // their custom ids are equal.
                    this.matchesKey(it.key, it.customId)
                }
            }
        }
    }

    fun isSameType(option: CouponFilterOption): Boolean {
        return when (this) {
            is CouponChannelFilterOption -> option is CouponChannelFilterOption
            is CouponCustomFilterOption -> option is CouponCustomFilterOption
            is CouponSortFilterOption -> option is CouponSortFilterOption
            is CouponTypeFilterOption -> option is CouponTypeFilterOption
        }
    }
}
