/*
 * Runs the phone verification screen. It loads the shop's country list, keeps the chosen country
 * in the repository and checks a phone number in two steps: the number is validated first, and a
 * verification code is sent only when validation returns "API3701". Results reach the UI through
 * three event holders, exposed as read-only LiveData: the country list, a success event with the
 * phone and the stored country's codes and id, and an error event with a message. Both network
 * flows run in viewModelScope. The country saved through saveCountry before checkPhoneNumberValid
 * decides the country fields of the success event.
 */
package com.torlanix.memberzone.membersetting.phoneverify

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.login.CountryProfile
import kotlinx.coroutines.launch

class MemberSettingVerifyPhoneViewModel(
    val repo: MemberSettingVerifyPhoneRepo,
) : ViewModel() {

    /**
     * Reading this delegate in the initializer below creates the holder during construction, so
     * the lazy delegate does not put off its creation.
     */
    private val countryListEvent by lazy { createCountryListEvent() }
    private val countryList: LiveData<List<CountryProfile>> = countryListEvent

    private val phoneCheckSuccessEvent by lazy { createPhoneCheckSuccessEvent() }
    private val phoneCheckSuccess: LiveData<Event.PhoneCheckSuccess> = phoneCheckSuccessEvent

    private val phoneNumberErrorEvent by lazy { createPhoneNumberErrorEvent() }
    private val phoneNumberError: LiveData<Event.PhoneNumberCheckError> = phoneNumberErrorEvent

    private fun createCountryListEvent() = SingleLiveEvent<List<CountryProfile>>()
    private fun createPhoneCheckSuccessEvent() = SingleLiveEvent<Event.PhoneCheckSuccess>()
    private fun createPhoneNumberErrorEvent() = SingleLiveEvent<Event.PhoneNumberCheckError>()

    /**
     * Returns the last list that was posted, or an empty list if fetchCountryList has not
     * delivered one yet or has failed.
     */
    fun getCountryProfiles(): List<CountryProfile> {
        return countryList.value ?: emptyList()
    }

    fun getCurrentCountry(): CountryProfile? {
        return repo.countryProfile
    }

    fun saveCountry(country: CountryProfile?) {
        repo.countryProfile = country
    }

    /**
     * Runs only after validation succeeds. Both success codes build the same event from the
     * repository's current country and differ only in isSmsOutOfLimit. With no stored country, the
     * codes become empty strings and the id becomes 0.
     */
    private suspend fun sendVerifyCode(phone: String) {
        val result = repo.sendVerifyCode(phone)
        // A null result falls to the else branch and posts an error whose message is empty.
        when (result?.ReturnCode) {
            "API3031" -> {
                val profile = repo.countryProfile
                phoneCheckSuccessEvent.value = Event.PhoneCheckSuccess(
                    phone = phone,
                    countryCode = profile?.countryCode ?: "",
                    aliasCode = profile?.aliasCode ?: "",
                    countryProfileId = profile?.id ?: 0,
                    isSmsOutOfLimit = false
                )
            }

            // The code counts as sent, but the SMS limit has been reached
            "API3034" -> {
                val profile = repo.countryProfile
                phoneCheckSuccessEvent.value = Event.PhoneCheckSuccess(
                    phone = phone,
                    countryCode = profile?.countryCode ?: "",
                    aliasCode = profile?.aliasCode ?: "",
                    countryProfileId = profile?.id ?: 0,
                    isSmsOutOfLimit = true
                )
            }

            else -> phoneNumberErrorEvent.value = Event.PhoneNumberCheckError(
                message = result?.Message ?: ""
            )
        }
    }

    /**
     * Exceptions from either repository call are caught below, including those thrown inside
     * sendVerifyCode.
     */
    fun checkPhoneNumberValid(phone: String) {
        viewModelScope.launch {
            try {
                val result = repo.checkPhoneNumberValid(phone)
                when (result?.returnCode) {
                    // A valid number goes on to receive a verification code
                    "API3701" -> sendVerifyCode(phone)
                    "API3702" -> phoneNumberErrorEvent.value = Event.PhoneNumberCheckError(
                        message = result.message ?: ""
                    )

                    else -> phoneNumberErrorEvent.value =
                        Event.PhoneNumberCheckError(message = result?.message ?: "")
                }

            } catch (t: Throwable) {
                // Thrown failures go to the shared handler, and an error event with an empty message is posted.
                ApiErrorHandler.handleError(t)
                phoneNumberErrorEvent.value = Event.PhoneNumberCheckError()
            }
        }
    }

    fun fetchCountryList() {
        // On failure the list holder keeps its old value, so getCountryProfiles keeps returning
        // the previous or empty list.
        viewModelScope.launch {
            try {
                // The countries the shop accepts phone numbers from.
                countryListEvent.value = repo.getCountryList(NyConfigV2.getShopId())
            } catch (t: Throwable) {
                ApiErrorHandler.handleError(t)
            }
        }
    }

    /**
     * These getters expose the holders only as LiveData, so only this class posts values.
     */
    fun getCountryListLiveData(): LiveData<List<CountryProfile>> = countryList

    fun getPhoneCheckSuccessLiveData(): LiveData<Event.PhoneCheckSuccess> = phoneCheckSuccess

    fun getPhoneNumberErrorLiveData(): LiveData<Event.PhoneNumberCheckError> = phoneNumberError

    /**
     * The nested data classes do not extend Event, so Event only groups them under one name.
     */
    sealed class Event {
        data class PhoneCheckSuccess(
            val phone: String,
            val countryCode: String,
            val aliasCode: String,
            val countryProfileId: Int,
            val isSmsOutOfLimit: Boolean
        )

        data class PhoneNumberCheckError(
            val message: String = ""
        )
    }
}
