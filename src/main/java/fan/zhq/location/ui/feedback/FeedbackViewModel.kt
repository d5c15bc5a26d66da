/*
 * Keeps the feedback form's state: the typed text in content and the chosen pictures as copies in
 * the cache directory, whose paths are listed in paths. A pick goes from requestPicture through
 * pickPictureEvent to the activity and back through onPictureChosen, which copies the image on an
 * IO thread, then appends its path on the main thread and fires picturesChangedEvent so the
 * adapter redraws. submit posts the version, channel and text, and reports through loading and
 * submitResultEvent. onDestroy deletes the cached copies.
 */
package fan.zhq.location.ui.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.LogUtil
import lib.common.android.util.ToastUtil
import lib.common.android.util.StringUtil
import com.github.jalvovia.converter.JsonResponseConverter
import com.braberel.location.R
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.entity.Event
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

class FeedbackViewModel : BaseViewModel() {
    val content = MutableLiveData<String>()
    val pickPictureEvent = MutableLiveData<Event<Unit>>()
    val picturesChangedEvent = MutableLiveData<Event<Unit>>()
    /**
     * Holds the absolute paths of the cache copies in pick order, and adapter positions index
     * straight into it, so its size is pictureCount.
     */
    private val paths = arrayListOf<String>()
    private val uris = arrayListOf<Uri>()
    private val files = arrayListOf<File>()
    var screenSize = intArrayOf(720, 1280)
    val pictureCount: Int get() = paths.size
    val loading = MutableLiveData<Boolean>()
    val submitResultEvent = MutableLiveData<Event<Boolean>>()

    override fun onDestroy(owner: LifecycleOwner) {
        deleteCachedFiles()
    }

    fun requestPicture() {
        // For example, with 5 pictures already listed, a sixth request shows only a toast and
        // fires no event.
        if (paths.size >= 5) {
            ToastUtil.show(R.string.at_most_five)
        } else {
            pickPictureEvent.value = Event(Unit)
        }
    }

    fun removePicture(position: Int) {
        // Removes the path at that position and deletes its cached copy.
        File(paths.removeAt(position)).delete()
        // the same picture may be chosen twice, but its uri is kept only once
        if (position < uris.size) {
            uris.removeAt(position)
        }
        picturesChangedEvent.value = Event(Unit)
    }

    fun getPath(position: Int) = paths[position]

    fun onPictureChosen(data: Intent) {
        // Copying runs off the main thread. copyPicture posts the list change and its event back
        // to the main thread.
        Schedulers.io().scheduleDirect { copyPicture(data) }
    }

    fun submit(v: View) {
        // A null value means nothing has been typed yet, and for example 9 characters shows a
        // toast and sends nothing.
        if (content.value == null || content.value!!.length < 10) {
            ToastUtil.show(R.string.at_least_10_char)
            return
        }
        // This shows the loading dialog, and both callbacks below set it back to false before
        // reporting the result.
        loading.value = true
        val params = HashMap<String, String>()
        params["version"] = AppUtils.versionName
        params["channel"] = AppUtils.channel
        params["content"] = content.value!!
        ApiUtil.postWithParams("/feedback/add", params, JsonResponseConverter(Resp::class.java), object : NetCallback<Resp>() {
            override fun onSuccess(resp: Resp) {
                loading.value = false
                // The response's isSuccessful flag decides which toast the activity shows and
                // whether it closes.
                submitResultEvent.value = Event(resp.isSuccessful)
                LogUtil.d("FeedbackViewModel", "反馈结果：${resp.msg}")
            }

            override fun onError(t: Throwable) {
                loading.value = false
                submitResultEvent.value = Event(false)
                LogUtil.d("FeedbackViewModel", "反馈失败：${t.message}")
            }
        })
    }

    private fun copyPicture(data: Intent) {
        try {
            // The stream is opened from the picker's content uri, and a null stream skips the copy
            // entirely.
            context.contentResolver.openInputStream(data.data!!).use {
                if (it != null) {
                    // Each pick gets a new file named by StringUtil.uniqueName(), even when the
                    // same picture is picked twice.
                    val dst = File(context.cacheDir, StringUtil.uniqueName())
                    FileOutputStream(dst).use { out ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        while (it.read(buffer).also { len = it } != -1) {
                            out.write(buffer, 0, len)
                        }
                        // The lists, which the adapter reads, and LiveData.value change only on the
                        // main thread.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            if (!uris.contains(data.data!!)) {
                                uris.add(data.data!!)
                            }
                            paths.add(dst.absolutePath)
                            picturesChangedEvent.value = Event(Unit)
                        }
                    }
                }
            }
        } catch (ignore: Exception) {

        }
    }

    private fun deleteCachedFiles() {
        // Only copies still listed are deleted here, since removePicture has already deleted the
        // files of removed pictures.
        paths.forEach { File(it).delete() }
        files.forEach { it.delete() }
    }
}
