/*
 * Sends analytics events through the OneTrack SDK from one process-wide object. Callers get it
 * through instance, call init to create the OneTrack client, and then use trackClick, trackPv,
 * trackView or trackDuration. Each of these names an event and passes its fields to trackEvent,
 * which builds the parameter map and hands it to send. send lays the optional ExtraProvider's
 * pairs over those parameters before tracking. Until init has run, oneTrack is null, so every
 * tracking and privacy call is silently skipped.
 */
package e.d.a.tracking

import android.content.Context
import androidx.collection.ArrayMap
import com.welbenia.common.Constants
import com.welbenia.common.report.Event
import com.xiaomi.onetrack.Configuration
import com.xiaomi.onetrack.OneTrack
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 数据跟踪埋点
 */
class Tracker private constructor() {
    /**
     * Null until init runs; every call made through ?. on it does nothing before then.
     */
    private var oneTrack: OneTrack? = null
    private var extraProvider: ExtraProvider? = null
    /**
     * Lets only the first init call build the OneTrack client.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * 设置初始化时间
     */
    private var startTime : Long?=null

    /**
     * Later calls are ignored, even with a different channel or instance ID, because compareAndSet
     * succeeds only once. The instance ID is applied only when it is non-null. Any rpcType other
     * than ONLINE switches OneTrack into test mode.
     */
    fun init(context: Context, Channel: String, instanceId: String?) {
        if (initialized.compareAndSet(false, true)) {
            oneTrack = OneTrack.createInstance(
                context,
                Configuration.Builder()
                    .setAppId(APP_ID)
                    .setInternational(false)
                    .setMode(OneTrack.Mode.APP)
                    .setChannel(Channel)
                    .setExceptionCatcherEnable(true)
                    .build()
            )
            OneTrack.setDisable(false)
            //传入实例ID时设置
            if (instanceId != null) {
                oneTrack?.setInstanceId(instanceId)
            }
            if (Constants.rpcType != Constants.RpcType.ONLINE) {
                OneTrack.setTestMode(true)
            } else {
                OneTrack.setTestMode(false)
            }
        }
    }

    /**
     * 设置用户是否已接受自定义隐私协议
     *
     * @param enable 是否开启
     */
    fun setPrivacyPolicyAccepted(enable: Boolean) {
        // Before init this call is dropped, not queued.
        oneTrack?.setCustomPrivacyPolicyAccepted(enable)
    }

    fun setExtraProvider(extraProvider: ExtraProvider?) {
        this.extraProvider = extraProvider
    }



    /**
     * Copies the event parameters and then writes the extras over them, so an extra with the same
     * key wins. For example, properties {page_name=home} plus the extra (page_name, shop) send
     * page_name=shop. The merged map is logged at error level and is tracked only if init has run.
     */
    private fun send(eventName: String, properties: Map<String, String>) {
        val args = ArrayMap<String, String>()
        args.putAll(properties)
        extraProvider?.getExtras()?.forEach { extra ->
            args[extra.first] = extra.second
        }
        Timber.e(args.toString())
        oneTrack?.track(eventName, args)
    }

    /*
    * 调用实际埋点sdk
    * duration_time 大于 0 时才写入参数
    * */
    fun trackEvent(
        eventName: String,
        tip: String,
        item_pos: String?,
        items_extra_info: String?,
        pageName: String,
        duration_time: Long = 0
    ) {
        // tip is always sent, even when empty, while the other fields are added only when
        // non-empty. For example, tip=buy, item_pos=null, pageName=home and duration 0 give
        // {tip=buy, page_name=home}.
        val args = ArrayMap<String, String>()
        args["tip"] = tip
        if (!item_pos.isNullOrEmpty()) {
            args["item_pos"] = item_pos
        }
        if (!items_extra_info.isNullOrEmpty()) {
            args["items_extra_info"] = items_extra_info
        }
        if (pageName.isNotEmpty()) {
            args["page_name"] = pageName
        }
        if (duration_time > 0L) {
            args["duration_time"] = duration_time.toString()
        }
        send(eventName, args)
    }


    fun setStartTime(startTime: Long){
        this.startTime = startTime
    }

    /**
     * The empty-string defaults leave item_pos and items_extra_info out of the event unless given.
     * The event name is the enum constant's name.
     */
    fun trackClick(
        tip: String, item_pos: String? = "",
        pageName: String, items_extra_info: String? = ""
    ) {
        trackEvent(
            Event.EVENT_CLICK.name, tip, item_pos, items_extra_info,
            pageName
        )
    }

    /**
     * duration_time is sent only when it is positive, so the default of 0 leaves it out.
     */
    fun trackDuration(
        tip: String, item_pos: String? = "",
        pageName: String, items_extra_info: String? = "", duration_time: Long = 0
    ) {
        trackEvent(
            Event.EVENT_DURATION.name, tip, item_pos, items_extra_info,
            pageName, duration_time
        )
    }




    fun trackPv(
        tip: String, item_pos: String? = "",
        pageName: String, items_extra_info: String? = ""
    ) {
        trackEvent(
            Event.EVENT_PV.name, tip, item_pos, items_extra_info,
            pageName
        )
    }

    fun trackView(
        tip: String, item_pos: String? = "",
        pageName: String, items_extra_info: String? = ""
    ) {
        trackEvent(
            Event.EVENT_VIEW.name, tip, item_pos, items_extra_info,
            pageName
        )
    }

    companion object InstanceHolder {

        const val VERSION_17330 = "712.0.0.0.17330"
        const val VERSION_17331 = "712.0.0.0.17331"
        const val VERSION_17333 = "712.0.0.0.17333"
        const val VERSION_17334 = "712.0.0.0.17334"
        const val VERSION_17335 = "712.0.0.0.17335"
        const val VERSION_17336 = "712.0.0.0.17336"
        const val VERSION_17906 = "712.0.0.0.17906"

        @Volatile
        private var INSTANCE: Tracker? = null

        // 双重检查加锁的单例
        @JvmStatic
        val instance: Tracker
            get() {
                // The unlocked check avoids locking once the instance exists. The second check
                // inside the lock stops two threads that both saw null from creating two
                // instances. @Volatile makes the finished object visible to other threads.
                if (INSTANCE == null) {
                    synchronized(
                        this
                    ) {
                        if (INSTANCE == null) {
                            INSTANCE = Tracker()
                        }
                        return INSTANCE!!
                    }
                }
                return INSTANCE!!
            }

        @JvmStatic
        val appId: String
            get() = APP_ID

        private val APP_ID = "YOUR_ONETRACK_APP_ID"
    }
}
