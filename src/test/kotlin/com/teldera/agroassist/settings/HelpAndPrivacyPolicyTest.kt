/*
 * Opens the help screen and then the privacy policy screen from the more tab. It checks what each
 * WebView was given, through the page that Robolectric's ShadowWebView records from the last
 * loadDataWithBaseURL call. The help page is built HTML that carries the app's version name and
 * code, and the policy page contains the privacy_policy string.
 */
package com.teldera.agroassist.settings

import android.webkit.WebView
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.modules.settings.HelpFragment
import com.teldera.agroassist.modules.settings.MoreFragment
import com.teldera.agroassist.modules.settings.PrivacyPolicyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 9, job 7: the help page (with the app's version) and the privacy policy page. */
@RunWith(RobolectricTestRunner::class)
class HelpAndPrivacyPolicyTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun helpShowsTheVersionAndPrivacyPolicyItsText()
    {
        val activity = loginAndOpenMore("help.page@example.hu")
        activity.click(R.id.info)
        val help = activity.waitFor<HelpFragment>()
        val page = shadowOf(help.requireView().findViewById<WebView>(R.id.info)).lastLoadDataWithBaseURL
        // The asset folder as base URL lets the built page refer to files bundled in the app's
        // assets.
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data.contains("Verzió: 1.0.4 (4)"))
        assertTrue(page.data.contains("<html"))
        assertEquals(activity.getString(R.string.nav_title_help), activity.text(R.id.pagetitle))

        // Back from help returns to the more menu, where the policy button is.
        activity.onBackPressed()
        activity.waitFor<MoreFragment>()
        activity.click(R.id.privacy_policy)
        val policy = activity.waitFor<PrivacyPolicyFragment>()
        val text = shadowOf(policy.requireView().findViewById<WebView>(R.id.privacy_policy)).lastLoadDataWithBaseURL.data
        assertTrue(text.contains(activity.getString(R.string.privacy_policy)))
    }
}
