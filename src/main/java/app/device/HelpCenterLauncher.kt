package app.device

import android.content.Context
import com.sobot.chat.ZCSobotApi

/**
 * Opens customer service (the help centre) from the user centre, the in-game drawer and the exit
 * dialog.
 */
object HelpCenterLauncher {
    @JvmStatic
    fun openHelpCenter(context: Context?, information: Any?) {
        ZCSobotApi.openZCChat(context ?: return, information)
    }
}
