/*
 * Holds two mutable ints; changing them alters the equals and hashCode results.
 */
package com.zennorio.xianjian.mi.bean

data class QueueEvent(var queue: Int, var queueLength: Int)
