/*
 * Receives the results that the WeChat open SDK delivers to this activity, both when it is created
 * and when it is re-launched with a new intent, and routes them to onReq or onResp through
 * handleIntent. Payment responses are posted on the default EventBus as a WXPayResult carrying the
 * SDK error code, and the activity then closes. Requests and other responses are only logged. The
 * API object is built in onCreate with whatever app ID MyApplication holds at that moment.
 */
package com.braberel.location.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import lib.common.android.util.LogUtil

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import fan.zhq.location.MyApplication
import fan.zhq.location.entity.WXPayResult

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, MyApplication.getInstance().wxAppId)

        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the newest launch intent,
        // not the one from creation.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        LogUtil.d("WXPayEntryActivity", "onPayReq, errCode = ${req?.type}")
    }

    override fun onResp(resp: BaseResp?) {
        LogUtil.d("WXPayEntryActivity",
            "onResp, errCode = ${resp?.errCode}\uff0cerrMsg = ${resp?.errStr}\uff0copenId = ${resp?.openId}\uff0ctransaction = ${resp?.transaction}"
        )

        // Only pay responses finish the activity, so a response of another type leaves it open.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 错误码
            EventBus.getDefault().post(WXPayResult(resp.errCode))
            finish()
        }
    }

    fun onPayReady(){

    }
}
