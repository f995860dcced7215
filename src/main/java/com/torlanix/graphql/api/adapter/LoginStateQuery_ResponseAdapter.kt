/*
 * Converts the login-state query's JSON response to and from a chain of three nested models: Data
 * holds welcomePage, which holds loginMemberStatus, which holds the status string. Each level's
 * adapter passes its one nested object to the next through obj().nullable(), so a null at any
 * level ends the chain there and leaves the deeper models absent. fromJson loops over matched keys
 * and builds the model when the loop exits. toJson writes one name/value pair and leaves the
 * braces to the caller.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.LoginStateQuery

object LoginStateQuery_ResponseAdapter {
  object Data : Adapter<LoginStateQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("welcomePage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginStateQuery.Data {
      var _welcomePage: LoginStateQuery.WelcomePage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here gives welcomePage = null without calling WelcomePage.fromJson.
          0 -> _welcomePage = WelcomePage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LoginStateQuery.Data(
        welcomePage = _welcomePage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginStateQuery.Data
    ) {
      writer.name("welcomePage")
      // A null welcomePage is written as JSON null, mirroring fromJson.
      WelcomePage.obj().nullable().toJson(writer, customScalarAdapters,
          value.welcomePage)
    }
  }

  object WelcomePage : Adapter<LoginStateQuery.WelcomePage> {
    val RESPONSE_NAMES: List<String> = listOf("loginMemberStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginStateQuery.WelcomePage {
      var _loginMemberStatus: LoginStateQuery.LoginMemberStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As at the level above, a null loginMemberStatus object skips the LoginMemberStatus
          // adapter entirely.
          0 -> _loginMemberStatus = LoginMemberStatus.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LoginStateQuery.WelcomePage(
        loginMemberStatus = _loginMemberStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginStateQuery.WelcomePage
    ) {
      writer.name("loginMemberStatus")
      LoginMemberStatus.obj().nullable().toJson(writer, customScalarAdapters,
          value.loginMemberStatus)
    }
  }

  object LoginMemberStatus : Adapter<LoginStateQuery.LoginMemberStatus> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginStateQuery.LoginMemberStatus {
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // status is kept as a raw string; its values are not checked or mapped here.
          0 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginStateQuery.LoginMemberStatus(
        status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginStateQuery.LoginMemberStatus
    ) {
      writer.name("status")
      // A null status is written as an explicit null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
