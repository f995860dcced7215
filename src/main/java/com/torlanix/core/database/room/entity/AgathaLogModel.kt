package com.torlanix.core.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.torlanix.core.database.room.typeconverter.AgathaEventDataListConverter
import com.torlanix.core.model.AgathaEventData

// platform 欄位預設值為 Android
@Entity
data class AgathaLogModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val metaId: String,
    val event: String,
    val timestamp: Long,
    @TypeConverters(AgathaEventDataListConverter::class)
    val data: List<AgathaEventData>?,

    val lang: String,
    val appVersionSha: String,
    val appVersion: String,
    val shopId: String,
    val market: String,
    val env: String,
    val guid: String?,
    val userId: String?,
    val osVersion: String,
    val deviceName: String,

    val platform: String = "Android",
)
