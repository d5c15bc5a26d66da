/*
 * Covers buying membership: choosing goods on the select page, paying on the pay page, and how
 * Alipay and WeChat results come back. logIn gives every test a logged-in user with the app config
 * loaded. openSelectVip and submitOrder build the pages and the order that later tests start from.
 * A purchase only counts once the server holds the order as paid, which tests set through
 * markOrderPaid, apart from whatever status the payment SDK reports.
 */
package fan.zhq.location

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.braberel.location.wxapi.WXPayEntryActivity
import com.github.widget.textview.RoundButton
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import fan.zhq.location.databinding.PayActivityBinding
import fan.zhq.location.databinding.SelectVipActivityBinding
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.vip.PayActivity
import fan.zhq.location.ui.vip.PayViewModel
import fan.zhq.location.ui.vip.SelectVipActivity
import fan.zhq.location.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VipJobsTest : AppTestBase() {
    private val phone = "13900000013"

    @Before
    fun logIn() {
        server.registerUser(phone, "123456")
        var configured = false
        ApiUtil.pullAppConfig(true) { configured = true }
        waitFor("app config") { configured }
        ApiUtil.login(phone, "123456") { _, _ -> }
        waitFor("login") { AppUtils.loginRespData != null }
        MMKV.defaultMMKV().encode("auto_login", true)
    }

    /**
     * Searches depth-first, parent before children, and returns the first match; root itself
     * counts. As long as the pay button is the first RoundButton in the tree, this finds it.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    private fun openSelectVip(): Pair<SelectVipActivity, SelectVipActivityBinding> {
        val page = launch(SelectVipActivity::class.java).get()
        // The binding's root is the first child of the content frame. findBinding gives null for
        // any other view, and !! then fails.
        val binding = DataBindingUtil.findBinding<SelectVipActivityBinding>(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The rows appear only after the goods list loads, so the count is polled.
        waitFor("goods") { binding.rvGoods.childCount == 3 }
        return page to binding
    }

    /** Picks the second goods, pays, and submits with the default method; returns the pages and the order id. */
    private fun submitOrder(alipayStatus: String): Triple<SelectVipActivity, PayActivity, String> {
        val (select, binding) = openSelectVip()
        binding.rvGoods.getChildAt(1).performClick()
        binding.payButton.performClick()
        // The intent the select page sent is reused, so the pay page gets the goods extras.
        val pay = launch(PayActivity::class.java, waitForStart(PayActivity::class.java)).get()
        // Set before the tap so that the payment the tap starts reports this status.
        PayTask.setNextResultStatus(alipayStatus)
        find(pay.window.decorView, RoundButton::class.java)!!.performClick()
        var orderId: String? = null
        // The order id is only known to the server, so it is polled; also stores it as soon as one
        // exists.
        waitFor("order") { server.lastOrderId(phone)?.also { orderId = it } != null }
        return Triple(select, pay, orderId!!)
    }

    @Test
    fun selectVipListsGoodsAndOpensPayForTheTappedOne() {
        val (page, binding) = openSelectVip()
        val goods = (binding.viewModel!!.goodsList.value)!!
        assertTrue(goods[0].checked)
        binding.rvGoods.getChildAt(2).performClick()
        // Tapping the third row moves the single check from the first row to it.
        assertEquals(listOf(false, false, true), goods.map { it.checked })
        binding.payButton.performClick()
        val intent = waitForStart(PayActivity::class.java)
        assertEquals(3, intent.getIntExtra("goods_id", -1))
        assertEquals("年度会员", intent.getStringExtra("goods_name"))
        assertEquals("128.8", intent.getStringExtra("goods_price"))
        // sessionCount is never raised, so back leaves without the free-trial dialog
        page.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(0, MyApplication.instance.pendingCount)
    }

    @Test
    fun unpaidOrderShowsFailureAndClosesBothPages() {
        val (select, pay, _) = submitOrder("6001")
        // The first status is not the success one, so the page toasts a failure; the same page is
        // then used for the second try.
        waitFor("alipay answer") { latestToast() == "支付失败" }
        // the Alipay app reports success, but the server still holds the order unpaid
        PayTask.setNextResultStatus("9000")
        find(pay.window.decorView, RoundButton::class.java)!!.performClick()
        waitFor("failure dialog", 30000) { (latestDialog() as? AlertDialog)?.isShowing == true }
        val message = latestDialog()!!.findViewById<TextView>(android.R.id.message).text
        assertTrue(message.startsWith("支付结果查询失败"))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Confirming the dialog finishes the pay page and the select page under it.
        assertTrue(pay.isFinishing && select.isFinishing)
        assertFalse(AppUtils.isVipActive())
    }

    @Test
    fun orderPaidOnTheServerMakesVip() {
        val (select, pay, orderId) = submitOrder("9000")
        assertTrue(MyApplication.instance.canAdShow())
        // markOrderPaid returns false for an unknown or already settled order, so true shows this
        // order was still unpaid.
        assertTrue(server.markOrderPaid(orderId))
        // The pay page notices the paid status by itself and finishes, taking the select page with
        // it.
        waitFor("pay success") { pay.isFinishing }
        assertTrue(select.isFinishing)
        assertTrue(AppUtils.isVipActive())
        // the ads that unpaid users see stop
        assertFalse(MyApplication.instance.canAdShow())
    }

    @Test
    fun weChatNotInstalledAndItsResultReachesPay() {
        val intent = Intent().putExtra("goods_id", 1).putExtra("goods_name", "月度会员").putExtra("goods_price", "18")
        val pay = launch(PayActivity::class.java, intent).get()
        val model = ViewModelProvider(pay)[PayViewModel::class.java]
        // 0 is the default payment method, the one submitOrder pays with.
        assertEquals(0, model.checkedType.value)
        // Clicking bottomDivider is what brings up the WeChat choice on this layout. Without
        // WeChat installed, the app only asks about downloading it.
        DataBindingUtil.findBinding<PayActivityBinding>(pay.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.bottomDivider.performClick()
        val message = latestDialog()!!.findViewById<TextView>(android.R.id.message).text
        assertEquals("手机未安装微信，是否前往应用市场下载安装？", message)
        // The choice stays on the default, since WeChat could not be selected.
        assertEquals(0, model.checkedType.value)
        // WeChat hands a cancelled payment back to the app's WXPayEntryActivity
        val bundle = Bundle()
        PayResp().apply { errCode = -2 }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(pay, MMessageActV2.Args().apply {
            targetPkgName = pay.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp?funcid=5"
            this.bundle = bundle
        })
        // The result arrives as a start of the entry activity, which is picked up here and
        // launched as the system would.
        val entry = launch(WXPayEntryActivity::class.java, waitForStart(WXPayEntryActivity::class.java)).get()
        // The entry page finishes right after handing the result on.
        assertTrue(entry.isFinishing)
        waitFor("cancel toast") { latestToast() == "用户取消支付" }
    }
}
