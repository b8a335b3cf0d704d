/*
 * Hands out MMKV stores through a lazy singleton whose init sets up MMKV with the application
 * instance before either getter can run; getUserStore opens the store with the mmkvByUserName ID.
 */
package com.welbenia.common.mmkv

import com.welbenia.common.mvvm.BaseApplication
import com.tencent.mmkv.MMKV

class PMMKV private constructor() {

    companion object {
        @JvmStatic
        val instance: PMMKV by lazy { PMMKV() }

        // 用户存储的 ID
        const val mmkvByUserName: String = "mmkv_by_user"

        // 协议参数key
        const val agreeParamsKey:String="params_agree"
    }

    init {
        MMKV.initialize(BaseApplication.INSTANCE)
    }

    fun getDefaultStore(): MMKV? =
        MMKV.defaultMMKV()

    fun getUserStore(): MMKV? =
        MMKV.mmkvWithID(mmkvByUserName)
}
