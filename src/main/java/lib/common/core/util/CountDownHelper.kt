package lib.common.core.util

import android.os.CountDownTimer

/**
 * A restartable countdown on the main thread: a tick every step with the milliseconds left, then
 * onFinish; cancel() stops it without onFinish.
 */
class CountDownHelper {
    private var timer: CountDownTimer? = null

    interface Callback {
        fun onFinish()
        fun onTick(lastTime: Int)
    }

    fun start(totalMs: Long, stepMs: Long, callback: Callback) {
        cancel()
        timer = object : CountDownTimer(totalMs, stepMs) {
            override fun onTick(millisUntilFinished: Long) = callback.onTick(millisUntilFinished.toInt())

            override fun onFinish() = callback.onFinish()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
