/*
 * Carries one scan result, mapped from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys are capitalized, and online and offline info are both nullable.
 */
@Parcelize
data class ScanResultData(
  @SerializedName("InternationalCode")
  val internationalCode: String,
  @SerializedName("ChannelType")
  val channelType: ChannelType,
  @SerializedName("OnlineInfo")
  val onlineInfo: OnlineInfo?,
  @SerializedName("OfflineInfo")
  val offlineInfo: OfflineInfo?,
) : Parcelable
