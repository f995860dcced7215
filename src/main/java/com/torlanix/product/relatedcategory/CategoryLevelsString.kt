package com.torlanix.product.relatedcategory

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.data.bffmodel.salepage.CategoryLevel
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.SalePageListFragmentEntryObj

private const val LEVEL_SEPARATOR = " > "

/** A category's levels from the top one down; without a hierarchy, the category itself. */
private fun RelatedCategory.levels(): List<CategoryLevel> =
    categoryHierarchy?.takeIf { it.isNotEmpty() } ?: listOf(CategoryLevel(categoryId, categoryName, 1))

/** Opens the sale page list of the category [level] names. */
fun navigateToCategoryLevel(context: Context, level: CategoryLevel) {
    NyRouteDestinations.createContentRedirectRoute(SalePageListFragmentEntryObj.key, createSalePageListBundle(level.id))
        .navigate(context)
}

/** A related category's levels as "Top > Sub" text on the product page, each level a link to its sale page list. */
class SpannedCategoryLevelsString(private val context: Context) {

    fun buildCategoryLevels(category: RelatedCategory, salePageId: Int, isMainCategory: Boolean): CharSequence {
        val text = SpannableStringBuilder()
        category.levels().forEachIndexed { index, level ->
            if (index > 0) text.append(LEVEL_SEPARATOR)
            val start = text.length
            text.append(level.name)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = navigateToCategoryLevel(context, level)
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}

/** The same text for the related-category sheet: each level's name carries its id as an annotation. */
class AnnotatedCategoryLevelsString {

    fun build(category: RelatedCategory): AnnotatedString = buildAnnotatedString {
        category.levels().forEachIndexed { index, level ->
            if (index > 0) append(LEVEL_SEPARATOR)
            pushStringAnnotation(CATEGORY_LEVEL_TAG, level.id.toString())
            append(level.name)
            pop()
        }
    }

    private companion object {
        const val CATEGORY_LEVEL_TAG = "categoryLevel"
    }
}
