/*
 * Downloads an upgrade APK into the activity's external cache and hands it to ApkInstaller once
 * its MD5 matches the expected value. The file is named after the expected MD5, so a file that
 * already matches is installed without downloading again. startDownload builds a single-task
 * download whose listener reports progress, checks the finished file, and deletes it on error,
 * cancel or mismatch; cancelDownload stops it through the stored manager. onPermissionResult
 * passes the activity's permission result on to the installer.
 */
package fan.zhq.location.helper

import android.app.Activity
import lib.common.android.util.ApkInstaller
import cn.wandersnail.commons.util.EncryptUtils
import com.github.jalvovia.TaskInfo
import com.github.jalvovia.HttpFactory
import com.github.jalvovia.download.DownloadManager
import com.github.jalvovia.download.DownloadTask
import com.github.jalvovia.download.TaskListener
import fan.zhq.location.data.entity.UpgradeInfo
import fan.zhq.location.util.AppUtils
import java.io.File

class UpgradeDownloader(private val activity: Activity, private val upgradeInfo: UpgradeInfo) {

    private val installer: ApkInstaller = ApkInstaller(activity)
    /**
     * Null until startDownload builds a download, so cancelDownload does nothing before then.
     */
    private var downloadManager: DownloadManager<DownloadTask>? = null

    fun cancelDownload() {
        this.downloadManager?.cancelAll()
    }

    fun startDownload(callback: DownloadCallback) {
        // 1、生成保存文件
        val parentPath = activity.externalCacheDir?.absolutePath ?: return
        val toFile = File(parentPath, "${upgradeInfo.apkMd5}.apk")
        // 如果文件已经下载
        if (toFile.exists() && upgradeInfo.apkMd5 != null && upgradeInfo.apkMd5 == EncryptUtils.getFileMD5Code(toFile)) {
            // The cached file already passed the MD5 check, so progress jumps straight to 100
            // before installing.
            callback.onProgress(100)
            installer.install(toFile)
            return
        }
        // 文件不存在或校验不通过，删除后重新下载
        toFile.delete()

        downloadManager = HttpFactory.singleTaskBuilder()
            .createTask(upgradeInfo.apkUrl!!, toFile.absolutePath)
            .setListener(object : TaskListener<DownloadTask> {
                override fun onStateChanged(info: DownloadTask, error: Throwable?) {
                    if (info.state == TaskInfo.State.COMPLETED) {
                        // 2.1、文件下载完成后，需要校验文件的完整性
                        if (upgradeInfo.apkMd5 != null && upgradeInfo.apkMd5 == EncryptUtils.getFileMD5Code(toFile)) {
                            installer.install(toFile)
                        } else {
                            toFile.delete()
                            callback.onError("文件完整性校验失败")
                        }
                    } else if (info.state == TaskInfo.State.ERROR || info.state == TaskInfo.State.CANCEL) {
                        toFile.delete()
                        // Uses the error message if there is one, then the exception class name,
                        // then a fixed text when there is no error.
                        val message = error?.message
                            ?: (if (error != null) error.javaClass?.name else null) ?: "下载失败"
                        callback.onError(message)
                    }
                }

                override fun onUpdate(info: DownloadTask) { // 2、文件下载中，需要计算当前进度比
                    // A total of 0 means the size is unknown, so no progress is sent and no
                    // division by zero happens.
                    if (info.getTotalSize() > 0L) {
                        // Multiplying before dividing keeps the integer result from dropping to 0.
                        // For example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                        // 12,000,000 = 25.
                        val percent = (info.getDownloadedSize() * 100 / info.getTotalSize()).toInt()
                        callback.onProgress(percent)
                    }
                }
            }).build()
    }

    // 检查是否可以更新
    fun isUpdateAvailable(): Boolean {
        // True only for the same package and a strictly higher version code. A missing versionCode
        // counts as 0.
        return upgradeInfo.packageName == activity.packageName && upgradeInfo.versionCode?:0 > AppUtils.versionCode
    }

    fun onPermissionResult(requestCode: Int) {
        installer.onPermissionResult(requestCode)
    }

    interface DownloadCallback {
        fun onProgress(progress: Int)
        fun onError(msg: String)
    }
}
