/*
 * Checks both answers to the first-start policy dialog on the splash page. Accepting stores
 * policy_shown, passes the permission declaration and a granted request, opens login, finishes the
 * splash, and loads the app config and info. Declining finishes the splash with the flag unset.
 */
package fan.zhq.location

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.tencent.mmkv.MMKV
import fan.zhq.location.ui.login.LoginActivity
import fan.zhq.location.ui.splash.SplashActivity
import fan.zhq.location.util.AppUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTestBase() {
    private fun policyDialog(): AlertDialog {
        // The cast throws if the newest dialog is not an AppCompat AlertDialog, so the dialog type
        // is checked as well.
        val dialog = latestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun firstStartAcceptingPolicyLeadsToLogin() {
        val splash = launch(SplashActivity::class.java).get()
        policyDialog()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(MMKV.defaultMMKV().decodeBool("policy_shown"))
        // the permission declaration comes first, then the system request, granted here
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(splash).lastRequestedPermission
        shadowOf(splash).grantPermissions(*request.requestedPermissions)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        waitForStart(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
        // The config loads asynchronously, so it is polled rather than asserted at once.
        waitFor("the config") { AppUtils.appConfig?.isCharge == true }
        assertTrue(AppUtils.appInfo!!.policyUrl!!.endsWith("/api/page/policy"))
    }

    @Test
    fun decliningPolicyClosesTheApp() {
        val splash = launch(SplashActivity::class.java).get()
        policyDialog()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        assertTrue(!MMKV.defaultMMKV().decodeBool("policy_shown"))
    }
}
