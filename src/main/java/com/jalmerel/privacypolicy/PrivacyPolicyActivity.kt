/*
 * Shows the privacy policy page bundled in the app's assets inside a web view, and plays a slide
 * transition when the user backs out of the screen.
 */
package com.jalmerel.privacypolicy

import android.os.Bundle
import android.webkit.WebView
import com.valtavex.roy.midelin.privacypolicy.R
import common.BaseActivity
import com.valtavex.roy.midelin.R as AppR

/**
 * Activity which contains a webview to show the privacy policy html webpage
 */
class PrivacyPolicyActivity : BaseActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so that the slide animations replace the default transition of the
        // finish that super starts.
        overridePendingTransition(AppR.anim.slide_in_left,AppR.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        val webView = findViewById<WebView>(R.id.wv_privacy_policy)
        webView.loadUrl("file:///android_asset/PrivacyPolicy.html")

    }
}
