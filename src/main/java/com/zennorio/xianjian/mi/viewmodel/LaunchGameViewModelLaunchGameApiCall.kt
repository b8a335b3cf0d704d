package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.bean.GameResourceInfo
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

/**
 * Returns the game resource result that launchGameResourceBlock produces, run through coroutineScope.
 */
suspend fun launchGameResourceApiCall(): ResponseResult<GameResourceInfo> = coroutineScope { launchGameResourceBlock() }
