/*
 * Drives a popup ad's display state. bindData stores the ad and its duration, posts the title, and
 * posts either a close-button event or a countdown event depending on the ad's close type.
 * startCountDownTimer then runs a one-second loop in viewModelScope that posts text sizes and
 * timer text, and finally a finish event. Each event lives in a lazily created SingleLiveEvent,
 * and its LiveData getter and plain getter return the same instance. bindData must run before any
 * other method that reads popupAdWrapper.
 */
package com.torlanix.popupad

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.viewmodel.LiveDataUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for handling popup ad functionality
 */
class PopupAdViewModel : ViewModel() {

    companion object {}
    /**
     * Reading this before bindData throws UninitializedPropertyAccessException.
     */
    lateinit var popupAdWrapper: PopupAdWrapper

    // Countdown timer state
    private var countDownJob: Job? = null
    /**
     * The loop reads and decrements this field directly, so the value survives stopCountDownTimer
     * and a later start resumes from it.
     */
    private var remainingSeconds: Int = 0

    /**
     * Events for popup ad UI
     */
    sealed class Event {
        /**
         * Show close button (manual close mode)
         */
        object ShowCloseButton

        /**
         * Show countdown timer
         */
        object ShowCountDown

        /**
         * Update timer display
         */
        data class UpdateTimer(val time: String)

        /**
         * Countdown finished
         */
        object CountDownTimerFinish

        /**
         * Set countdown text size
         */
        data class SetCountDownTextSize(
            private val timeSize: Float,
            private val secTextSize: Float
        ) {
            fun getTimeSize(): Float = timeSize
            fun getSecTextSize(): Float = secTextSize
        }
    }

    fun getAspectRatio(): Double {
        // Height over width, for example 600 / 400 gives 1.5; a zero width yields Infinity or NaN
        // rather than an exception.
        return popupAdWrapper.imageHeight.toDouble() / popupAdWrapper.imageWidth.toDouble()
    }

    fun getPrimaryText(): String = popupAdWrapper.id
    fun getSecondaryText(): String = popupAdWrapper.title

    fun getCountDownTextSizeLiveData(): LiveData<Event.SetCountDownTextSize> = countDownTextSizeEvent.value
    fun getCloseButtonLiveData(): LiveData<Event.ShowCloseButton> = closeButtonEvent.value
    fun getCountDownLiveData(): LiveData<Event.ShowCountDown> = countDownEvent.value

    fun getTertiaryText(): String = popupAdWrapper.buttonText

    fun getUpdateTimerLiveData(): LiveData<Event.UpdateTimer> = updateTimerEvent.value

    /**
     * SingleLiveEvent instances, created on first use
     */
    private val closeButtonEvent: Lazy<SingleLiveEvent<Event.ShowCloseButton>> = lazy { SingleLiveEvent<Event.ShowCloseButton>() }
    private val countDownEvent: Lazy<SingleLiveEvent<Event.ShowCountDown>> = lazy { SingleLiveEvent<Event.ShowCountDown>() }
    private val updateTimerEvent: Lazy<SingleLiveEvent<Event.UpdateTimer>> = lazy { SingleLiveEvent<Event.UpdateTimer>() }
    private val countDownFinishEvent: Lazy<SingleLiveEvent<Event.CountDownTimerFinish>> = lazy { SingleLiveEvent<Event.CountDownTimerFinish>() }
    private val countDownTextSizeEvent: Lazy<SingleLiveEvent<Event.SetCountDownTextSize>> = lazy { SingleLiveEvent<Event.SetCountDownTextSize>() }
    private val textEvent: Lazy<SingleLiveEvent<String>> = lazy { SingleLiveEvent<String>() }

    fun getCountDownFinishEvent() = countDownFinishEvent.value
    fun getTextEvent() = textEvent.value
    fun getCountDownTextSizeEvent() = countDownTextSizeEvent.value
    fun getCloseButtonEvent() = closeButtonEvent.value
    fun getCountDownEvent() = countDownEvent.value
    fun getUpdateTimerEvent() = updateTimerEvent.value


    /**
     * Bind popup ad data
     */
    fun bindData(data: PopupAdWrapper) {
        this.popupAdWrapper = data
        // Rebinding while a countdown job is running changes the count that the running loop
        // reads.
        this.remainingSeconds = data.displayDuration

        // Set title text
        val titleText = data.title
        getTextEvent().postValue(titleText)

        // Determine close type and show appropriate UI
        val closeType = PopupAdCloseType.from(data.closeType)
        when (closeType) {
            PopupAdCloseType.Manual -> {
                // Show close button
                LiveDataUtils.postEvent(getCloseButtonEvent())
            }
            PopupAdCloseType.CountDown -> {
                // Show countdown timer
                LiveDataUtils.postEvent(getCountDownEvent())
            }
        }
    }

    /**
     * Check if countdown mode is active
     */
    fun isCountDownMode(): Boolean {
        // Any string other than "CountDown" resolves to Manual through the fallback, so this
        // returns false.
        return PopupAdCloseType.from(popupAdWrapper.closeType) == PopupAdCloseType.CountDown
    }

    /**
     * Start countdown timer
     */
    fun startCountDownTimer() {
        if (!isCountDownMode()) {
            return
        }

        // An existing job means a loop has already been launched. launch starts its job
        // immediately, so start() has no effect here and no second loop is created.
        if (countDownJob != null) {
            countDownJob?.start()
            return
        }

        countDownJob = viewModelScope.launch {
            try {
                // With displayDuration 3, this shows 3, 2 and 1 one second apart and then posts
                // finish; 0 is never displayed.
                while (remainingSeconds > 0) {
                    updateCountDownDisplay(remainingSeconds)
                    delay(1000L)
                    remainingSeconds--
                }

                // Countdown finished
                LiveDataUtils.postEvent(getCountDownFinishEvent())
                // This clears countDownJob, so a later start launches a new loop. Because
                // remainingSeconds is 0, that loop posts finish at once.
                stopCountDownTimer()
            } catch (ex: Throwable) {
                // Failures end the countdown without being reported
            }
        }

    }

    /**
     * Stop countdown timer
     */
    fun stopCountDownTimer() {
        countDownJob?.cancel()
        countDownJob = null
    }

    /**
     * Update countdown display
     */
    fun updateCountDownDisplay(sec: Int) {
        // Two-digit values get the smaller sizes, for example 12 gives 10f/6f and 9 gives 18f/9f.
        if (sec >= 10) {
            getCountDownTextSizeEvent().postValue(Event.SetCountDownTextSize(10f, 6f))
        } else {
            getCountDownTextSizeEvent().postValue(Event.SetCountDownTextSize(18f, 9f))
        }

        // Zero or negative input posts only the text size, not the timer text.
        if (sec > 0) {
            getUpdateTimerEvent().postValue(Event.UpdateTimer(sec.toString()))
        }
    }

    fun getCountDownFinishLiveData(): LiveData<Event.CountDownTimerFinish> = countDownFinishEvent.value

    fun getTextLiveData(): LiveData<String> = textEvent.value
}
