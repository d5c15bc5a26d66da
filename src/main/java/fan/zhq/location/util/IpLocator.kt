/*
 * Looks up a region name for an IP address through four HTTP endpoints, each started by one query
 * function that subscribes its own private callback class. Each callback reads the response body
 * as text and reports to the caller's lambda once per response, either a region string or null
 * after an HTTP failure, transport error, unparsable body or rejected status. The three lookups
 * that take an IP share one format: the province, then the city with "市" appended unless it
 * already ends with it, and the city is left out when it equals the province. querySohu takes no
 * IP and reports an IP together with the region name.
 */
package fan.zhq.location.util

import lib.common.android.util.LogUtil
import com.alibaba.fastjson.JSON
import com.github.jalvovia.HttpFactory
import com.github.jalvovia.RequestConfig
import com.github.jalvovia.converter.StringResponseConverter
import com.github.jalvovia.callback.ResponseCallback
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * The object has no fields, so calls share no state and need no particular order.
 */
object IpLocator {

    /**
     * On success the lambda gets the "cip" and "cname" values; on any failure both arguments are
     * null.
     */
    fun querySohu(callback: (ip: String?, region: String?) -> Unit) {
        HttpFactory.getRequest<String>().setUrl("https://pv.sohu.com/cityjson?ie=utf-8")
            .setConverter(StringResponseConverter())
            .subscribe(SohuCallback(callback))
    }

    private class SohuCallback(private val callback: (ip: String?, region: String?) -> Unit) :
        ResponseCallback<String> {
        override fun onSuccess(response: Response<ResponseBody>, body: String?, errorBody: ResponseBody?) {
            if (response.isSuccessful() && body != null) {
                // The JSON object is wrapped in other text: take everything from the first '{' to the last '}'
                val start = body.indexOfFirst { it == '{' }
                // If the body has no braces, start is -1 and end becomes 0, so substring throws
                // and the catch below reports (null, null).
                var end = body.indexOfLast { it == '}' }
                // Moves end past the last '}' because substring's end index is exclusive.
                end++
                try {
                    val obj = JSONObject(body.substring(start, end))
                    // optString gives "" for a missing key, so a successful parse can report empty
                    // strings rather than nulls.
                    val ip = obj.optString("cip")
                    val name: String = obj.optString("cname")
                    LogUtil.d("IPGeoUtil", "sohu IP定位成功：${name}，${ip}")
                    callback.invoke(ip, name)
                } catch (e: Exception) {
                    LogUtil.error("IPGeoUtil", "sohu IP定位失败：${e.message ?: e::class.java.name}")
                    callback.invoke(null, null)
                }
            } else {
                // Reached for a non-2xx status or a null body.
                LogUtil.error("IPGeoUtil", "sohu IP定位失败：${response.code()}，${response.message()}")
                callback.invoke(null, null)
            }
        }

        override fun onError(t: Throwable) {
            LogUtil.error("IPGeoUtil", "sohu IP定位失败：${t.message ?: t::class.java.name}")
            callback.invoke(null, null)
        }
    }

    fun query126Net(ip: String, callback: (region: String?) -> Unit) {
        HttpFactory.getRequest<String>()
            .setUrl("https://ip.ws.126.net/ipquery?ip=${ip}")
            .setConverter(StringResponseConverter())
            .subscribe(Net126Callback(callback))
    }

    private class Net126Callback(private val callback: (region: String?) -> Unit) :
        ResponseCallback<String> {
        override fun onSuccess(
            response: Response<ResponseBody>,
            body: String?,
            errorBody: ResponseBody?
        ) {
            if (response.isSuccessful() && body != null) {
                // The JSON object is wrapped in other text: take everything from the first '{' to the last '}'
                val start = body.indexOfFirst { it == '{' }
                var end = body.indexOfLast { it == '}' }
                end++
                try {
                    // fastjson's getString returns null for an absent key, which the elvis
                    // operators turn into "".
                    val obj = JSON.parseObject(body.substring(start, end))
                    var city = obj.getString("city") ?: ""
                    var prov = obj.getString("province") ?: ""

                    val sb = StringBuilder()
                    // Example: province "P" and city "C" give "PC市"; province "X市" and city "X市"
                    // give "X市" once, because equal values skip the city.
                    prov.takeIf { it.isNotEmpty() }?.let { sb.append(it) }
                    city.takeIf { it.isNotEmpty() }?.let {
                        // The province is compared with the city before "市" is appended, so only
                        // exactly equal values are merged.
                        if (it.isNotEmpty() && (prov.isEmpty() || prov != city)) {
                            if (!it.endsWith("市")) {
                                city = it + "市"
                            }
                            sb.append(city)
                        }
                    }
                    LogUtil.d("IPGeoUtil", "126Net IP定位成功：${sb}")
                    callback.invoke(sb.toString())
                    // Returns so that the shared null report at the end of the method is not sent
                    // after a success.
                    return
                } catch (e: Exception) {
                    LogUtil.error(
                        "IPGeoUtil",
                        "126Net IP定位失败：${e.message ?: e::class.java.name}"
                    )
                    callback.invoke(null)
                    // Returns for the same reason after reporting the parse failure.
                    return
                }
            } else {
                LogUtil.error("IPGeoUtil", "126Net IP定位失败：${response.code()}，${response.message()}")
            }
            // Reached only from the HTTP-failure branch above.
            callback.invoke(null)
        }

        override fun onError(t: Throwable) {
            LogUtil.error("IPGeoUtil", "126Net IP定位失败：${t.message ?: t::class.java.name}")
            callback.invoke(null)
        }
    }

    /**
     * The token is sent as a query parameter, and the request uses its own RequestConfig, unlike
     * the other three lookups.
     */
    fun queryDouyacun(token: String, ip: String, callback: (region: String?) -> Unit) {
        HttpFactory.getRequest<String>().setUrl("https://www.douyacun.com/api/openapi/geo/location?ip=${ip}&token=${token}")
            .setConverter(StringResponseConverter())
            .setConfig(RequestConfig().apply { tls = true })
            .subscribe(DouyacunCallback(callback))
    }

    private class DouyacunCallback(private val callback: (region: String?) -> Unit) :
        ResponseCallback<String> {
        override fun onSuccess(
            response: Response<ResponseBody>,
            body: String?,
            errorBody: ResponseBody?
        ) {
            if (response.isSuccessful() && body != null) {
                // A body that is not JSON is read as an empty object, so it fails the code check
                // below and is reported as null.
                val obj = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                // A missing "code" defaults to -1, so only an explicit 0 counts as success.
                val code = obj.optInt("code", -1)
                if (code == 0) {
                    // If "data" is absent, province and city are both empty and the callback gets
                    // "" rather than null.
                    val data = obj.optJSONObject("data")
                    val prov = data?.optString("province") ?: ""
                    var city = data?.optString("city") ?: ""
                    val sb = StringBuilder()

                    if (prov.isNotEmpty()) {
                        sb.append(prov)
                    }
                    // Same merge rule as in Net126Callback: the city is appended only when it is
                    // non-empty and differs from the province.
                    if (city.isNotEmpty() && (prov.isEmpty() || prov != city)) {
                        if (!city.endsWith("市")) {
                            city += "市"
                        }
                        sb.append(city)
                    }
                    LogUtil.d("IPGeoUtil", "douyacun IP定位成功：${sb}")
                    callback.invoke(sb.toString())
                    return
                } else {
                    LogUtil.error("IPGeoUtil", "douyacun IP定位失败：${obj.optInt("code")}")
                }
            } else {
                LogUtil.error("IPGeoUtil", "douyacun IP定位失败：${response.code()}，${response.message()}")
            }
            // Shared null report for both the non-zero code branch and the HTTP-failure branch.
            callback.invoke(null)
        }

        override fun onError(t: Throwable) {
            // Network or conversion errors from the request end here with a null region.
            LogUtil.error("IPGeoUtil", "douyacun IP定位失败：${t.message ?: t::class.java.name}")
            callback.invoke(null)
        }
    }

    /**
     * The IP is placed in the URL path rather than in a query parameter.
     */
    fun queryIpApi(ip: String, callback: (region: String?) -> Unit) {
        HttpFactory.getRequest<String>().setUrl("http://ip-api.com/json/${ip}?lang=zh-CN")
            .setConverter(StringResponseConverter())
            .subscribe(IpApiCallback(callback))
    }

    private class IpApiCallback(private val callback: (region: String?) -> Unit) :
        ResponseCallback<String> {
        override fun onSuccess(
            response: Response<ResponseBody>,
            body: String?,
            errorBody: ResponseBody?
        ) {
            if (response.isSuccessful() && body != null) {
                // A body that is not JSON is read as an empty object, so it fails the status check
                // below and is reported as null.
                val obj = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                // A missing status reads as "", so an empty or non-JSON body fails the check
                // below.
                val status = obj.optString("status")
                if (status == "success") {
                    // "regionName" plays the part of the province in the combined string.
                    val province = obj.optString("regionName") ?: ""
                    var city = obj.optString("city") ?: ""
                    val sb = StringBuilder()
                    if (province.isNotEmpty()) {
                        sb.append(province)
                    }
                    // Equal province and city names produce the name only once, as in the other
                    // lookups.
                    if (city.isNotEmpty() && (province.isEmpty() || province != city)) {
                        if (!city.endsWith("市")) {
                            city += "市"
                        }

                        sb.append(city)
                    }
                    LogUtil.d("IPGeoUtil", "ip-api IP定位成功：${sb}")
                    callback.invoke(sb.toString())
                    return
                } else {
                    LogUtil.error("IPGeoUtil", "ip-api IP定位失败：${obj.optString("status")}")
                }
            } else {
                LogUtil.error("IPGeoUtil", "ip-api IP定位失败：${response.code()}，${response.message()}")
            }
            // Shared null report for a rejected status and for HTTP failures.
            callback.invoke(null)
        }

        override fun onError(t: Throwable) {
            // Transport failures report null, so the lambda gets exactly one call per request.
            LogUtil.error("IPGeoUtil", "ip-api IP定位失败：${t.message ?: t::class.java.name}")
            callback.invoke(null)
        }

    }
}
