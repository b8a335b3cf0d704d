/*
 * Downloads a URL into a file with OkHttp and reports the result through a DownloadListener.
 * download enqueues an asynchronous call, and the callback then creates the target directory. It
 * streams the body into saveDir/fileName in 2048-byte chunks and reports a percentage whenever the
 * total length is known. The listener methods run on OkHttp's callback thread, not on the caller's
 * thread.
 */
package e.d.a.ui

import android.annotation.SuppressLint
import androidx.annotation.NonNull
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileDownloader {

    interface DownloadListener {
        fun onProgress(progress: Int)
        fun onComplete()
        fun onFailed()
    }

    companion object Api {

        fun download(url: String, saveDir: String, fileName: String, listener: DownloadListener) {
            val request =
                Request.Builder().url(url).build()


            OkHttpClient().newCall(request).enqueue(object : Callback {
                @SuppressLint("TimberArgCount")
                override fun onResponse(call: Call?, response: Response) {
                    val buffer = ByteArray(2048)
                    var input: InputStream? = null
                    var output: FileOutputStream? = null
                    val downloadFile = File(saveDir)


                    // mkdirs also creates missing parent directories. Its result is not checked,
                    // so a failure shows up when the FileOutputStream is opened and is reported
                    // through onFailed.
                    if (!downloadFile.exists()) {
                        downloadFile.mkdirs()
                    }
                    logMessage("url = $saveDir")
                    try {
                        // The stream is taken before the status check so that finally closes it,
                        // even when a non-2xx status throws and ends in onFailed.
                        input = response.body()?.byteStream()
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
                        // contentLength is -1 when the server sends no length, which leaves
                        // fileSize non-positive and turns off progress reports.
                        val fileSize = response.body()?.contentLength() ?: 0L

                        val file = File(saveDir + File.separator + fileName)
                        output = FileOutputStream(file)
                        var progress: Long = 0
                        var percentage: Int
                        var read: Int


                        // With no body, an empty file is still created and onComplete is still
                        // called.
                        if (input != null) {
                            while (input.read(buffer).also {
                                    read = it
                                } != -1) {

                                output.write(buffer, 0, read)
                                progress += read.toLong()

                                if (fileSize > 0) {
                                    // For example, 1024 of 4096 bytes read gives 25; toInt
                                    // truncates, so 4095 of 4096 gives 99.
                                    percentage =
                                        (progress * 1.0f / fileSize * 100).toInt()

                                    //不停地执行
                                    logMessage("progress = $percentage")
                                    // When the content length is known, this is called once for each
                                    // read of up to 2048 bytes, not once per whole percent.
                                    listener.onProgress(percentage)
                                }

                            }
                        }

                        output.flush()
                        logMessage("complete")
                        listener.onComplete()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        logMessage("exception$exception")
                        listener.onFailed()
                    } finally {
                        try {
                            input?.close()
                        } catch (ignored: IOException) {
                        }

                        try {
                            output?.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }

                // Called for transport failures such as no connection; HTTP error statuses arrive
                // in onResponse instead.
                override fun onFailure(call: Call?, e: IOException?) {
                    listener.onFailed()
                }
            })
        }

        @NonNull
        fun fileNameFromUrl(url: String): String {
            // Takes the text after the last slash, so "a/b/app.apk" gives "app.apk". With no
            // slash, lastIndexOf is -1 and the whole string is returned; a trailing slash gives an
            // empty name.
            return url.substring(url.lastIndexOf("/") + 1)
        }

        fun logMessage(msg: String) {
            // Timber.tag applies only to the next log call, so it is set just before each message.
            Timber.tag("log_download")
            Timber.d(msg)
        }
    }
}
