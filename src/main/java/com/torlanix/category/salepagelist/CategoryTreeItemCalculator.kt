/*
 * Turns two GraphQL category trees into CategoryTreeItem trees by recursion. Each overload builds
 * the item for its node and maps the node's children with the overload for the next nesting type,
 * so a whole tree is converted by one call on its top node. Both chains stop at ChildCategory4,
 * whose item always has no children. CMS items carry no count, while search-filter items carry the
 * count of their search category.
 */
package com.torlanix.category.salepagelist

import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.graphql.api.Android_getSalePageCategoryListWithCMSQuery
import com.torlanix.graphql.api.Android_searchFiltersQuery

/** Turns the category tree of Android_getSalePageCategoryListWithCMSQuery (five levels below the top) into CategoryTreeItems. */
class CategoryTreeItemCalculator {
    /**
     * Null children are dropped before the recursion; for example, a node with null id, null name
     * and children [A, null] becomes id 0, an empty name, no count and one child.
     */
    fun convertToCategoryTreeItem(item: Android_getSalePageCategoryListWithCMSQuery.ChildCategory): CategoryTreeItem =
        CategoryTreeItem(item.id ?: 0, item.name.orEmpty(), null, item.childCategories?.filterNotNull()?.map { convertToCategoryTreeItem(it) }.orEmpty())

    fun convertToCategoryTreeItem(item: Android_getSalePageCategoryListWithCMSQuery.ChildCategory1): CategoryTreeItem =
        CategoryTreeItem(item.id ?: 0, item.name.orEmpty(), null, item.childCategories?.filterNotNull()?.map { convertToCategoryTreeItem(it) }.orEmpty())

    fun convertToCategoryTreeItem(item: Android_getSalePageCategoryListWithCMSQuery.ChildCategory2): CategoryTreeItem =
        CategoryTreeItem(item.id ?: 0, item.name.orEmpty(), null, item.childCategories?.filterNotNull()?.map { convertToCategoryTreeItem(it) }.orEmpty())

    fun convertToCategoryTreeItem(item: Android_getSalePageCategoryListWithCMSQuery.ChildCategory3): CategoryTreeItem =
        CategoryTreeItem(item.id ?: 0, item.name.orEmpty(), null, item.childCategories?.filterNotNull()?.map { convertToCategoryTreeItem(it) }.orEmpty())

    /**
     * The deepest CMS level: its item always gets an empty child list.
     */
    fun convertToCategoryTreeItem(item: Android_getSalePageCategoryListWithCMSQuery.ChildCategory4): CategoryTreeItem =
        CategoryTreeItem(item.id ?: 0, item.name.orEmpty(), null, emptyList())

    /** The same for the search filters' category tree (Android_searchFiltersQuery), with each category's product count. */
    fun calculate(item: Android_searchFiltersQuery.Category1): CategoryTreeItem =
        item.searchCategory.let { CategoryTreeItem(it.id, it.name, it.count, item.childCategories.map { child -> calculate(child) }) }

    /**
     * Search-filter nodes keep their data in searchCategory; id, name and count are taken from it
     * as given, without null handling, while the children come from the node itself.
     */
    fun calculate(item: Android_searchFiltersQuery.ChildCategory): CategoryTreeItem =
        item.searchCategory.let { CategoryTreeItem(it.id, it.name, it.count, item.childCategories.map { child -> calculate(child) }) }

    fun calculate(item: Android_searchFiltersQuery.ChildCategory1): CategoryTreeItem =
        item.searchCategory.let { CategoryTreeItem(it.id, it.name, it.count, item.childCategories.map { child -> calculate(child) }) }

    fun calculate(item: Android_searchFiltersQuery.ChildCategory2): CategoryTreeItem =
        item.searchCategory.let { CategoryTreeItem(it.id, it.name, it.count, item.childCategories.map { child -> calculate(child) }) }

    fun calculate(item: Android_searchFiltersQuery.ChildCategory3): CategoryTreeItem =
        item.searchCategory.let { CategoryTreeItem(it.id, it.name, it.count, item.childCategories.map { child -> calculate(child) }) }

    /**
     * The deepest search-filter level: its item always gets an empty child list.
     */
    fun calculate(item: Android_searchFiltersQuery.ChildCategory4): CategoryTreeItem =
        item.searchCategory.let { CategoryTreeItem(it.id, it.name, it.count, emptyList()) }
}
