package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.data.TorlaNixWSConfig

/**
 * The customer service question form (route QuestionInsert: the question list notify message,
 * customer service, the member zone list); the question type, when the route gives one, goes along
 * as a query parameter.
 */
class QuestionInsertFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getQuestionInsertUrl() +
        QuestionInsertFragmentArgs.fromBundle(args).type?.let { "&type=$it" }.orEmpty()
}
