/*
 * Tags each customer service row with a view type and its data: Service carries a CustomerService
 * with type 1, and QuestionInsert carries Unit with type 2.
 */
package com.torlanix.shopinformation.customerservice

import com.torlanix.data.model.shopintroduction.CustomerService

sealed class CustomerServiceWrapper<T>(
    val viewType: Int,
    open val data: T
) {
    companion object {
        private const val TypeService = 1
        private const val TypeQuestionInsert = 2
    }
    class Service(override val data: CustomerService) : CustomerServiceWrapper<CustomerService>(TypeService, data)
    class QuestionInsert : CustomerServiceWrapper<Unit>(TypeQuestionInsert, Unit)
}
