/*
 * start packs the request into Intent extras, and onCreate reads them back, shows the optional tip
 * and asks the system once. The answer arrives in onRequestPermissionsResult, which posts the
 * granted subset and finishes. onDestroy posts instead when the activity finishes with nothing
 * posted yet. The posted flag stops onDestroy from posting a second time after an answer.
 */
package com.welbenia.common.mopermission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import app.permission.PermissionHelper
import app.permission.PermissionRequestRegistry

/**
 * Asks the system for permissions on behalf of app.permission.PermissionHelper and posts the ones
 * granted to PermissionRequestRegistry under the request's key, then closes. With showTip set it
 * shows the title and descriptions above the system dialog.
 */
class MoPermissionActivity : Activity() {
    /**
     * If the extra is missing, this is the empty string, and the result is posted under that key.
     */
    private lateinit var key: String
    private lateinit var permissions: Array<String>
    private var posted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        key = intent.getStringExtra(EXTRA_KEY) ?: ""
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
        if (intent.getBooleanExtra(EXTRA_SHOW_TIP, false)) {
            // listOfNotNull drops missing texts. With only a title, the tip is just the title;
            // with no texts at all, no content view is set and only the system dialog appears.
            val tip = listOfNotNull(
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_DESCRIPTION),
                intent.getStringExtra(EXTRA_DESCRIPTION2),
            ).joinToString("\n")
            if (tip.isNotEmpty()) {
                // This converts 16 dp to pixels, for example 32 px at density 2.0.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setContentView(TextView(this).apply {
                    text = tip
                    setPadding(padding, padding, padding, padding)
                })
            }
        }
        // A recreated activity gets the answer to the request already made.
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored and the activity stays open.
        if (requestCode != REQUEST_CODE) return
        // Each returned permission is paired with its result by index, and getOrNull counts a
        // missing result as not granted. For example, [CAMERA, RECORD_AUDIO] with [GRANTED,
        // DENIED] posts only [CAMERA].
        post(permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED })
        finish()
    }

    override fun onDestroy() {
        // Closed before the system answered: the caller still hears which permissions it holds.
        if (!posted && isFinishing) {
            // With no system answer, this checks each requested permission against what the app
            // holds at this moment.
            post(permissions.filter { PermissionHelper.hasPermission(this, it) })
        }
        super.onDestroy()
    }

    private fun post(granted: List<String>) {
        // The flag is set before posting, so the onDestroy that follows finish() sees that a
        // result already went out.
        posted = true
        PermissionRequestRegistry.getInstance()!!.postResult(key, granted)
    }

    companion object {
        private const val REQUEST_CODE = 1
        private const val EXTRA_SHOW_TIP = "show_tip"
        private const val EXTRA_KEY = "request_key"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DESCRIPTION = "description"
        private const val EXTRA_DESCRIPTION2 = "description2"
        private const val EXTRA_PERMISSIONS = "permissions"

        @JvmStatic
        fun start(
            context: Context,
            showTip: Boolean,
            key: String,
            title: String?,
            description: String?,
            description2: String?,
            vararg permissions: String,
        ) {
            val intent = Intent(context, MoPermissionActivity::class.java)
                .putExtra(EXTRA_SHOW_TIP, showTip)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DESCRIPTION, description)
                .putExtra(EXTRA_DESCRIPTION2, description2)
                .putExtra(EXTRA_PERMISSIONS, arrayOf(*permissions))
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // without it, Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
