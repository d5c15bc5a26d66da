/*
 * Shows the page named by the url extra in a WebView, with an optional title and a refresh button,
 * and closes at once when no url is given. url holds the start page for the screen's lifetime,
 * while currentUrl follows navigation through the WebViewClient. onBackPressed compares the two to
 * choose between stepping back in history, reloading the start page, or leaving. The companion
 * initWebView applies the WebView settings and attaches the clients, and runs before the first
 * load.
 */
package fan.zhq.location.ui.common.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.braberel.location.R
import fan.zhq.location.ui.BaseActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.widget.TitleBar

class WebViewActivity : BaseActivity() {

    companion object {

        /**
         * Turns on JavaScript, DOM storage, wide viewport, zoom without on-screen controls, mixed
         * content and multiple windows. File URLs are kept from reading other files or origins.
         * The caller's clients are attached last.
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = true
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.setSupportZoom(true)
            webView.settings.useWideViewPort = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.settings.setSupportMultipleWindows(true)
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }

    /**
     * Start page taken from the url extra; it is the target of refresh and of the back logic.
     */
    private var url = ""

    /**
     * Page the user is on as far as this class knows; while it equals url, back leaves the screen.
     */
    private var currentUrl = ""
    private val loadDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    private val webViewClient = object : WebViewClient() {
        // On API 24 and above the target is recorded as currentUrl before the base-class string
        // overload decides the result.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
            }
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }

        // Keeps every link inside this WebView and remembers it as the current page
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null URL is stored as an empty string; loading it here and returning true keeps
            // navigation inside this WebView.
            currentUrl = url ?: ""
            view?.loadUrl(currentUrl)
            return true
        }
    }
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    override fun onInitialize() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // A missing extra becomes an empty string, which the next check turns into finish().
        url = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(url)) {
            finish()
            // Returning here skips all WebView setup and loading for an empty url.
            return
        }
        // Starting equal to url means a back press before any navigation closes the screen.
        currentUrl = url
        val title = intent.getStringExtra("title")
        title?.let { findViewById<TitleBar>(R.id.titleBar).setTitle(title) }

        findViewById<ImageView>(R.id.ivRefresh).setColorFilter(ContextCompat.getColor(this, R.color.textColor))
        findViewById<ImageView>(R.id.ivRefresh).setOnClickListener {
            // clearCache(true) also drops disk-cached files; the reload goes to the start page,
            // not to currentUrl.
            findViewById<WebView>(R.id.webView).clearCache(true)
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }
        // Settings and clients are applied before the first loadUrl so the first page already uses
        // them.
        initWebView(findViewById(R.id.webView), webViewClient, webChromeClient)
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    // Goes back to the start page before leaving the screen
    override fun onBackPressed() {
        // Example: start page A, user opens B, so currentUrl is B and the history index is 1. Back
        // resets currentUrl to A and returns to A. The next back leaves.
        if (currentUrl != url) {
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                // Going back to the first history entry returns to the start page.
                if (findViewById<WebView>(R.id.webView).copyBackForwardList().currentIndex == 1) currentUrl = url
                findViewById<WebView>(R.id.webView).goBack()
            } else {
                // With no history left, the start page is loaded again and counts as current.
                currentUrl = url
                findViewById<WebView>(R.id.webView).loadUrl(url)
            }
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webView).destroy()
        super.onDestroy()
    }
}
