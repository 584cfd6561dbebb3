/*
 * A WebView subclass whose over-scroll override only forwards to WebView.
 */
package com.drarerix.voice.ui.view

import android.content.Context
import android.webkit.WebView

class AutoWebView(context: Context) : WebView(context) {
    override fun setOverScrollMode(mode: Int) {
        super.setOverScrollMode(mode)
    }
}
