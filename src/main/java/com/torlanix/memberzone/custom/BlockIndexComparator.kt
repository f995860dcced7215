/*
 * Orders Block values by ascending index, comparing them with compareValues.
 */
package com.torlanix.memberzone.custom

import com.torlanix.data.model.memberzone.custom.Block

private class BlockIndexComparator : Comparator<Block> {
    override fun compare(left: Block, right: Block): Int = compareValues(left.index, right.index)
}
