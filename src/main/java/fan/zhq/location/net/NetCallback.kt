/*
 * Screens converted responses before handing them to subclasses, turning token failures into
 * re-login or login navigation instead of success.
 */
package fan.zhq.location.net

import lib.common.android.util.LogUtil
import com.github.jalvovia.callback.ResponseCallback
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.util.ActivityNavigator
import okhttp3.ResponseBody
import retrofit2.Response

abstract class NetCallback<T> : ResponseCallback<T> {
    /**
     * Being final, every response passes through these checks. A Resp with an expired token tries
     * an automatic login. On success the caller gets onError and must repeat the request, and on
     * failure the login screen opens. An invalid token only triggers ApiUtil.checkToken, and the
     * subclass receives no callback at all. Responses whose type is not Resp skip both checks.
     */
    final override fun onSuccess(response: Response<ResponseBody>, convertedResponse: T?, errorBody: ResponseBody?) {
        if (convertedResponse == null) {
            onError(Throwable("响应数据转换错误"))
        } else {
            // 如果是自定义的Resp
            if (convertedResponse is Resp) {
                // token过期
                if (convertedResponse.isTokenExpired()) {
                    LogUtil.d("NetCallback", "token过期了")
                    ApiUtil.tryAutoLogin { success: Boolean, _: String ->
                        if (success) {
                            onError(Throwable("Token过期，已自动重新登录，请重新请求"))
                        } else {
                            ActivityNavigator.openLogin(MyApplication.getInstance(), ActivityNavigator.TYPE_TOKEN_EXPIRED)
                        }
                    }
                    return
                }
                // token无效
                if (convertedResponse.isTokenInvalid()) {
                    ApiUtil.checkToken()
                    return
                }
            }
            onSuccess(convertedResponse)
        }
    }

    abstract fun onSuccess(resp: T)
}
