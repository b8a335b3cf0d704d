/*
 * Each call builds a new JSONObject from DeviceInfo's current values under fixed key names.
 */
package app.device

import org.json.JSONObject

/**
 * The device facts that requests carry (header c-device-info, the "__device__" field), from
 * DeviceInfo.
 */
object DeviceInfoBuilder {
    /**
     * JSONObject.put removes a key when its value is null. A DeviceInfo value that is null
     * therefore leaves its key out instead of sending null.
     */
    @JvmStatic
    fun buildDeviceInfo(): JSONObject = JSONObject()
        .put("packageName", DeviceInfo.packageName)
        .put("versionName", DeviceInfo.versionName)
        .put("versionCode", DeviceInfo.versionCode)
        .put("sdkInt", DeviceInfo.sdkInt)
        .put("manufacturer", DeviceInfo.manufacturer)
        .put("model", DeviceInfo.model)
        .put("device", DeviceInfo.device)
        .put("cpuAbi", DeviceInfo.cpuAbi)
        .put("language", DeviceInfo.language)
        .put("country", DeviceInfo.country)
}
