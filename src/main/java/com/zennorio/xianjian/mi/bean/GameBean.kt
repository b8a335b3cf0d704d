package com.zennorio.xianjian.mi.bean

import com.google.gson.Gson

// Parses with a fresh Gson instance; the receiver is not used.
inline fun <reified T : Any> Gson.fromJson(json: String): T {
    // Only the raw class reaches Gson; type arguments of T are dropped.
    return Gson().fromJson(json, T::class.java)
}
