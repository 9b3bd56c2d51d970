/*
 * Shows the app's info page in a WebView. It builds the HTML from string resources filled with the
 * build's version name and code.
 */
package com.teldera.agroassist.modules.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.teldera.agroassist.BuildConfig
import com.teldera.agroassist.R

class HelpFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_info, container, false)

        // When the fragment has no context, the WebView is left empty but the inflated view is
        // still returned.
        context?.let { context ->
            view.findViewById<WebView>(R.id.info)?.let { info ->
                val header = getString(R.string.info)
                // The info string is a format template, filled here with the version name and code.
                val headerLong = String.format(header, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
                // The filled header is inserted into the shared HTML wrapper template.
                val html = String.format(getString(R.string.html_header_and_body_wrap), headerLong)
                // The asset base URL lets relative references in the HTML load from the app's
                // assets folder.
                info.loadDataWithBaseURL("file:///android_asset/", html, "text/html; Content-Type: utf8", "utf8", null)
                // A transparent background lets the layout's own background show through.
                info.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        return view
    }

    companion object {
        fun newInstance() = HelpFragment()
    }
}
