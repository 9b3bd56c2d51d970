/*
 * Shows the privacy policy text in a WebView by inserting a string resource into the shared HTML
 * wrapper. It also sets the activity's container background.
 */
package com.teldera.agroassist.modules.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.teldera.agroassist.R

class PrivacyPolicyFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_privacypolicy, container, false)

        context?.let { context ->
            activity?.findViewById<ConstraintLayout>(R.id.container)?.let { container ->
                container.background = ContextCompat.getDrawable(context, R.color.background)
            }

            view.findViewById<WebView>(R.id.privacy_policy)?.let { webView ->
                val html = String.format(getString(R.string.html_header_and_body_wrap), getString(R.string.privacy_policy))
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; Content-Type: utf8", "utf8", null)
                // A transparent WebView lets the container background set above show through.
                webView.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        return view
    }

    companion object {
        fun newInstance() = PrivacyPolicyFragment()
    }
}
