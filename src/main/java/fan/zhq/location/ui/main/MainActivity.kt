/*
 * Hosts the three tab pages and keeps the location service bound for as long as the activity
 * lives. tabIndex in MainViewModel drives showTab, which adds or shows the chosen page and hides
 * the others in one transaction. At creation the activity also offers an app upgrade when the app
 * info announces one, and an EventBus exit action sends the user to login. The service handle
 * arrives later, in onServiceConnected, so locationService is null until then and again after a
 * disconnect.
 */
package fan.zhq.location.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.braberel.location.R
import fan.zhq.location.data.entity.UpgradeInfo
import fan.zhq.location.databinding.MainActivityBinding
import fan.zhq.location.helper.UpgradeDownloader
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.ui.location.LocationFragment
import fan.zhq.location.ui.mine.MineFragment
import fan.zhq.location.ui.realtime.MyLocationFragment
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import lib.common.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页：三个标签页在 contentContainer 中切换，并绑定定位服务供各页读取最后位置
 */
class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(), ServiceConnection {
    /**
     * Renamed on the JVM so the property getter does not clash with getLocationService below.
     */
    @get:JvmName("locationService")
    var locationService: LocationService? = null
        private set
    /**
     * Set only when an upgrade is offered, so onActivityResult can hand results to it; otherwise
     * null.
     */
    private var upgradeDownloader: UpgradeDownloader? = null

    override fun getLayoutId() = R.layout.main_activity

    override fun getViewModelClass() = MainViewModel::class.java

    // The tab pages draw under the status bar and pad themselves by its height.
    override fun isFullscreenLayout() = true

    fun getLocationService(): LocationService? = locationService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // BIND_AUTO_CREATE creates LocationService if needed, and the binding keeps it alive until
        // onDestroy unbinds.
        bindService(Intent(this, LocationService::class.java), this, BIND_AUTO_CREATE)
        // tabIndex starts at 0, so observing it shows the first tab right away; the observer
        // follows this activity's lifecycle.
        viewModel.tabIndex.observe(this) { showTab(it) }
        // Registered here and unregistered in onDestroy, so exit actions reach onAction only while
        // the activity exists.
        EventBus.getDefault().register(this)
        AppUtils.appInfo?.upgradeInfo?.let { offerUpgrade(it) }
    }

    /** The upgrade that /app/info announces: a forced one cannot be put off. */
    private fun offerUpgrade(info: UpgradeInfo) {
        val downloader = UpgradeDownloader(this, info)
        // No dialog appears when the downloader reports no update.
        if (!downloader.isUpdateAvailable()) return
        upgradeDownloader = downloader
        // A null force counts as not forced.
        val force = info.force == true
        val builder = AlertDialog.Builder(this)
            .setTitle("发现新版本 ${info.versionName ?: ""}")
            .setMessage(info.newFeature)
            .setCancelable(!force)
            .setPositiveButton("升级") { _, _ -> download(downloader) }
        // A forced upgrade gets no cancel button, and setCancelable(false) blocks back, so the
        // upgrade button is the only way out.
        if (!force) builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    private fun download(downloader: UpgradeDownloader) {
        val loading = LoadingDialog(this)
        loading.setText(R.string.downloading)
        loading.showLoading()
        downloader.startDownload(object : UpgradeDownloader.DownloadCallback {
            override fun onProgress(progress: Int) {
                // The loading dialog closes only at exactly 100 or on an error; any other progress
                // value leaves it open.
                if (progress == 100) loading.hideLoading()
            }

            override fun onError(msg: String) {
                loading.hideLoading()
                ToastUtil.show("升级失败：$msg")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null when no upgrade was offered, in which case the result is ignored here.
        upgradeDownloader?.onPermissionResult(requestCode)
    }

    /** Logging out or exiting (mine page, user info) ends here: back to the login screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAction(action: String) {
        // Any other string posted on EventBus is ignored.
        if (action == "cn.zhq.mlocation.ACTION_COMPLETE_EXIT_APP") ActivityNavigator.openLogin(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Unbinding before super lets LocationService be destroyed when no other client still
        // binds it.
        unbindService(this)
        super.onDestroy()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A binder of another type gives null rather than a cast exception.
        locationService = (service as? LocationService.LocationBinder)?.getService()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        locationService = null
    }

    /**
     * Pages are created on first show and then only hidden, so each keeps its state; a page
     * restored with the activity is found again by its tag.
     */
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Pages are found by the tags tab0 to tab2. With index 1, tab1 is added or shown, and tab0
        // and tab2 are hidden if they exist.
        for (i in 0..2) {
            val tag = "tab$i"
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.contentContainer, createTab(i), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commit does not run at once; the change is applied on a later pass of the main thread.
        transaction.commit()
    }

    /**
     * Any index other than 0 or 1 gives the MineFragment page.
     */
    private fun createTab(index: Int): Fragment = when (index) {
        0 -> LocationFragment()
        1 -> MyLocationFragment()
        else -> MineFragment()
    }
}
