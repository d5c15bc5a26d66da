/*
 * Runs a local HttpServer that records each /api/ request and answers code 200 with the request
 * path as data. It then makes a POST and a GET through ApiUtil and checks both the converted
 * answers and what arrived. start binds the port ApiUtil targets, retrying while that port is
 * taken. call blocks the test thread while pumping the Robolectric main looper, so callbacks
 * posted there can run.
 */
package fan.zhq.location.net

import android.os.Looper
import cn.wandersnail.commons.util.EncryptUtils
import com.github.jalvovia.converter.JsonResponseConverter
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import fan.zhq.location.data.entity.LoginRespData
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.data.entity.StringResp
import fan.zhq.location.util.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration

/** ApiUtil against a recording server on the address the app's SERVER_BASE_URL names. */
@RunWith(RobolectricTestRunner::class)
class ApiUtilTest {
    private class Received(val method: String, val path: String, val headers: Headers, val body: String)

    private val received = mutableListOf<Received>()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Retries every 100 ms for up to 300000 ms, five minutes, before letting the BindException
        // through.
        val end = System.currentTimeMillis() + 300000
        while (!::server.isInitialized) {
            try {
                server = HttpServer.create(InetSocketAddress("localhost", 18080), 0)
            } catch (e: java.net.BindException) {
                // another test run on this machine holds the port for a while
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(100)
            }
        }
        // The data is the path without the query: a GET of /api/msg/unread/list?size=100 answers
        // "/api/msg/unread/list".
        server.createContext("/api/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The handler runs on the server's own thread while the test reads the list.
            synchronized(received) {
                received += Received(exchange.requestMethod, exchange.requestURI.toString(), exchange.requestHeaders, body)
            }
            val answer = """{"code":200,"msg":"ok","data":"${exchange.requestURI.path}"}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * onError throws on whichever thread delivers it. If no success arrives within 10000 ms, the
     * final !! throws.
     */
    private fun <T> call(request: (NetCallback<T>) -> Unit): T {
        var result: T? = null
        request(object : NetCallback<T>() {
            override fun onSuccess(resp: T) {
                result = resp
            }

            override fun onError(t: Throwable) = throw AssertionError(t)
        })
        val end = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < end) {
            // idleFor runs main-looper tasks due in the next 20 ms of virtual time, and the real
            // sleep gives the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun postWithParamsAndGetCarryTheAppHeadersAndConvertTheAnswer() {
        // The token is saved first so that both requests carry it.
        AppUtils.saveLoginRespData(LoginRespData().apply {
            tokenInfo = fan.zhq.location.data.entity.TokenInfo().apply { token = "tk-1" }
        })
        val posted = call<StringResp> {
            ApiUtil.postWithParams("/user/exists", mapOf("username" to "13800000002"), JsonResponseConverter(StringResp::class.java), it)
        }
        val fetched = call<Resp> { ApiUtil.get("/msg/unread/list?size=100", JsonResponseConverter(Resp::class.java), it) }

        assertEquals("/api/user/exists", posted.data)
        assertEquals(200, fetched.code)
        // The calls run one after another, so the POST is recorded first.
        val (post, get) = received
        assertEquals("POST" to "/api/user/exists", post.method to post.path)
        assertEquals("13800000002", URLDecoder.decode(post.body.substringAfter("username="), "UTF-8"))
        assertEquals("GET" to "/api/msg/unread/list?size=100", get.method to get.path)
        for (request in received) {
            val headers = request.headers
            assertEquals("tk-1", headers.getFirst("token"))
            assertEquals("com.braberel.location", headers.getFirst("SSpl-AppId"))
            assertEquals("official", headers.getFirst("SSpl-Channel"))
            // The sign is checked per request against that request's own timestamp: timestamp 123
            // must come with the MD5 of com.braberel.location.123.
            val sign = EncryptUtils.getMD5Code("com.braberel.location." + headers.getFirst("SSpl-Timestamp"))
            assertEquals(sign, headers.getFirst("SSpl-Sign"))
            assertTrue(headers.getFirst("SSpl-AppName")!!.isNotEmpty())
        }
    }
}
