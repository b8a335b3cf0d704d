/*
 * Wraps the WLCGConfig cloud-game SDK behind one static object so callers never touch it directly.
 * The shared fields channelId, appKey and userToken have to be filled in first, because initSdk
 * hands them to WLCGConfig.init when it is called. After that, callers can fetch nodes, build the
 * JSON start request with buildRequestJson, start a stream with startGame, tune the bitrate, and
 * end the session with stopGame. The request reads bizData and extData back from the SDK, and it
 * picks a codec by checking the device's decoders.
 */
package app.gamesdk

import android.app.Activity
import android.media.MediaCodecList
import android.widget.FrameLayout
import e.d.a.ui.NetworkUtils
import com.zennorio.xianjian.mi.MiApplication
import com.obrevo.game.callback.ResutCallBackListener
import com.obrevo.game.wlcg.WLCGConfig
import com.obrevo.game.wlcg.WLCGListener
import timber.log.Timber
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GameSdk {
    companion object {
        const val PHASE_FIRST = 1
        const val PHASE_SECOND = 2
        const val PHASE_NONE = 0
        /**
         * These three values start empty and are read only when initSdk runs, so changing them
         * afterwards does not reach an SDK that is already initialised.
         */
        var channelId = ""
        var appKey = ""
        var userToken = ""

        /**
         * The vendor's SDK keys as HomeViewModel.applyVendorConfig set them: the tenant key, or ""
         * while the system config has not handed them over.
         */
        fun getSdkConfig(): String = userToken

        //SDK 初始化开始
        fun initSdk() {
            WLCGConfig.init(appKey, MiApplication.INSTANCE, userToken, channelId)
            // Every initSdk call turns on SDK debug output.
            setDebugEnabled(true)
        }

        fun startGame(
            activity: Activity,
            frameLayout: FrameLayout,
            type: Int,
            sdkMsg: String,
            listener: WLCGListener
        ) {
            WLCGConfig.startGame(
                activity,
                frameLayout,
                type,
                sdkMsg,
                listener
            )
        }

        fun requestNode(listener: ResutCallBackListener?) {
            WLCGConfig.getNode(listener)
        }

        fun requestNodeList(listener: ResutCallBackListener?) {
            WLCGConfig.getNodeList(listener)
        }

        /**
         * Returns "" when any JSON step throws. For example, nodeId "[\"a\",\"b\"]" becomes a
         * two-element sortNodes array, while a null nodeId becomes "", which JSONArray rejects, so
         * the whole request comes back as "".
         */
        fun buildRequestJson(nodeId: String?): String {
            val bizData = bizData
            // 21: HEVC, 18: H.264
            val codeType = if (supportsHevc()) {
                21
            } else {
                18
            }
            var jsonObject: JSONObject? = null
            return try {
                jsonObject = JSONObject()
                jsonObject.put("bizData", bizData)
                jsonObject.put("resolution", "1920x1080")
                jsonObject.put("codecType", codeType)
                jsonObject.put("bitRate", 4000)
                jsonObject.put("fps", 60)
                jsonObject.put("clientIp", NetworkUtils.getIpAddress(MiApplication.INSTANCE))
                jsonObject.put("extData", extData)
                jsonObject.put("sortNodes", JSONArray(nodeId ?: ""))
                jsonObject.put("adapterTerminal", "phone")
                jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                return ""
            }
        }

        /**
         * Goes through the device codecs in order and stops at the first name that contains both
         * "decoder" and "hevc". The match is case-sensitive, so "c2.android.hevc.decoder" matches
         * but an encoder name does not.
         */
        fun supportsHevc(): Boolean {
            val numberOfCodecs = MediaCodecList.getCodecCount()
            var i = 0
            while (i < numberOfCodecs) {
                val codecInfo = MediaCodecList.getCodecInfoAt(i)
                val list = codecInfo.name
                if (list.contains("decoder") && list.contains("hevc")) {
                    return true
                }
                i++
            }
            return false
        }

        val sdkVersion: String
            get() = WLCGConfig.getSDKVersion()

        fun setDebugEnabled(enable: Boolean) {
            WLCGConfig.openDebug(enable)
        }

        /**
         * Level 1 gives 4000 and level 2 gives 6000; any other value, such as 0 or 3, keeps 8000.
         */
        fun setBitrateLevel(level: Int) {
            var bitrate = 8000
            when (level) {
                1 -> bitrate = 4000
                2 -> bitrate = 6000
            }
            Timber.e("bitrate $bitrate")
            WLCGConfig.setBitrate(bitrate)
        }

        /**
         * Both values are fetched from the SDK on each access rather than cached, so
         * buildRequestJson always sends the SDK's current data.
         */
        val bizData: String
            get() = WLCGConfig.getBizData()
        val extData: String
            get() = WLCGConfig.getExtData()

        /**
         * 停止、退出游戏。
         */
        fun stopGame() {
            // Catching Throwable keeps a failing SDK exit from reaching the caller; the error is
            // only printed.
            try {
                WLCGConfig.exitGame()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
