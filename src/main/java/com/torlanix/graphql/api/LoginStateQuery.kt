/*
 * Describes the variable-free LoginState query, which reads the member's login status through
 * welcomePage.loginMemberStatus.status. With no variables, serializeVariables writes nothing, and
 * adapter() parses the reply into Data.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.LoginStateQuery_ResponseAdapter
import com.torlanix.graphql.api.selections.LoginStateQuerySelections
import com.torlanix.graphql.api.type.WelcomePage

/**
 * A plain class rather than a data class, since Kotlin requires at least one constructor parameter
 * for a data class.
 */
class LoginStateQuery(

) : Query<LoginStateQuery.Data> {
  /**
   * The class has no state, so any two LoginStateQuery instances are equal; hashCode comes from
   * the class alone to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun adapter(): Adapter<Data> = LoginStateQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = LoginStateQuerySelections.__root)
      .build()

  data class Data(
    val welcomePage: LoginStateQuery.WelcomePage?
  ) : Query.Data
  data class WelcomePage(
    val loginMemberStatus: LoginStateQuery.LoginMemberStatus?
  )
  data class LoginMemberStatus(
    val status: String?
  )

  companion object {
    const val OPERATION_ID: String = "210c7ce6ad6c2c2ee3a7f84ccb5753085038c7f2cfce387df4e66752823a7a30"

    val OPERATION_DOCUMENT: String
      get() = "query LoginState { welcomePage { loginMemberStatus { status } } }"

    const val OPERATION_NAME: String = "LoginState"
  }
}
