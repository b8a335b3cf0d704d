/*
 * Checks and requests Android runtime permissions through static companion methods. The listener
 * request methods all funnel into requestPermissionsWithTwoDescriptions;
 * requestPermissionsWithCallback is a separate path. Both paths answer at once when nothing needs
 * asking. Otherwise they register an observer under a new key in PermissionRequestRegistry and
 * start MoPermissionActivity with that key, so the answer arrives only when a result is posted for
 * that key. Below Android M every check reports granted.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.Observer
import com.welbenia.common.mopermission.MoPermissionActivity
import java.util.UUID

/**
 * 权限辅助入口。
 * 对外提供静态方法，负责检测指定权限或权限列表是否已授权，并集中申请授权的流程。
 */
open class PermissionHelper {

    companion object {
        // 缓存的系统 SDK 版本，未初始化时为 -1
        private var sdkVersionCache: Int = -1

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // Before Android M, permissions were granted at install time, so there is no runtime
            // check and the method returns true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

            return when (permission) {
                // WRITE_SETTINGS and SYSTEM_ALERT_WINDOW are special permissions, so they are
                // checked through their dedicated Settings queries instead of checkSelfPermission.
                Manifest.permission.WRITE_SETTINGS -> Settings.System.canWrite(context)
                Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(context)
                else -> context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
        }

        @JvmStatic
        @SuppressLint("NewApi")
        fun hasPermissions(context: Context, vararg permission: String): Boolean {
            // An empty argument list counts as all granted; for example, hasPermissions(ctx)
            // returns true.
            if (permission.isEmpty()) return true
            if (getSdkVersion() < Build.VERSION_CODES.M) return true
            return permission.all { hasPermission(context, it) }
        }

        @JvmStatic
        @SuppressLint("NewApi")
        fun getFirstDeniedPermission(context: Context, vararg permission: String): String? {
            // Returns null when no permissions are given, on pre-M devices, or when all are
            // granted. Otherwise it returns the first denied permission in argument order.
            if (permission.isEmpty()) return null
            if (getSdkVersion() < Build.VERSION_CODES.M) return null
            return permission.firstOrNull { !hasPermission(context, it) }
        }

        fun getSdkVersion(): Int {
            // A positive value means the version was already read. The -1 start value forces the
            // first call to store SDK_INT for later calls.
            if (sdkVersionCache > 0) return sdkVersionCache
            sdkVersionCache = Build.VERSION.SDK_INT
            return sdkVersionCache
        }

        @JvmStatic
        fun requestPermissions(
            context: Context,
            title: String,
            listener: PermissionListener,
            vararg permission: String,
        ) {
            requestPermissionsWithDescription(context, title, null, listener, *permission)
        }

        @JvmStatic
        fun requestPermissionsWithDescription(
            context: Context,
            title: String,
            description: String?,
            listener: PermissionListener,
            vararg permission: String,
        ) {
            // The single description is forwarded as the second description, and the first is left
            // null.
            requestPermissionsWithTwoDescriptions(
                context,
                title,
                null,
                description,
                listener,
                *permission,
            )
        }

        @JvmStatic
        fun requestPermissionsWithTwoDescriptions(
            context: Context,
            title: String,
            description: String?,
            description2: String?,
            listener: PermissionListener,
            vararg permission: String,
        ) {
            // The activity starts only when the device is M or later, at least one permission is
            // given and at least one is denied. In every other case onGranted receives the whole
            // requested list at once, which is empty if none were given.
            if (getSdkVersion() >= Build.VERSION_CODES.M &&
                permission.isNotEmpty() &&
                !hasPermissions(context, *permission)
            ) {
                launchPermissionActivity(
                    context,
                    true,
                    title,
                    description,
                    description2,
                    PermissionCallbackWrapper(context, listener, permission.size),
                    *permission,
                )
            } else {
                listener.onGranted(permission.asList())
            }
        }

        @JvmStatic
        fun requestPermissionsWithCallback(
            context: Context,
            listener: PermissionResultCallback,
            vararg permission: String,
        ) {
            if (getSdkVersion() >= Build.VERSION_CODES.M &&
                permission.isNotEmpty() &&
                !hasPermissions(context, *permission)
            ) {
                // Unlike the listener path, this passes false and no title or descriptions to the
                // activity.
                launchPermissionActivity(
                    context,
                    false,
                    null,
                    null,
                    null,
                    PermissionResponseAdapter(context, listener),
                    *permission,
                )
            } else {
                // Runs synchronously with every requested permission when no request is needed.
                listener.onResult(permission.asList())
            }
        }

        private fun launchPermissionActivity(
            context: Context,
            flag: Boolean,
            title: String?,
            description: String?,
            description2: String?,
            observer: Observer<List<String>>,
            vararg permission: String,
        ) {
            // Joining a random UUID with the current time gives each request its own registry
            // entry. The activity receives the same key, which postResult needs to reach this
            // observer.
            val key = UUID.randomUUID().toString() + System.currentTimeMillis().toString()
            val registry = PermissionRequestRegistry.getInstance()!!
            // The observer is registered before the activity starts, so it is already in place
            // when a result is posted. registerObserver is marked @MainThread, so callers of the
            // request methods should be on the main thread.
            registry.registerObserver(key, observer)

            MoPermissionActivity.start(context, flag, key, title, description, description2, *permission)
        }
    }
}
