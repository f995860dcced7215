/*
 * Drives the membership card management screen. Each user action (bind, unbind, transfer points,
 * set default) runs as a coroutine in viewModelScope: it shows a progress bar, calls
 * MemberCardManagerRepo, posts a one-shot event for the outcome and, on success, reloads the card
 * list through getMemberCardData. The loaded list is cached in a LiveData that transferPoint,
 * getDefaultCard and checkBindResult read back, so those only see cards from the last successful
 * load. Operation settings held by the repo decide which actions validateOperation allows, and
 * they also feed getOperationSetting. Binding success is reported only after the reload finishes,
 * when checkBindResult compares the refreshed list with the repo's last bound card code.
 */
package com.torlanix.memberzone.v3.cardmanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.MarketType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.MembershipCardOperationSettings
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.data.model.memberzone.MembershipCardOperationValidateRule
import kotlinx.coroutines.launch
import java.math.BigDecimal

class MemberCardManagerViewModel(val repo: MemberCardManagerRepo) : ViewModel() {
    /**
     * Each event source is a private SingleLiveEvent created on first access and exposed below
     * only as read-only LiveData, so the view can observe it but not post to it.
     */
    private val progressbarEvent by lazy { SingleLiveEvent<Event.ShowProgressbar>() }
    private val errorMessageEvent by lazy { SingleLiveEvent<Event.ShowErrorMessage>() }
    private val setDefaultSuccessEvent by lazy { SingleLiveEvent<Event.ShowSetDefaultCardSuccessMessage>() }
    private val systemMaintainingEvent by lazy { SingleLiveEvent<Event.ShowSystemMaintainingMessage>() }
    private val backToPreviousPageEvent by lazy { SingleLiveEvent<Event.BackToPreviousPage>() }
    private val storedValueWalletEvent by lazy { SingleLiveEvent<Event.StoredValueWallet>() }
    private val transferSuccessPopupEvent by lazy { SingleLiveEvent<Event.ShowTransferPointSuccessPopup>() }
    private val transferSuccessMessageEvent by lazy { SingleLiveEvent<Event.ShowTransferPointSuccessMessage>() }
    private val transferFailPopupEvent by lazy { SingleLiveEvent<Event.ShowTransferPointFailPopup>() }
    private val bindSuccessPopupEvent by lazy { SingleLiveEvent<Event.ShowBindMemberCardSuccessPopup>() }
    private val bindSuccessMessageEvent by lazy { SingleLiveEvent<Event.ShowBindMemberCardSuccessMessage>() }
    private val bindFailMessageEvent by lazy { SingleLiveEvent<Event.ShowBindMemberCardFailMessage>() }
    private val unbindSuccessPopupEvent by lazy { SingleLiveEvent<Event.ShowMemberCardUnbindSuccessPopup>() }
    private val unbindSuccessMessageEvent by lazy { SingleLiveEvent<Event.ShowMemberCardUnbindSuccessMessage>() }
    private val unbindFailPopupEvent by lazy { SingleLiveEvent<Event.ShowMemberCardUnbindFailPopup>() }
    /**
     * Holds the last non-empty card list, because an empty result from the repo leaves it
     * unchanged.
     */
    private val memberCardListLiveData by lazy { MutableLiveData<List<MemberCardItemWrapper>>() }

    val progressbar: LiveData<Event.ShowProgressbar> get() = progressbarEvent
    val errorMessage: LiveData<Event.ShowErrorMessage> get() = errorMessageEvent
    val showSetDefaultSuccess: LiveData<Event.ShowSetDefaultCardSuccessMessage> get() = setDefaultSuccessEvent
    val systemMaintaining: LiveData<Event.ShowSystemMaintainingMessage> get() = systemMaintainingEvent
    val transferSuccessPopup: LiveData<Event.ShowTransferPointSuccessPopup> get() = transferSuccessPopupEvent
    val transferSuccessMessage: LiveData<Event.ShowTransferPointSuccessMessage> get() = transferSuccessMessageEvent
    val transferFailPopup: LiveData<Event.ShowTransferPointFailPopup> get() = transferFailPopupEvent
    val storedValueWallet: LiveData<Event.StoredValueWallet> get() = storedValueWalletEvent
    val bindMemberCardSuccessPopup: LiveData<Event.ShowBindMemberCardSuccessPopup> get() = bindSuccessPopupEvent
    val bindMemberCardSuccessMessage: LiveData<Event.ShowBindMemberCardSuccessMessage> get() = bindSuccessMessageEvent
    val bindMemberCardFailMessage: LiveData<Event.ShowBindMemberCardFailMessage> get() = bindFailMessageEvent
    val backToPreviousPage: LiveData<Event.BackToPreviousPage> get() = backToPreviousPageEvent
    val unbindSuccessPopup: LiveData<Event.ShowMemberCardUnbindSuccessPopup> get() = unbindSuccessPopupEvent
    val unbindSuccessMessage: LiveData<Event.ShowMemberCardUnbindSuccessMessage> get() = unbindSuccessMessageEvent
    val unbindFailPopup: LiveData<Event.ShowMemberCardUnbindFailPopup> get() = unbindFailPopupEvent

    fun getMemberCardList(): LiveData<List<MemberCardItemWrapper>> = memberCardListLiveData
    /**
     * Looks up the repo's setting for actionType and passes it to validListener when allowed.
     * Binding needs the SuffixMembershipCardCode rule, Remove, TransferPoint, ForgetCardCode and
     * SetDefaultCard pass unconditionally, and Unknown never passes.
     */
    fun validateOperation(
        actionType: MembershipCardOperationType,
        validListener: (MembershipCardOperationSettings.OperationSetting) -> Unit,
        invalidListener: (() -> Unit)? = null
    ) {
        repo.operationSettings?.data?.find { it.operationType == actionType }?.let {
            when (actionType) {
                MembershipCardOperationType.Binding -> {
                    when (it.ruleType) {
                        MembershipCardOperationValidateRule.SuffixMembershipCardCode -> validListener(it)
                        else -> invalidListener?.invoke() ?: LiveDataUtils.postEvent(systemMaintainingEvent)
                    }
                }

                MembershipCardOperationType.Remove,
                MembershipCardOperationType.TransferPoint,
                MembershipCardOperationType.ForgetCardCode,
                MembershipCardOperationType.SetDefaultCard,
                -> validListener(it)

                MembershipCardOperationType.Unknown -> invalidListener?.invoke() ?: LiveDataUtils.postEvent(systemMaintainingEvent)
            }
            // Returning here keeps a matched setting from also reaching the fallback below, which
            // handles a missing settings list or no entry for the type.
            return
        }

        // invalidListener returns Unit, not null, so the elvis branch posts the system maintaining
        // event only when no invalidListener was given.
        invalidListener?.invoke() ?: LiveDataUtils.postEvent(systemMaintainingEvent)
    }

    /**
     * A false result from the repo only hides the progress bar, with no message. An exception
     * becomes an error event carrying e.message, which may be null.
     */
    fun setDefaultMemberCard(membershipCardCode: String) {
        viewModelScope.launch {
            progressbarEvent.postValue(Event.ShowProgressbar(true))
            try {
                if (repo.setDefaultMemberCard(membershipCardCode)) {
                    LiveDataUtils.postEvent(setDefaultSuccessEvent)
                    // getMemberCardData launches its own coroutine with its own progress events,
                    // so this call returns without waiting for the reload.
                    getMemberCardData()
                }
            } catch (e: Exception) {
                errorMessageEvent.postValue(Event.ShowErrorMessage(e.message))
            } finally {
                progressbarEvent.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    fun getCurrentCardCode(): String? {
        return repo.cardLabel
    }

    /**
     * Stores the flag that bindMemberCard passes to isValidCardInput and that getMemberCardData
     * uses as its default argument.
     */
    fun setCarrierCodeEnabled(hasCarrierCode: Boolean) {
        repo.isCardForgotten = hasCarrierCode
    }

    // A card code is enough; in the Taiwan market a carrier code also counts
    private fun isValidCardInput(cardCode: String, hasCarrierCode: Boolean): Boolean {
        // For example, a blank code with hasCarrierCode true is valid only when the market
        // resolves to Tw. In any other market it fails, and bindMemberCard posts the bind fail
        // message without calling the repo.
        return cardCode.isNotBlank() || (MarketType.from(NyConfigV2.getMarket()) == MarketType.Tw && hasCarrierCode)
    }

    fun transferPoint(cardCodeTransferFrom: String, cardCodeTransferTo: String) {
        viewModelScope.launch {
            progressbarEvent.postValue(Event.ShowProgressbar(true))
            try {
                // A null amount from the repo means the transfer failed; any non-null value,
                // including zero, counts as success.
                val transferredPoint: BigDecimal? = repo.transferPoint(cardCodeTransferFrom, cardCodeTransferTo)
                if (transferredPoint == null) {
                    LiveDataUtils.postEvent(transferFailPopupEvent)
                } else {
                    // The destination card is looked up in the list cached before the refresh
                    // below. If the code is not in that list, only the plain success message is
                    // posted, not the popup with the amount.
                    val cardTransferTo = memberCardListLiveData.value?.find { it.cardCode == cardCodeTransferTo }
                    if (cardTransferTo != null) {
                        transferSuccessPopupEvent.postValue(
                            Event.ShowTransferPointSuccessPopup(transferredPoint, cardTransferTo)
                        )
                    } else {
                        LiveDataUtils.postEvent(transferSuccessMessageEvent)
                    }
                    getMemberCardData()
                }
            } catch (e: Exception) {
                errorMessageEvent.postValue(Event.ShowErrorMessage(e.message))
            } finally {
                progressbarEvent.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    fun unbindMemberCard(card: MemberCardItemWrapper) {
        viewModelScope.launch {
            progressbarEvent.postValue(Event.ShowProgressbar(true))
            try {
                if (repo.unbindMemberCard(card.cardCode)) {
                    // The popup carries the card object passed in, so the view has it regardless
                    // of what the following reload returns.
                    unbindSuccessPopupEvent.postValue(Event.ShowMemberCardUnbindSuccessPopup(card))
                    getMemberCardData()
                } else {
                    LiveDataUtils.postEvent(unbindFailPopupEvent)
                }
            } catch (e: Exception) {
                errorMessageEvent.postValue(Event.ShowErrorMessage(e.message))
            } finally {
                progressbarEvent.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    fun unbindMemberCardAndTransferPoint(card: MemberCardItemWrapper) {
        viewModelScope.launch {
            progressbarEvent.postValue(Event.ShowProgressbar(true))
            try {
                // Points go to the default card before the card is removed
                val defaultCardCode = getDefaultCard()?.cardCode
                // With no default card in the cached list, the transfer is skipped and the card is
                // unbound directly. A failed transfer stops here and leaves the card bound.
                if (defaultCardCode != null && repo.transferPoint(card.cardCode, defaultCardCode) == null) {
                    LiveDataUtils.postEvent(transferFailPopupEvent)
                } else if (repo.unbindMemberCard(card.cardCode)) {
                    LiveDataUtils.postEvent(unbindSuccessMessageEvent)
                    getMemberCardData()
                } else {
                    LiveDataUtils.postEvent(unbindFailPopupEvent)
                }
            } catch (e: Exception) {
                errorMessageEvent.postValue(Event.ShowErrorMessage(e.message))
            } finally {
                progressbarEvent.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    fun bindMemberCard(memberShipCard: String) {
        viewModelScope.launch {
            progressbarEvent.postValue(Event.ShowProgressbar(true))
            try {
                // The && short-circuits, so invalid input never reaches the repo. A successful
                // bind posts nothing here; checkBindResult reports it once the reload completes.
                if (isValidCardInput(memberShipCard, repo.isCardForgotten) && repo.bindMemberCard(memberShipCard)) {
                    getMemberCardData()
                } else {
                    LiveDataUtils.postEvent(bindFailMessageEvent)
                }
            } catch (e: Exception) {
                // Unlike the other actions, an exception here shows the bind fail message rather
                // than the exception text.
                LiveDataUtils.postEvent(bindFailMessageEvent)
            } finally {
                progressbarEvent.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    // Shows the result of the last binding once, then forgets the bound card code
    private fun checkBindResult() {
        // Runs only while the repo still holds a bound card code, and a missing Binding setting
        // counts as disabled. The code is cleared even when nothing is shown, so later reloads do
        // not repeat the message.
        repo.cardCode?.let { lastBoundCard ->
            if (getOperationSetting(MembershipCardOperationType.Binding)?.isEnabled() ?: false) {
                val card = memberCardListLiveData.value?.find { c -> c.cardCode == lastBoundCard }
                // The popup needs the card to be present in the freshly loaded list with
                // shouldShowBindSuccessPopup set; otherwise the plain success message is posted
                // instead.
                if (card != null && card.shouldShowBindSuccessPopup) {
                    bindSuccessPopupEvent.postValue(Event.ShowBindMemberCardSuccessPopup(card))
                } else {
                    LiveDataUtils.postEvent(bindSuccessMessageEvent)
                }
            }
            repo.clearCardCode()
        }
    }

    /**
     * Reads the cached list, so it returns null before the first successful load or when no card
     * is flagged as default. If several cards are flagged, the first one in list order wins.
     */
    fun getDefaultCard(): MemberCardItemWrapper? = memberCardListLiveData.value?.find { it.isDefault }

    fun showStoredValueWallet(cardCode: String) {
        storedValueWalletEvent.postValue(Event.StoredValueWallet(cardCode))
    }

    /**
     * Converts the repo's setting into a wrapper with non-null defaults: Unknown rule, empty
     * strings, popup disabled and an empty column list. Returns null when settings are missing or
     * have no entry for the type.
     */
    fun getOperationSetting(type: MembershipCardOperationType): MemberCardOperationWrapper? {
        repo.operationSettings?.data?.find { it.operationType == type }?.let {
            // Custom columns are sorted with OperationSettingsPriorityComparator before mapping,
            // so the wrapper's list is already in display priority order.
            return MemberCardOperationWrapper(
                operationType = type,
                ruleType = it.ruleType ?: MembershipCardOperationValidateRule.Unknown,
                ruleTypeValue = it.ruleTypeValue.orEmpty(),
                operationHint = it.operationHint.orEmpty(),
                enablePointsTransferPopup = it.enablePointsTransferPopup ?: false,
                customColumns =
                it.customColumns?.sortedWith(OperationSettingsPriorityComparator())?.map { column ->
                    MemberCardOperationWrapper.CustomColumn(
                        columnName = column.columnName,
                        value = column.value,
                    )
                }.orEmpty(),
            )
        }

        return null
    }

    /**
     * The default argument reads the repo's current flag, so a call without arguments leaves it
     * unchanged. The flag is stored before the coroutine starts, so it is already set when the
     * repo loads the list.
     */
    fun getMemberCardData(hasCarrierCode: Boolean = repo.isCardForgotten) {
        repo.isCardForgotten = hasCarrierCode
        viewModelScope.launch {
            progressbarEvent.postValue(Event.ShowProgressbar(true))
            try {
                val cards = repo.getMemberCardList()
                if (cards.isEmpty()) {
                    // An empty list sends the user back instead of replacing the cached list,
                    // which keeps its previous cards.
                    LiveDataUtils.postEvent(backToPreviousPageEvent)
                } else {
                    // Uses setValue rather than postValue. viewModelScope runs on the main thread,
                    // and the synchronous update lets checkBindResult see the new list on the next
                    // line.
                    memberCardListLiveData.value = cards
                    checkBindResult()
                }
            } catch (e: Exception) {
                errorMessageEvent.postValue(Event.ShowErrorMessage(e.message))
            } finally {
                progressbarEvent.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    /**
     * Groups the event payload types. None of the nested types extends Event, so the class serves
     * only as a namespace.
     */
    abstract class Event {
        object BackToPreviousPage

        object ShowBindMemberCardFailMessage

        object ShowBindMemberCardSuccessMessage

        data class ShowBindMemberCardSuccessPopup(val lastBoundCard: MemberCardItemWrapper)

        /**
         * shouldGoBack defaults to false, and every ShowErrorMessage posted in this class leaves
         * it at that default.
         */
        data class ShowErrorMessage(val message: String? = null, val shouldGoBack: Boolean = false)

        object ShowMemberCardUnbindFailPopup

        object ShowMemberCardUnbindSuccessMessage

        data class ShowMemberCardUnbindSuccessPopup(val unboundCard: MemberCardItemWrapper)

        /**
         * Posted with true at the start of each coroutine and with false in its finally block, so
         * the bar is hidden after success, failure and exception alike.
         */
        data class ShowProgressbar(val shouldShow: Boolean)

        object ShowSetDefaultCardSuccessMessage

        object ShowSystemMaintainingMessage

        object ShowTransferPointFailPopup

        object ShowTransferPointSuccessMessage

        /**
         * Carries the amount returned by the repo and the destination card taken from the list
         * cached before the refresh.
         */
        data class ShowTransferPointSuccessPopup(
            val transferPoint: BigDecimal,
            val cardTransferTo: MemberCardItemWrapper,
        )

        data class StoredValueWallet(val cardCode: String)
    }
}
