/*
 * Drives a coupon transfer screen. The host first seeds the ticket and coupon ids through
 * loadTicket and loads the country list. The user then picks a country, and submit checks the
 * phone number before transfer is called. State is published as ticket info, countries and a
 * loading flag around each network call, and results go out as one-shot events. The chosen country
 * exists only as the isSelected flag inside the countries list, so submit and transfer both read
 * it from there. Thrown errors go to ApiErrorHandler rather than becoming events.
 */
package com.torlanix.module.coupon.uiv2.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketButton
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketButtonStyle
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo
import com.torlanix.module.coupon.uiv2.transfer.data.CountryCode
import com.torlanix.module.coupon.uiv2.transfer.data.CouponTransferEvent
import kotlinx.coroutines.launch

class CouponTransferViewModel(
    val repo: CouponTransferRepo
) : ViewModel() {

    private val ticketInfoLiveData = MutableLiveData<CouponTicketViewInfo>()
    val ticketInfo: LiveData<CouponTicketViewInfo> = ticketInfoLiveData

    private val countriesLiveData = MutableLiveData<List<CountryCode>>(emptyList())
    val countries: LiveData<List<CountryCode>> = countriesLiveData

    private val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLiveData

    private val eventLiveData = SingleLiveEvent<CouponTransferEvent>()
    val event: LiveData<CouponTransferEvent> = eventLiveData

    /**
     * Set only by loadTicket; transfer does nothing while either id is null.
     */
    private var couponId: Long? = null
    private var couponSlaveId: Long? = null

    fun loadTicket(ticketInfo: CouponTicketViewInfo, couponId: Long?, couponSlaveId: Long?) {
        this.couponId = couponId
        this.couponSlaveId = couponSlaveId
        // Keeps the given ticket but swaps its button for an empty-text Gone button, so the ticket
        // is shown here without a button.
        ticketInfoLiveData.value =
            ticketInfo.copy(button = CouponTicketButton("", CouponTicketButtonStyle.Gone))
    }

    fun fetchPhoneCountryCode() {
        viewModelScope.launch {
            try {
                // This locale value is compared with each aliasCode to preselect a country. If
                // none match, nothing is selected, and submit reports OnPhoneEmpty until the user
                // picks one.
                val ipCountry = repo.getLocale()
                val countryDataList = repo.getCountryProfileList()
                val countries = mutableListOf<CountryCode>()

                // Null fields become empty strings. showCode joins the alias and dial code:
                // aliasCode "AB" with countryCode "12" gives "AB+12", and a null aliasCode gives
                // "+12".
                countryDataList.forEach { country ->
                    countries.add(
                        CountryCode(
                            id = country.id,
                            showCode = "${country.aliasCode ?: ""}+${country.countryCode ?: ""}",
                            code = country.aliasCode ?: "",
                            engName = country.englishName.orEmpty(),
                            name = country.name.orEmpty(),
                            countryCode = country.countryCode ?: "",
                            isSelected = country.aliasCode?.equals(ipCountry, ignoreCase = true) ?: false
                        )
                    )
                }

                countriesLiveData.value = countries

            } catch (ex: Throwable) {
                ApiErrorHandler.handleError(ex)
            }
        }
    }

    fun selectCountry(selected: CountryCode) {
        // Rebuilds the list so every entry whose name equals the chosen one is flagged and all
        // others are cleared; matching is by name, not id.
        val newList = countries.value?.map { countryCode ->
            countryCode.copy(isSelected = countryCode.name == selected.name)
        }.orEmpty()
        countriesLiveData.value = newList
    }

    fun submit(phoneNumber: String) {
        val selectedCountry = countries.value?.find { it.isSelected }
        // No selected country and an empty number both lead to the same OnPhoneEmpty event, with
        // no network call.
        if (selectedCountry == null || phoneNumber.isEmpty()) {
            eventLiveData.value = CouponTransferEvent.OnPhoneEmpty
            return
        }

        // Cleared in finally, so the flag resets after a handled code or a thrown exception alike.
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                // The alias code is uppercased for this check, while transfer sends
                // selectedCountry.code as stored.
                val result = repo.checkPhoneNumber(
                    countryCode = selectedCountry.code.uppercase(),
                    cellPhone = phoneNumber
                )
                when (result.returnCode) {
                    "API3701" -> {
                        // With more than one country the confirm event carries the dial code. With
                        // one entry or none it carries "", so a single-country list confirms with
                        // the phone number alone.
                        eventLiveData.value = if ((countries.value?.size ?: 0) > 1) {
                            CouponTransferEvent.TransferDoubleConfirm(
                                selectedCountry.countryCode,
                                phoneNumber
                            )
                        } else {
                            CouponTransferEvent.TransferDoubleConfirm(
                                "",
                                phoneNumber
                            )
                        }
                    }
                    "API3702" -> {
                        eventLiveData.value = CouponTransferEvent.OnPhoneFormatError
                    }
                    else -> {
                        // Other codes emit OnPhoneCheckError only when the response has a message;
                        // a null message emits nothing.
                        result.message?.let { eventLiveData.value = CouponTransferEvent.OnPhoneCheckError(it) }
                    }
                }
            } catch (ex: Throwable) {
                ApiErrorHandler.handleError(ex)
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    fun transfer(phoneNumber: String) {
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val selectedCountry = countries.value?.find { it.isSelected }
                val couponId = couponId
                val couponSlaveId = couponSlaveId
                // Returning here skips the call and emits no event, though finally still clears
                // loading.
                if (couponId == null || couponSlaveId == null || selectedCountry == null) return@launch

                val transferResult = repo.transferCoupon(couponId = couponId, slaveId = couponSlaveId, cellPhone = phoneNumber, alisaCode = selectedCountry.code)
                val returnCode = ReturnCodeType.from(transferResult.returnCode)!!
                // API0001 reports success and API0004 an invalid coupon. Every other code becomes
                // OnTransferError, with a null message sent as "".
                when (returnCode) {
                    ReturnCodeType.API0001 -> {
                        eventLiveData.value = CouponTransferEvent.OnTransferSuccess
                    }
                    ReturnCodeType.API0004 -> {
                        eventLiveData.value = CouponTransferEvent.OnTransferCouponInvalidError(
                            transferResult.message.orEmpty()
                        )
                    }
                    else -> {
                        eventLiveData.value = CouponTransferEvent.OnTransferError(transferResult.message.orEmpty())
                    }
                }
            } catch (ex: Throwable) {
                ApiErrorHandler.handleError(ex)
            } finally {
                loadingLiveData.value = false
            }
        }
    }
}
