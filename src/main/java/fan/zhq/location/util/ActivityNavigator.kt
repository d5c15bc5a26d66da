/*
 * Opens the app's screens through explicit Intents: each open method fills the extras under the
 * key constants and passes the Intent or class to one of three start helpers. Each helper first
 * looks up the target class name among the activities AppManager tracks and does nothing if one is
 * already there, so a screen that is already open is not stacked a second time. openLogin and
 * openMain also finish every other tracked activity after the start call, so the target becomes
 * the only screen left.
 */
package fan.zhq.location.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.github.commons.base.AppManager
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.ui.auth.MyAuthActivity
import fan.zhq.location.ui.center.ChangePasswordActivity
import fan.zhq.location.ui.center.UserInfoActivity
import fan.zhq.location.ui.common.activity.SingleEditTextActivity
import fan.zhq.location.ui.common.activity.WebViewActivity
import fan.zhq.location.ui.customer.CustomerServiceActivity
import fan.zhq.location.ui.feedback.FeedbackActivity
import fan.zhq.location.ui.login.LoginActivity
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.mine.InviteActivity
import fan.zhq.location.ui.msg.MsgActivity
import fan.zhq.location.ui.path.PathActivity
import fan.zhq.location.ui.register.RegisterActivity
import fan.zhq.location.ui.remind.InOutRemindActivity
import fan.zhq.location.ui.remind.SelectAddressActivity
import fan.zhq.location.ui.splash.SplashActivity
import fan.zhq.location.ui.splash.SplashAdActivity
import fan.zhq.location.ui.vip.PayActivity
import fan.zhq.location.ui.vip.SelectVipActivity

/**
 * Keys and values for Intent extras; the opened screens must read them back under the same names.
 * TYPE_FORCED_OFFLINE and TYPE_TOKEN_EXPIRED are values for TYPE_KEY, and openLogin's default of 0 is neither of them.
 */
object ActivityNavigator {
    const val TYPE_KEY = "type"
    const val TYPE_FORCED_OFFLINE = 1
    const val TYPE_TOKEN_EXPIRED = 2
    const val TITLE_KEY = "title"
    const val HINT_TEXT_KEY = "hint_text"
    const val ORIGIN_TEXT_KEY = "origin_text"
    const val INPUT_TYPE_KEY = "input_type"
    const val GOODS_ID_KEY = "goods_id"
    const val GOODS_NAME_KEY = "goods_name"
    const val GOODS_PRICE_KEY = "goods_price"
    const val OBSERVER_OBSERVED_KEY = "observer_observed"
    const val OBSERVED_ID_KEY = "observed_id"
    const val TRIAL_ENTRY_KEY = "trial_entry"
    const val FORCE_INPUT_KEY = "force_input"
    const val MY_AUTH_LIST_KEY = "my_auth_list"

    fun openChangePassword(context: Context) {
        startActivity(context, ChangePasswordActivity::class.java)
    }

    fun openCustomerService(context: Context) {
        startActivity(context, CustomerServiceActivity::class.java)
    }

    fun openFeedback(context: Context) {
        startActivity(context, FeedbackActivity::class.java)
    }

    fun openInOutRemind(context: Context, observedId: String) {
        startActivity(context, Intent(context, InOutRemindActivity::class.java).also {
            it.putExtra(OBSERVED_ID_KEY, observedId)
        })
    }

    fun openInvite(context: Context) {
        startActivity(context, InviteActivity::class.java)
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as the application context. The Intent-based start helper never adds that flag,
     * so it is set here.
     */
    fun openLogin(context: Context, type: Int = 0) {
        startActivity(context, Intent(context, LoginActivity::class.java).also {
            it.putExtra(TYPE_KEY, type)
            if (context !is Activity) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
        // This runs even when the start call returned early because a LoginActivity was already
        // tracked. In that case the existing login screen stays and every other screen is closed.
        AppManager.getInstance().finishAllWithout(LoginActivity::class.java.name)
    }

    fun openMain(context: Context) {
        startActivity(context, MainActivity::class.java)
        // The same pattern as openLogin: MainActivity ends up as the only remaining screen,
        // whether it was just started or already open.
        AppManager.getInstance().finishAllWithout(MainActivity::class.java.name)
    }

    fun openMsg(context: Context) {
        startActivity(context, MsgActivity::class.java)
    }

    fun openMyAuth(context: Context, list: List<ObserverObserved>) {
        startActivity(context, Intent(context, MyAuthActivity::class.java).also {
            // Copied into an ArrayList, the form MyAuthActivity reads with getParcelableArrayListExtra.
            it.putParcelableArrayListExtra(MY_AUTH_LIST_KEY, ArrayList(list))
        })
    }

    /**
     * trial defaults to false. PathActivity reads it under TRIAL_ENTRY_KEY.
     */
    fun openPath(context: Context, observerObserved: ObserverObserved, trial: Boolean = false) {
        startActivity(context, Intent(context, PathActivity::class.java).also {
            // ObserverObserved goes in as a Parcelable extra, as openMyAuth's
            // putParcelableArrayListExtra call requires.
            it.putExtra(OBSERVER_OBSERVED_KEY, observerObserved)
            it.putExtra(TRIAL_ENTRY_KEY, trial)
        })
    }

    fun openPay(context: Context, goodsId: Int, goodsName: String, goodsPrice: String) {
        startActivity(context, Intent(context, PayActivity::class.java).also {
            it.putExtra(GOODS_ID_KEY, goodsId)
            it.putExtra(GOODS_NAME_KEY, goodsName)
            it.putExtra(GOODS_PRICE_KEY, goodsPrice)
        })
    }

    fun openRegister(context: Context) {
        startActivity(context, RegisterActivity::class.java)
    }

    /**
     * An Activity is required because the result comes back to that activity's onActivityResult,
     * tagged with requestCode.
     */
    fun openSelectAddress(context: Activity, requestCode: Int) {
        startActivityForResult(context, Intent(context, SelectAddressActivity::class.java), requestCode)
    }

    fun openSelectVip(context: Context) {
        startActivity(context, SelectVipActivity::class.java)
    }

    /**
     * All arguments are passed as extras. forceInput defaults to false.
     */
    fun openSingleEditText(context: Activity, requestCode: Int, inputType: Int, title: String, hintText: String,
                           originText: String, forceInput: Boolean = false) {
        startActivityForResult(context, Intent(context, SingleEditTextActivity::class.java).also {
            it.putExtra(TITLE_KEY, title)
            it.putExtra(HINT_TEXT_KEY, hintText)
            it.putExtra(ORIGIN_TEXT_KEY, originText)
            it.putExtra(INPUT_TYPE_KEY, inputType)
            it.putExtra(FORCE_INPUT_KEY, forceInput)
        }, requestCode)
    }

    fun openSplashAd(context: Context) {
        // No ad screen is opened while a SplashActivity is still tracked.
        if (AppManager.getInstance().getActivity(SplashActivity::class.java.name) != null) {
            return
        }
        startActivity(context,SplashAdActivity::class.java)
    }

    /**
     * An Intent without an explicit component, such as an implicit action Intent, has no class
     * name, so the call returns silently. No task flag is added here, so callers with a
     * non-Activity context must set FLAG_ACTIVITY_NEW_TASK themselves, as openLogin does.
     */
    fun startActivity(context: Context, intent: Intent) {
        val className = intent.component?.className ?: return
        if (AppManager.getInstance().getActivity(className) != null) {
            return
        }
        context.startActivity(intent)
    }

    /**
     * Builds the Intent itself with no extras. It adds FLAG_ACTIVITY_NEW_TASK only when context is
     * not an Activity.
     */
    fun startActivity(context: Context, cls: Class<*>) {
        if (AppManager.getInstance().getActivity(cls.name) != null) {
            return
        }
        context.startActivity(Intent(context, cls).also { if (context !is Activity) it.flags = Intent.FLAG_ACTIVITY_NEW_TASK })
    }

    /**
     * Applies the same duplicate check as the Intent helper. An already tracked target means no
     * result will arrive for requestCode.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        val className = intent.component?.className ?: return
        if (AppManager.getInstance().getActivity(className) != null) {
            return
        }
        activity.startActivityForResult(intent, requestCode)
    }

    fun openUserInfo(context: Context) {
        startActivity(context, UserInfoActivity::class.java)
    }

    fun openWebView(context: Context, url: String, title: String) {
        startActivity(context, Intent(context, WebViewActivity::class.java).also {
            it.putExtra(TITLE_KEY, title)
            // "url" is a literal key not declared among the constants, so WebViewActivity must
            // read it under exactly this string.
            it.putExtra("url", url)
        })
    }

    /**
     * True while AppManager tracks a MainActivity instance. It does not say whether that screen is
     * in the foreground.
     */
    fun isMainActivityOpen(): Boolean {
        return AppManager.getInstance().getActivity(MainActivity::class.java.name) != null
    }
}
