/*
 * Carries a queue value and a queue length as one mutable event.
 */
package com.zennorio.xianjian.mi.bean.event

data class QueueEvent(var queue: Int, var queueLength: Int)
