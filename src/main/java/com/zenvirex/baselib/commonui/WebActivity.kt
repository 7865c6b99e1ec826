/*
 * Shows a web page inside the app. Callers build the launch Intent with getIntent, and onCreate
 * reads the same four extras back to set the title, JavaScript, user agent and URL before loading
 * the page.
 */
package com.zenvirex.baselib.commonui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.solrevia.airquality.R

/** A titled page whose WebView shows the URL it was started with. */
class WebActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_JAVASCRIPT = "javascript"
        private const val EXTRA_USER_AGENT = "user_agent"

        /**
         * These keys must match the ones onCreate reads. A null userAgent is stored as a null
         * extra, which leaves the WebView's default agent in place.
         */
        @JvmStatic
        fun getIntent(context: Context, title: String, url: String, javaScriptEnabled: Boolean, userAgent: String?): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_JAVASCRIPT, javaScriptEnabled)
                .putExtra(EXTRA_USER_AGENT, userAgent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link clicks loading in this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = intent.getBooleanExtra(EXTRA_JAVASCRIPT, false)
        intent.getStringExtra(EXTRA_USER_AGENT)?.let { webView.settings.userAgentString = it }
        // Without a URL extra, onCreate returns here and the page stays empty.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
