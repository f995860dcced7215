/*
 * Orders Item values by ascending index, comparing them with compareValues.
 */
package com.torlanix.memberzone.custom

import com.torlanix.data.model.memberzone.custom.Item

private class ItemIndexComparator : Comparator<Item> {
    override fun compare(left: Item, right: Item): Int = compareValues(left.index, right.index)
}
