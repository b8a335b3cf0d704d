package e.d.a.ui

import timber.log.Timber
import java.io.IOException

// 执行 block，出现 IO 异常时记录日志并返回 null
inline fun <T> runLoggingIo(block: () -> T): T? =
    try {
        // Only IOException is caught; a null result can mean either an IO failure or a null
        // returned by the block.
        block()
    } catch (e: IOException) {
        Timber.e(e)
        null
    }
