/*
 * Evaluates JMESPath rules over kotlinx.serialization JSON trees with a runtime whose function
 * registry is the default set plus many custom functions. The registry, the configuration and the
 * runtime are built once, when the instance is constructed, in field order, and every evaluation
 * shares them. Each call compiles the rule, searches the input and maps a null input, a null
 * compiled expression or a null search result to JsonNull. The suspending path does this work on
 * the dispatcher returned by dispatcher(), while syncEvaluate does it on the caller's thread.
 */
package com.quasatra.app.morpheus.jmespath.parser

import com.quasatra.app.morpheus.jmespath.extension.AbsDiffFunction
import com.quasatra.app.morpheus.jmespath.extension.AddFunction
import com.quasatra.app.morpheus.jmespath.extension.CapitalizeFunction
import com.quasatra.app.morpheus.jmespath.extension.CaseFunction
import com.quasatra.app.morpheus.jmespath.extension.ClampFunction
import com.quasatra.app.morpheus.jmespath.extension.ConcatFunction
import com.quasatra.app.morpheus.jmespath.extension.DeepMergeFunction
import com.quasatra.app.morpheus.jmespath.extension.DifferenceFunction
import com.quasatra.app.morpheus.jmespath.extension.DistinctFunction
import com.quasatra.app.morpheus.jmespath.extension.DivideFunction
import com.quasatra.app.morpheus.jmespath.extension.GcdFunction
import com.quasatra.app.morpheus.jmespath.extension.IfFunction
import com.quasatra.app.morpheus.jmespath.extension.IntersectionFunction
import com.quasatra.app.morpheus.jmespath.extension.IsArrayFunction
import com.quasatra.app.morpheus.jmespath.extension.IsBooleanFunction
import com.quasatra.app.morpheus.jmespath.extension.IsEvenFunction
import com.quasatra.app.morpheus.jmespath.extension.IsNullFunction
import com.quasatra.app.morpheus.jmespath.extension.IsNumberFunction
import com.quasatra.app.morpheus.jmespath.extension.IsObjectFunction
import com.quasatra.app.morpheus.jmespath.extension.IsOddFunction
import com.quasatra.app.morpheus.jmespath.extension.IsPrimeFunction
import com.quasatra.app.morpheus.jmespath.extension.IsStringFunction
import com.quasatra.app.morpheus.jmespath.extension.LcmFunction
import com.quasatra.app.morpheus.jmespath.extension.MatchFunction
import com.quasatra.app.morpheus.jmespath.extension.ModFunction
import com.quasatra.app.morpheus.jmespath.extension.MultiplyFunction
import com.quasatra.app.morpheus.jmespath.extension.NowFunction
import com.quasatra.app.morpheus.jmespath.extension.PowFunction
import com.quasatra.app.morpheus.jmespath.extension.ReplaceFunction
import com.quasatra.app.morpheus.jmespath.extension.ReplaceRegexFunction
import com.quasatra.app.morpheus.jmespath.extension.RoundFunction
import com.quasatra.app.morpheus.jmespath.extension.SignFunction
import com.quasatra.app.morpheus.jmespath.extension.SplitFunction
import com.quasatra.app.morpheus.jmespath.extension.SqrtFunction
import com.quasatra.app.morpheus.jmespath.extension.SubstringFunction
import com.quasatra.app.morpheus.jmespath.extension.SubtractFunction
import com.quasatra.app.morpheus.jmespath.extension.TimestampFunction
import com.quasatra.app.morpheus.jmespath.extension.ToBooleanFunction
import com.quasatra.app.morpheus.jmespath.extension.ToChineseDateFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerActivityFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerCategoryFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerChildListFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerNavMenuFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerProductBadgeFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerShoppingCartPriceFunction
import com.quasatra.app.morpheus.jmespath.extension.ToCustomerStaffBoardConditionsFunction
import com.quasatra.app.morpheus.jmespath.extension.ToDateFunction
import com.quasatra.app.morpheus.jmespath.extension.ToEntriesMapFunction
import com.quasatra.app.morpheus.jmespath.extension.ToFindIndexArrFunction
import com.quasatra.app.morpheus.jmespath.extension.ToFindSpecifyInStringArrFunction
import com.quasatra.app.morpheus.jmespath.extension.ToFlattenObjectFunction
import com.quasatra.app.morpheus.jmespath.extension.ToGetIsComingSoonFunction
import com.quasatra.app.morpheus.jmespath.extension.ToIndexArrFunction
import com.quasatra.app.morpheus.jmespath.extension.ToIndexOfFunction
import com.quasatra.app.morpheus.jmespath.extension.ToInsertAllObjectFunction
import com.quasatra.app.morpheus.jmespath.extension.ToLowerFunction
import com.quasatra.app.morpheus.jmespath.extension.ToMerchantIdMappingFunction
import com.quasatra.app.morpheus.jmespath.extension.ToMergeArrFunction
import com.quasatra.app.morpheus.jmespath.extension.ToNumberCommasFunction
import com.quasatra.app.morpheus.jmespath.extension.ToProductSoldoutLabelFunction
import com.quasatra.app.morpheus.jmespath.extension.ToRemoveFalsyValueFunction
import com.quasatra.app.morpheus.jmespath.extension.ToReplaceDynamicVariableFunction
import com.quasatra.app.morpheus.jmespath.extension.ToSeparateObjectFunction
import com.quasatra.app.morpheus.jmespath.extension.ToSpecialPriceFunction
import com.quasatra.app.morpheus.jmespath.extension.ToSpecialPriceLabelFunction
import com.quasatra.app.morpheus.jmespath.extension.ToSpecialSuggestPriceFunction
import com.quasatra.app.morpheus.jmespath.extension.ToSplitStringFunction
import com.quasatra.app.morpheus.jmespath.extension.ToSplitToggleStringFunction
import com.quasatra.app.morpheus.jmespath.extension.ToTargetListFunction
import com.quasatra.app.morpheus.jmespath.extension.ToToolboxIconFunction
import com.quasatra.app.morpheus.jmespath.extension.ToUpperFunction
import com.quasatra.app.morpheus.jmespath.extension.TrimFunction
import com.quasatra.app.morpheus.jmespath.extension.UnionFunction
import com.quasatra.app.morpheus.nativejmespath.core.Expression
import com.quasatra.app.morpheus.nativejmespath.core.RuntimeConfiguration
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionRegistry
import com.quasatra.app.morpheus.nativejmespath.serialization.KotlinxSerializationRuntime

import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

import unnamed.dispatcher

/**
 * Implements the same JmesPathParser<JsonElement> contract as ChainedJmesPathParser, so an
 * instance fits in that class's parser list. Exceptions from compiling or searching are not caught
 * here, so they reach the caller, where the chain's catch moves on to the next parser.
 */
class NativeJmesPathParser : JmesPathParser<JsonElement> {
    /**
     * The default JMESPath functions extended with the custom ones, so rules compiled by this
     * runtime can call any of them by name. This property must stay above configuration, because
     * Kotlin runs property initializers top to bottom and a forward reference in an initializer
     * does not compile. Each new instance builds its own registry, so constructing parsers
     * repeatedly repeats this work.
     */
    private val customFunctions =
        FunctionRegistry.defaultRegistry()
            .extend(
                ToDateFunction(),
                ToChineseDateFunction(),
                ToNumberCommasFunction(),

                ToTargetListFunction(),
                ToEntriesMapFunction(),
                ToIndexArrFunction(),
                ToMergeArrFunction(),

                ToGetIsComingSoonFunction(),
                ToSpecialPriceFunction(),
                ToSpecialSuggestPriceFunction(),
                ToSpecialPriceLabelFunction(),
                ToCustomerCategoryFunction(),
                ToCustomerActivityFunction(),
                ToCustomerNavMenuFunction(),
                ToFlattenObjectFunction(),
                ToInsertAllObjectFunction(),
                ToSeparateObjectFunction(),
                ToCustomerChildListFunction(),
                ToProductSoldoutLabelFunction(),
                ToCustomerProductBadgeFunction(),
                ToReplaceDynamicVariableFunction(),
                ToToolboxIconFunction(),
                ToCustomerShoppingCartPriceFunction(),
                ToRemoveFalsyValueFunction(),
                ToCustomerStaffBoardConditionsFunction(),
                ToMerchantIdMappingFunction(),
                ToSplitStringFunction(),
                ToSplitToggleStringFunction(),
                ToFindIndexArrFunction(),
                ToFindSpecifyInStringArrFunction(),
                ToIndexOfFunction(),


                AddFunction(),
                SubtractFunction(),
                MultiplyFunction(),
                DivideFunction(),
                ModFunction(),
                PowFunction(),
                SqrtFunction(),
                RoundFunction(),
                GcdFunction(),
                LcmFunction(),
                IsPrimeFunction(),
                SignFunction(),
                ClampFunction(),
                IsEvenFunction(),
                IsOddFunction(),
                AbsDiffFunction(),
                SubstringFunction(),
                ToLowerFunction(),
                ToUpperFunction(),
                TrimFunction(),
                ReplaceFunction(),
                ConcatFunction(),
                CapitalizeFunction(),
                MatchFunction(),
                ReplaceRegexFunction(),
                SplitFunction(),
                NowFunction(),
                TimestampFunction(),
                DeepMergeFunction(),
                DistinctFunction(),
                UnionFunction(),
                IntersectionFunction(),
                DifferenceFunction(),
                ToBooleanFunction(),
                IfFunction(),
                CaseFunction(),
                IsNumberFunction(),
                IsStringFunction(),
                IsBooleanFunction(),
                IsArrayFunction(),
                IsObjectFunction(),
                IsNullFunction()
            )

    /**
     * Binds the extended registry into the runtime configuration; functions missing from
     * customFunctions are not reachable from rules.
     */
    private val configuration = RuntimeConfiguration.Builder().withFunctionRegistry(customFunctions).build()

    /**
     * One runtime per parser instance, created from the configuration above and used by both
     * evaluate and syncEvaluate.
     */
    private val jmespath: KotlinxSerializationRuntime =
        KotlinxSerializationRuntime(configuration)


    override suspend fun cleanup() {

    }

    /**
     * All state is set up by the field initializers, so the instance can evaluate right after
     * construction without any extra step here.
     */
    override suspend fun initialize() {
    }

    /**
     * The declared return type is nullable, but the Elvis chain below always yields a JsonElement,
     * and JsonNull stands in for every missing result.
     */
    override suspend fun evaluate(inputJson: JsonElement?, rule: String?): JsonElement? {
        // withContext suspends the caller until the block finishes on the given dispatcher, and
        // the block's last expression becomes the return value.
        return withContext(dispatcher()) {
            // The rule is compiled again on every call, and the nullable result type is handled by
            // the safe call on the next line.
            val compiledExpression: Expression<JsonElement>? = jmespath.compile(rule)
            // A null input is searched as JsonNull, so rules still run against a JSON value. For
            // example, input {"a":1} with rule "a" gives 1, while a null input with rule "a" gives
            // JsonNull, because a field lookup on null yields null in JMESPath. If compile returns
            // null or search returns Kotlin null, the result is JsonNull as well.
            compiledExpression?.search(inputJson ?: JsonNull) ?: JsonNull
        }
    }

    /**
     * The blocking counterpart of evaluate: it does the same compile-and-search work on the
     * calling thread and never returns null.
     */
    override fun syncEvaluate(
        inputJson: JsonElement?,
        rule: String?,
    ): JsonElement {
        // This must stay in step with evaluate so that both paths give the same result for the
        // same rule and input.
        val compiledExpression: Expression<JsonElement>? = jmespath.compile(rule)
        // Same null mapping as in evaluate: a null input becomes JsonNull before the search, and a
        // null expression or null result becomes JsonNull afterwards.
        return compiledExpression?.search(inputJson ?: JsonNull) ?: JsonNull
    }
}
