package com.zennorio.xianjian.mi.bean.event

/**
 * Asks the in-game top notice to take down every notice it shows.
 */
class RemoveNoticeEvent
