/*
 * Tests two main-screen features: adding a person from the phone's contacts on the second tab, and
 * the unread-message icon on the first tab. ContactsProvider is registered under the contacts
 * authority and answers the app's two queries with one contact and a number written with
 * separators. The test drives the permission result, the pick intent and its result by hand
 * through the shadow activity. Both users are registered before each test, and loginAndOpenMain
 * logs the first one in before it opens MainActivity.
 */
package fan.zhq.location

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.braberel.location.R
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.databinding.MainActivityBinding
import fan.zhq.location.databinding.MyLocationFragmentBinding
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.util.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class ContactsAndUnreadTest : AppTestBase() {
    private val me = "13900000001"
    private val other = "13900000002"

    /** The phone's contacts: one person whose number is written with separators. */
    class ContactsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * A URI whose first path segment is "contacts" gets the id and name row. Any other URI,
         * such as the phone-data lookup, gets the number only when the selection is exactly
         * "contact_id=7", and an empty cursor otherwise.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (uri.pathSegments[0] == "contacts") MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("7", "Li")) }
            else MatrixCursor(arrayOf(Phone.NUMBER)).apply { if (selection == "${Phone.CONTACT_ID}=7") addRow(arrayOf("139-0000 0002")) }
        /**
         * The write methods do nothing and report no rows changed; the app is only expected to
         * read.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun registerUsers() {
        server.registerUser(me, "123456")
        server.registerUser(other, "123456")
    }

    private fun loginAndOpenMain(): ActivityController<MainActivity> {
        // The callback is empty, and completion is detected by AppUtils.loginRespData becoming
        // non-null.
        ApiUtil.login(me, "123456") { _, _ -> }
        waitFor("login") { AppUtils.loginRespData != null }
        return launch(MainActivity::class.java)
    }

    @Test
    fun addAPersonFromContacts() {
        // The "com.android.contacts" authority is the one that Contacts.CONTENT_URI and Phone's
        // URIs use, so the app's queries reach this provider.
        Robolectric.setupContentProvider(ContactsProvider::class.java, "com.android.contacts")
        val main = loginAndOpenMain().get()
        // The data-binding root is the first child of the content view. Clicking the second tab
        // brings in the fragment tagged "tab1".
        DataBindingUtil.getBinding<MainActivityBinding>(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.secondTab.performClick()
        advance(100)
        val tab = DataBindingUtil.getBinding<MyLocationFragmentBinding>(main.supportFragmentManager.findFragmentByTag("tab1")!!.requireView())!!
        tab.root.findViewById<View>(R.id.tvSelectFromContacts).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(main).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Robolectric does not call the permission callback, so it is called here with 0, which is
        // PERMISSION_GRANTED.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        advance(100)
        // The pick was started for a result, so it is read from the for-result queue.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(Contacts.CONTENT_URI, pick.data)
        // The returned URI ends in contact id 7, which matches the provider's selection. Its
        // number "139-0000 0002" must reach the input as other, with the separators removed.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")))
        advance(100)
        assertEquals(other, tab.searchInput.text.toString())
        val send = ArrayList<View>().also { tab.root.findViewsWithText(it, main.getString(R.string.send_request), View.FIND_VIEWS_WITH_TEXT) }.single()
        // The send button becomes visible only after the number has been checked with the server,
        // so this waits for it.
        waitFor("user checked") { send.visibility == View.VISIBLE }
    }

    @Test
    fun unreadMessageIconShowsOnTheNextReload() {
        // another user's app asks for my location: a message for me on the server
        asUser(other, "123456", "/old/location/share/add", "username=$me")
        val controller = loginAndOpenMain()
        val main = controller.get()
        val page = main.supportFragmentManager.findFragmentByTag("tab0")!!.requireView()
        // The icon is taken as the second child of the title bar's parent, so changing that
        // layout's child order breaks this lookup.
        val icon = (page.findViewById<View>(R.id.titleBar).parent as ViewGroup).getChildAt(1) as ImageView
        val msgs = DataSourceManager.getMsgDataSource(main)
        val myId = AppUtils.loginRespData!!.userInfo!!.id!!
        // unreadCount is a suspend function, so each poll blocks on it until the message from the
        // server has been stored.
        waitFor("the message stored") { runBlocking { msgs.unreadCount(myId) } == 1 }
        // Pausing and resuming is the reload that refreshes the icon.
        controller.pause().resume()
        // createdFromResId tells which drawable the icon was last given.
        waitFor("the new-message icon") { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_msg_has_new }
    }
}
