/*
 * Reports whether a file named .env exists in the app's external files directory.
 */
package app.env

import com.welbenia.common.mvvm.BaseApplication
import java.io.File

/**
 * .env配置文件存在标识判断
 */
object EnvFileChecker {

    /**
     * .env文件是否存在
     */
    @JvmStatic
    fun hasEnvFile(): Boolean {
        val file = File(BaseApplication.INSTANCE.getExternalFilesDir(null), ".env")
        return file.exists()
    }
}
