package com.torlanix.data.model.newo2o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LocationListDataList() : Parcelable
