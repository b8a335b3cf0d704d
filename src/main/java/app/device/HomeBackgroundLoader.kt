/*
 * Shows a cached home-page background in an ImageView with Glide. The cache file name is derived
 * from a URL stored in the default MMKV store, and the file is looked up in the app's external res
 * directory.
 */
package app.device

import android.content.Context
import android.widget.ImageView
import e.d.a.ui.FileDownloader
import com.bumptech.glide.Glide
import com.zennorio.xianjian.mi.MiApplication
import com.zennorio.xianjian.mi.R
import com.welbenia.common.mmkv.PMMKV
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * @brief 首页资源图加载工具类
 * @details 负责从缓存目录加载首页资源图，缓存文件名由 `PMMKV` 中保存的 URL 计算得出。
 */
object HomeBackgroundLoader {
    @JvmStatic
    fun loadHomeBackground(context: Context, imageView: ImageView) {
        // Returns without loading anything when the external files directory for res is
        // unavailable.
        val file = MiApplication.INSTANCE.getExternalFilesDir("res") ?: return
        val mmkv: MMKV? = PMMKV.instance.getDefaultStore()
        val resUrl: String = mmkv?.decodeString("sp_home_page_res_url") ?: ""
        val fileName = FileDownloader.fileNameFromUrl(resUrl)
        val savePath = file.absolutePath + File.separator + fileName

        val targetFile = File(savePath)
        // When the cached file is absent, nothing is loaded and the view keeps what it already
        // shows. The default drawable appears only as Glide's placeholder or error image.
        if (targetFile.exists()) {
            Glide.with(context)
                .load(targetFile)
                .error(R.drawable.bg_home_game_default)
                .placeholder(R.drawable.bg_home_game_default)
                .into(imageView)
        }
    }
}
