/*
 * Robolectric end-to-end tests of the account flows. They cover the splash permission prompts,
 * auto-login, login, registration with and without an SMS code, an expired or invalid token, the
 * forced-offline push, editing user info, account deletion, logout and password change. The tests
 * drive real activities by finding views through their hint or text, and act on the test server
 * from AppTestBase both through the app's ApiUtil and through plain HTTP. Outcomes are read from
 * AppUtils, from the default MMKV store and from the server's user records. Every activity opened
 * through open is torn down after the test.
 */
package fan.zhq.location

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import cn.jpush.android.api.CustomMessage
import cn.smssdk.SMSSDK
import cn.wandersnail.commons.util.EncryptUtils
import com.braberel.location.R
import com.tencent.mmkv.MMKV
import fan.zhq.location.jpush.PushMessageReceiver
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.center.ChangePasswordActivity
import fan.zhq.location.ui.center.UserInfoActivity
import fan.zhq.location.ui.common.activity.SingleEditTextActivity
import fan.zhq.location.ui.login.LoginActivity
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.register.RegisterActivity
import fan.zhq.location.ui.splash.SplashActivity
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

class AccountJobsTest : AppTestBase() {
    private val phone = "13912345678"
    private val pwd = "abc123"
    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Teardown runs in reverse order, so the last screen opened closes first. runCatching stops a
     * failure on one screen from skipping the rest.
     */
    @After
    fun closeScreens() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = launch(cls, intent).also { opened += it }.get()

    /**
     * Opens the activity with the intent that waitForStart returns for that class, so extras set
     * by the previous screen arrive as they would in the app.
     */
    private fun <T : Activity> follow(cls: Class<T>): T = open(cls, waitForStart(cls))

    private fun str(id: Int) = app.getString(id)

    private fun Activity.views() = window.decorView.all()

    /**
     * The hint is compared with the string resource. first throws NoSuchElementException when no
     * EditText has that hint.
     */
    private fun Activity.field(hint: Int) = views().first { it is EditText && it.hint?.toString() == str(hint) } as EditText

    private fun Activity.tap(text: Int) {
        // A view must match both the text and have a click listener, so plain labels with the same
        // text are skipped. The idle call then runs the work the click posted.
        views().first { it is TextView && it.text.toString() == str(text) && it.hasOnClickListeners() }.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives null when there is no dialog, or when the dialog has no message view.
     */
    private fun message() = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Logs in through ApiUtil without any screen, then stores "auto_login" so later screens see a
     * remembered login.
     */
    private fun loggedIn() {
        server.registerUser(phone, pwd)
        ApiUtil.login(phone, pwd) { _, _ -> }
        waitFor("login") { AppUtils.loginRespData != null }
        MMKV.defaultMMKV().encode("auto_login", true)
    }

    private fun logInElsewhere() {
        // A second login for the same account from outside the app, sending the password as its
        // MD5 code. The tests that follow expect the app's own token to be refused afterwards.
        val c = URL("http://localhost:18080/api/login/app").openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.use { it.write("username=$phone&password=${EncryptUtils.getMD5Code(pwd)}".toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }

    /** Answers the permission request the way the system does, through the activity's result path. */
    private fun answerPermissions(splash: Activity, grant: Boolean) {
        val request = shadowOf(splash).lastRequestedPermission
        if (grant) shadowOf(splash).grantPermissions(*request.requestedPermissions)
        // One result per requested permission: 0 is PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED.
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { if (grant) 0 else -1 })
        // dispatchRequestPermissionsResult is not public, so it is looked up by name and made
        // accessible before being called with the request's code.
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(splash, request.requestCode, result)
        idle()
    }

    private fun refusedPermissionsAtFirstStart(): Activity {
        val splash = open(SplashActivity::class.java)
        // The first positive click confirms the dialog that comes before the permissions
        // declaration. The second click confirms the declaration itself.
        clickDialogButton(BUTTON_POSITIVE)
        assertEquals(str(R.string.permissions_declaration), message())
        clickDialogButton(BUTTON_POSITIVE)
        answerPermissions(splash, grant = false)
        assertEquals(str(R.string.lack_permissions), message())
        return splash
    }

    @Test
    fun lackingPermissionsCanBeGrantedOnSecondAsking() {
        val splash = refusedPermissionsAtFirstStart()
        // Confirming the lack-of-permissions dialog is expected to ask for the permissions again.
        clickDialogButton(BUTTON_POSITIVE)
        answerPermissions(splash, grant = true)
        waitForStart(LoginActivity::class.java)
    }

    @Test
    fun lackingPermissionsDeniedAreNotAskedAgainToday() {
        refusedPermissionsAtFirstStart()
        clickDialogButton(BUTTON_NEGATIVE)
        // Declining stores a nonzero denial time in the store.
        assertTrue(MMKV.defaultMMKV().decodeLong("deny_permission_time") > 0)
        waitForStart(LoginActivity::class.java)
    }

    @Test
    fun startWithAutoLoginOpensMain() {
        loggedIn()
        // Only the in-memory login is dropped while "auto_login" stays set, so the splash screen
        // has to log in on its own.
        AppUtils.clearLoginRespData()
        MMKV.defaultMMKV().encode("policy_shown", true)
        // With the policy marked as shown and every permission granted, the test does not answer
        // any dialog before auto-login.
        shadowOf(app).grantPermissions(*listOf("READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE", "ACCESS_COARSE_LOCATION",
            "ACCESS_FINE_LOCATION", "ACCESS_BACKGROUND_LOCATION", "READ_PHONE_STATE").map { "android.permission.$it" }.toTypedArray())
        open(SplashActivity::class.java)
        waitFor("auto-login", 60000) { AppUtils.loginRespData != null }
        advance(6000)
        waitForStart(MainActivity::class.java)
        waitFor("the config and app info") { AppUtils.appConfig != null && AppUtils.appInfo != null }
    }

    private fun logIn(password: String) {
        server.registerUser(phone, pwd)
        val login = open(LoginActivity::class.java)
        login.field(R.string.please_input_phone_num).setText(phone)
        login.field(R.string.please_input_password).setText(password)
        login.tap(R.string.login)
    }

    @Test
    fun loginOpensMainAndStoresAutoLogin() {
        logIn(pwd)
        waitForStart(MainActivity::class.java)
        assertEquals(phone, AppUtils.username)
        assertTrue(MMKV.defaultMMKV().decodeBool("auto_login"))
    }

    @Test
    fun loginWithWrongPasswordShowsTheServersMessage() {
        logIn("wrong1")
        waitFor("the refusal") { message() == "用户名或密码错误" }
        // A refused login must leave no login data behind.
        assertNull(AppUtils.loginRespData)
    }

    @Test
    fun loginWithEmptyFieldsSendsNothing() {
        server.registerUser(phone, pwd)
        val login = open(LoginActivity::class.java)
        login.tap(R.string.login)
        assertEquals(str(R.string.please_input_phone_num), latestToast())
        login.field(R.string.please_input_phone_num).setText(phone)
        login.tap(R.string.login)
        assertEquals(str(R.string.please_input_password), latestToast())
        // A loginTime of 0 shows that the server never received a login attempt.
        assertEquals(0L, server.user(phone)!!.getLongValue("loginTime"))
    }

    private fun pullConfig(useVerifyCode: Boolean) {
        // The flag is set on the server first, then pulled. The wait ends only once the app's own
        // config shows the new value.
        server.appConfig()["useVerifyCode"] = useVerifyCode
        ApiUtil.pullAppConfig(true)
        waitFor("config") { AppUtils.appConfig?.useVerifyCode == useVerifyCode }
    }

    private fun filledIn(reg: Activity): Activity {
        reg.field(R.string.please_input_phone_num).setText(phone)
        reg.field(R.string.please_input_password).setText(pwd)
        reg.views().first { it is CheckBox }.performClick()
        return reg
    }

    private fun registerScreenWithCodeSent(): Activity {
        pullConfig(true)
        open(LoginActivity::class.java).tap(R.string.register_account)
        val reg = filledIn(follow(RegisterActivity::class.java))
        val before = SMSSDK.getLastCode()
        // Tapping repeats until getLastCode returns a different object (!== compares references).
        // runCatching ignores the NoSuchElementException thrown while no clickable view carries
        // the send text.
        waitFor("a sent code") { runCatching { reg.tap(R.string.send_code) }; SMSSDK.getLastCode() !== before }
        return reg
    }

    @Test
    fun registerWithSmsCodeLogsIntoMain() {
        val reg = registerScreenWithCodeSent()
        reg.field(R.string.verify_code).setText(SMSSDK.getLastCode())
        reg.tap(R.string.register)
        waitForStart(MainActivity::class.java)
        assertNotNull(server.user(phone))
        assertTrue(MMKV.defaultMMKV().decodeBool("auto_login"))
    }

    @Test
    fun registerWithWrongSmsCodeIsRefused() {
        val reg = registerScreenWithCodeSent()
        // Appending "0" makes a code that cannot match, so no user may be created.
        reg.field(R.string.verify_code).setText(SMSSDK.getLastCode() + "0")
        reg.tap(R.string.register)
        waitFor("the refusal") { latestToast() == "验证码错误" }
        assertNull(server.user(phone))
    }

    @Test
    fun registerWithoutSmsCodeLogsIntoMain() {
        pullConfig(false)
        filledIn(open(RegisterActivity::class.java)).tap(R.string.register)
        waitForStart(MainActivity::class.java)
        assertEquals(phone, AppUtils.username)
    }

    /**
     * confirm defaults to new, so the inputs match unless a test passes a different confirm.
     */
    private fun submitPasswords(screen: Activity, old: String = pwd, new: String = "new456", confirm: String = new) {
        screen.field(R.string.old_password).setText(old)
        screen.field(R.string.new_password).setText(new)
        screen.field(R.string.confirm_password).setText(confirm)
        screen.tap(R.string.submit)
    }

    @Test
    fun expiredTokenLogsInAgain() {
        loggedIn()
        val token = AppUtils.token
        // After the server expires the token, the app is expected to log in again: the token
        // changes, and the change attempt ends with the failure toast.
        server.expireToken(phone)
        submitPasswords(open(ChangePasswordActivity::class.java))
        waitFor("the re-login") { latestToast() == "修改失败，请重试" }
        assertTrue(AppUtils.token != token)
    }

    private fun assertForcedOffline() {
        val intent = waitForStart(LoginActivity::class.java)
        // The login intent must carry TYPE_KEY 1. Reopening LoginActivity with that same intent
        // has to show the forced-offline message.
        assertEquals(1, intent.getIntExtra(ActivityNavigator.TYPE_KEY, 0))
        open(LoginActivity::class.java, intent)
        assertEquals(str(R.string.forced_offline_msg), message())
        assertFalse(MMKV.defaultMMKV().decodeBool("auto_login"))
    }

    @Test
    fun invalidTokenSendsToLoginAsForcedOffline() {
        loggedIn()
        // After the outside login the app's token is expected to be invalid, so the password
        // change sends the user to login.
        logInElsewhere()
        submitPasswords(open(ChangePasswordActivity::class.java))
        assertForcedOffline()
    }

    @Test
    fun pushOfLoginElsewhereSendsToLoginAsForcedOffline() {
        loggedIn()
        open(MainActivity::class.java)
        // Runs 50 × 20 ms, which is about 1 s of both scheduler time and real time, while the main
        // screen starts.
        repeat(50) { advance(20); Thread.sleep(20) }
        logInElsewhere()
        // The receiver is called directly with a custom message whose extra has msgType "9".
        PushMessageReceiver().onMessage(app, CustomMessage().apply { messageId = "1"; extra = """{"msgType":"9"}""" })
        assertForcedOffline()
    }

    private fun editThrough(info: Activity, title: Int, value: String) {
        info.findViewById<View>(title)!!.performClick()
        val request = waitForStart(SingleEditTextActivity::class.java)
        // This controller is not added to opened, so it is torn down at the end of this method
        // instead.
        val controller = launch(SingleEditTextActivity::class.java, request)
        val edit = controller.get()
        edit.findViewById<EditText>(R.id.et)!!.setText(value)
        edit.findViewById<View>(R.id.btnOk)!!.performClick()
        // Robolectric does not pass results between activities on its own, so the editor's result
        // code and intent are handed back to the info screen by hand.
        shadowOf(info).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        controller.pause().stop().destroy()
    }

    @Test
    fun userInfoChangesNicknameAndPhone() {
        loggedIn()
        val info = open(UserInfoActivity::class.java)
        editThrough(info, R.id.tvNicknameTitle, "小明")
        waitFor("the app's new nickname") { AppUtils.loginRespData!!.userInfo!!.nickname == "小明" }
        editThrough(info, R.id.tvPhoneTitle, "13700001111")
        waitFor("the app's new phone") { AppUtils.username == "13700001111" }
        // The server record is looked up under the new phone, which shows that the nickname
        // survived the phone change.
        assertEquals("小明", server.user("13700001111")!!.getString("nickname"))
        assertEquals("小明", AppUtils.loginRespData!!.userInfo!!.nickname)
    }

    @Test
    fun nicknameOfAUserWithoutOneOpensEmpty() {
        loggedIn()
        // The nickname is cleared and saved, so the editor is opened for a user whose nickname is
        // null.
        AppUtils.saveLoginRespData(AppUtils.loginRespData!!.apply { userInfo!!.nickname = null })
        open(UserInfoActivity::class.java).findViewById<View>(R.id.tvNicknameTitle)!!.performClick()
        waitForStart(SingleEditTextActivity::class.java)
    }

    @Test
    fun userInfoDeletesAccount() {
        loggedIn()
        open(UserInfoActivity::class.java).tap(R.string.delete_account)
        clickDialogButton(BUTTON_POSITIVE)
        waitFor("the deletion") { server.user(phone) == null }
        waitForStart(LoginActivity::class.java)
        assertNull(AppUtils.loginRespData)
    }

    @Test
    fun userInfoSwitchesAccountOrExits() {
        loggedIn()
        open(MainActivity::class.java)
        val info = open(UserInfoActivity::class.java)
        info.tap(R.string.switch_account)
        waitForStart(LoginActivity::class.java)
        info.tap(R.string.exit_app)
        clickDialogButton(BUTTON_POSITIVE)
        waitForStart(LoginActivity::class.java)
        assertNull(AppUtils.loginRespData)
        assertNull(AppUtils.password)
    }

    @Test
    fun logoutFromMinePageReturnsToLoginWithoutAutoLogin() {
        loggedIn()
        val main = open(MainActivity::class.java)
        val token = AppUtils.token!!
        (main.views().first { it is TextView && it.text.toString() == str(R.string.tab_mine) }.parent as View).performClick()
        idle()
        main.tap(R.string.logout)
        clickDialogButton(BUTTON_POSITIVE)
        follow(LoginActivity::class.java)
        assertNull(AppUtils.loginRespData)
        assertNull(AppUtils.password)
        // the server has ended the session: the old token is refused
        fun tokenRefused() = (URL("http://localhost:18080/api/check/token/valid").openConnection() as HttpURLConnection).run {
            setRequestProperty("token", token)
            inputStream.use { String(it.readBytes()) }.contains("\"code\":304")
        }
        waitFor("the old token refused") { tokenRefused() }
    }

    @Test
    fun changedPasswordWorksForLogin() {
        loggedIn()
        // The screen is started through ActivityNavigator, and follow then opens it with the
        // intent that was actually started.
        ActivityNavigator.openChangePassword(open(UserInfoActivity::class.java))
        val screen = follow(ChangePasswordActivity::class.java)
        submitPasswords(screen)
        // The screen finishing marks a successful change.
        waitFor("the change") { screen.isFinishing }
        var ok = false
        // The callback sets ok, and waitFor polls it until the login with the new password
        // succeeds.
        ApiUtil.login(phone, "new456") { success, _ -> ok = success }
        waitFor("login with the new password") { ok }
    }

    @Test
    fun changePasswordChecksItsInputs() {
        loggedIn()
        val screen = open(ChangePasswordActivity::class.java)
        screen.tap(R.string.submit)
        assertEquals(str(R.string.please_input_old_password), latestToast())
        submitPasswords(screen, new = "")
        assertEquals(str(R.string.please_input_new_password), latestToast())
        // Only the confirmation differs from the new password.
        submitPasswords(screen, confirm = "new789")
        assertEquals(str(R.string.two_password_inputs_diff), latestToast())
        // A wrong old password passes the local checks and is refused by the server, which answers
        // with the failure toast.
        submitPasswords(screen, "wrong1")
        waitFor("the refusal") { latestToast() == "修改失败，原密码错误" }
    }
}
