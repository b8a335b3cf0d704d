/*
 * Application.init starts a time query against the Aliyun NTP host on the IO scheduler and logs
 * success or failure. The read helpers return g_2.i() whenever g_2.h() is true. Otherwise they
 * fall back to the system clock, to -1 or to null.
 */
package e.d.a.ui

import android.app.Application
import e.g.a.a.g_2
import e.g.a.a.h_2
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Date

/** 阿里云 NTP 服务器 */
const val ntpAliyunHost = "ntp.aliyun.com"
/** Google 公共 NTP */
const val ntpGoogleHost = "time.google.com"
/** 东北大学公共 NTP */
const val ntpNeuHost = "ntp.neu.edu.cn"

fun Application.init() {
    h_2
        .z()
        .E("ntp.aliyun.com")
        .subscribeOn(Schedulers.io())
        .subscribe({ date ->
            logInitSuccess(date)
        }, { throwable ->
            logInitFailure(throwable)
        })
}

private fun logInitSuccess(date: Date) {
    Timber.d("TrueTime was initialized and we have a time: $date")
}

private fun logInitFailure(throwable: Throwable) {
    Timber.d("TrueTime was failed,error: $throwable")
}

/**
 * 获取准确的时间(如果开启则为时间源,否则通过系统获取)
 *
 * @return java.util.Date
 */
fun currentDate():Date{
    return if (g_2.h()) g_2.i() else Date(System.currentTimeMillis())
}

fun currentMillis():Long{
    return if(g_2.h()) g_2.i().time else System.currentTimeMillis()
}

/**
 * Returns -1 instead of the system clock, so callers can tell that g_2.h() was false.
 */
fun trueMillisOrNegative():Long{
    return if(g_2.h()) g_2.i().time else -1L
}

fun trueDateOrNull():Date?{
    return if(g_2.h()) g_2.i() else null
}
