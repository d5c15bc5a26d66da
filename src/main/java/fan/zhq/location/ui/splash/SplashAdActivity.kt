/*
 * Shows a splash ad on its own in the splash layout and closes itself when the ad loader reports
 * it is finished. There is no login or location step. The loaded ad is kept so pause, resume, stop
 * and destroy reach it.
 */
package fan.zhq.location.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import lib.common.android.util.ContextHelper

import com.github.fendarel.ad.SplashAd
import com.braberel.location.R

import fan.zhq.location.helper.AdHelper

class SplashAdActivity : AppCompatActivity() {

    private var ad: SplashAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        val container = findViewById<FrameLayout>(R.id.container)!!
        AdHelper.loadSplashAd(this, container, ContextHelper.getSplashAdPosition(), false, 2000,
            {
                ad = it.ad
            }, {
                // Finishing here returns control to whatever screen started this activity.
                finish()
            })
    }

    override fun onDestroy() {
        ad?.destroy()
        super.onDestroy()
    }

    //禁用按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home are consumed so the ad cannot be left by key.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        ad?.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        ad?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        ad?.onActivityStop()
    }
}
