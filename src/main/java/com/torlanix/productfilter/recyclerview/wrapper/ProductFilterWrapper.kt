package com.torlanix.productfilter.recyclerview.wrapper

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTag
import java.math.BigDecimal

/**
 * viewType separates the subclasses: 0 ProductTagGroup, 1 OtherTagGroup, 2 PriceRange, 3
 * ShowMoreGroup.
 */
@StabilityInferred(parameters = 0)
sealed class ProductFilterWrapper(
    val viewType: Int,
    var isLastItem: Boolean = false
) {
    /**
     * Represents a set of tags for which there was a previously appended title,
     * or more appropriately, a [OtherTagGroup].
     */
    data class OtherTagGroup(
        val title: String,
        val optionType: String,
        val tags: List<FilterTag>
    ) : ProductFilterWrapper(1)

    /**
     * Represents a set of tags shown as a group in the filter,
     * or more appropriately, a [ProductTagGroup]
     */
    data class ProductTagGroup(
        val groupId: String,
        val title: String,
        val tags: List<FilterTag>,
        // defines whether there are more tags to see. If [true],
        // the toggle is shown even with 10 tags or fewer.
        val areMoreTags: Boolean,
        // if [isExpanded] is true, then the user has clicked the toggle
        // button and it should be treated in the 'show more' state.
        // this value starts as [false].
        var isExpanded: Boolean = false,
        // [collapseHeight] is the height of the item without the toggle layout,
        // recorded when the group is expanded. It decides whether collapsing
        // is animated or scrolls back to the item.
        var collapseHeight: Int = -1
    ) : ProductFilterWrapper(0) {

        /**
         * Written out by hand so the mutable isExpanded and collapseHeight appear along with the
         * constructor fields.
         */
        override fun toString(): String {
            return "ProductTagGroup(" +
                    "groupId=$groupId, " +
                    "title=$title, " +
                    "tags=$tags, " +
                    "areMoreTags=$areMoreTags, " +
                    "isExpanded=$isExpanded, " +
                    "collapseHeight=$collapseHeight" +
                    ")"
        }

    }

    /**
     * The bounds are fixed, while the input strings hold what is typed and can change after
     * creation.
     */
    data class PriceRange(
        val priceLowerBound: BigDecimal,
        val priceUpperBound: BigDecimal,
        var priceLowerBoundInput: String,
        var priceUpperBoundInput: String
    ) : ProductFilterWrapper(2)

    /**
     * When there are more than a certain amount of series to show in the main filter,
     * we will simply show a 'show more' button to push them to the full list.
     */
    @StabilityInferred(parameters = 1)
    class ShowMoreGroup : ProductFilterWrapper(3)

    companion object {
        /**
         * Declared here but not read by any code in these files.
         */
        const val typeBits = 8
    }

}
