/*
 * Wildcard XPath step: evaluate returns an empty list when b() is true, otherwise Trees.a.f
 * applied to the tree.
 */
package org.antlr.v4.kotlinruntime.tree.xpath

import org.antlr.v4.kotlinruntime.tree.ParseTree
import org.antlr.v4.kotlinruntime.tree.Trees

class XPathWildcardAnywhereElement : XPathElement("*") {
    override fun evaluate(t: ParseTree): Collection<ParseTree> {
        return if (b()) emptyList() else Trees.a.f(t)
    }
}
