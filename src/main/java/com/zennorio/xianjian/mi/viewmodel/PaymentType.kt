package com.zennorio.xianjian.mi.viewmodel

/**
 * What the user is sent to buy when a game can't start: cloud diamonds or VIP.
 */
enum class PaymentType {
    DB, VIP
}
