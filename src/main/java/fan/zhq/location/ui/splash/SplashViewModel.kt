/*
 * Tries auto login only when the stored auto_login flag is set and passes on the server's result.
 * Otherwise it reports false at once.
 */
package fan.zhq.location.ui.splash

import com.tencent.mmkv.MMKV

import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.BaseViewModel

class SplashViewModel : BaseViewModel() {

    //自动登录的处理
    fun autoLogin(callback: (Boolean) -> Unit) {
        if (MMKV.defaultMMKV().decodeBool("auto_login")) {
            ApiUtil.tryAutoLogin { success, errMsg ->
                callback(success)
            }
        } else {
            callback(false)
        }
    }
}
