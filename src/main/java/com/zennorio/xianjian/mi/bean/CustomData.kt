/*
 * Holds string metadata read from JSON; @SerializedName maps dotted keys such as "weiling.traceId"
 * to plain Kotlin properties.
 */
package com.zennorio.xianjian.mi.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-argument constructor,
 * and keys absent from the JSON stay empty.
 */
data class CustomData(

		@SerializedName("weiling.sessionId")
		val weilingSessionId: String = "",

		@SerializedName("weiling.provider")
		val weilingProvider: String = "",

		@SerializedName("weiling.sdkMsg")
		val weilingSdkMsg: String = "",

		@SerializedName("weiling.gsId")
		val weilingGsId: String = "",

		@SerializedName("weiling.traceId")
		val weilingTraceId: String = "",

		@SerializedName("weiling.nodeId")
		val weilingNodeId: String = "",

		@SerializedName("vendorMsg")
		val vendorMsg: String = "",

		@SerializedName("weiling.recordid")
		val weilingRecordId: String = "",

		@SerializedName("vendorCode")
		val vendorCode: String = ""
)
