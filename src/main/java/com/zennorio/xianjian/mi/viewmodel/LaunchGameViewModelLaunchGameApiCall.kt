package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.bean.GameResourceInfo
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import j.b.l3

/**
 * Returns the game resource result that launchGameResourceBlock produces, run through l3.e.
 */
suspend fun launchGameResourceApiCall(): ResponseResult<GameResourceInfo> = l3.e { launchGameResourceBlock() }
