/*
 * Builds ACTION_SEND intents that expose local files through FileProvider, using the authority
 * from a string resource, and opens a system chooser. shareToApp also picks a MIME type from the
 * inputs it gets and can pin the intent to one installed activity.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.talriren.by.graphics.perfect.draw.R
import java.io.File
import java.util.Locale

object ShareHelper {
    /**
     * 分享单个文件
     */
    fun shareFile(context: Context, file: File): Boolean {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val authorities = context.resources.getString(R.string.authorities)
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, authorities, file))
            context.startActivity(Intent.createChooser(this, "share DB:"))
        }
        // Always returns true once startActivity returns.
        return true
    }

    /**
     * 指定APP分享
     *
     * @return true, 如果找到设置
     */
    fun shareToApp(context: Context, title: String?, imagePath: String?, videoPath: String?, text: String?, packageHint: String? = null, failText: String = ""): Boolean {
        Intent(Intent.ACTION_SEND).apply {
            // A video wins over an image when both paths are set, e.g. both non-null with text
            // null gives video/mp4.
            if (imagePath == null && videoPath == null) {
                type = "text/plain"
            } else {
                if (text == null) {
                    if (videoPath != null) {
                        type = "video/mp4"
                    } else {
                        type = "image/png"
                    }
                } else {
                    if (videoPath != null) {
                        type = "video/mp4;text/plain"
                    } else {
                        type = "image/png;text/plain"
                    }
                }
            }

            if (imagePath != null || videoPath != null) {
                val authorities = context.resources.getString(R.string.authorities)
                // Only one stream is attached, the video if present, else the image; the enclosing
                // check guarantees one path is non-null.
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, authorities, File(videoPath ?: imagePath!!)))
            }
            if (text != null) {
                putExtra(Intent.EXTRA_TEXT, text)
            }

            packageHint?.let {
                var isFind = false
                // The query runs on the fully built intent; the first activity whose lowercased
                // package or class name contains packageHint is pinned by setPackage.
                for (info in context.packageManager.queryIntentActivities(this, 0)) {
                    if (info.activityInfo.packageName.lowercase(Locale.getDefault()).contains(packageHint) || info.activityInfo.name.lowercase(Locale.getDefault()).contains(packageHint)) {
                        setPackage(info.activityInfo.packageName)
                        isFind = true
                        break
                    }
                }

                // With no match, failText is toasted and false is returned before any chooser
                // opens.
                if (!isFind) {
                    Toast.makeText(context, failText, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            context.startActivity(Intent.createChooser(this, title))
        }
        return true
    }
}
