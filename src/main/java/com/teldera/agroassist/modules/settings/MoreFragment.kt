/*
 * Shows the "more" menu of eight buttons, all routed to this fragment's onClick. onClick
 * identifies the pressed button by id, logs a tracker event, and then takes one of two paths. It
 * either navigates the activity's nav host to an in-app screen (area list, profile, help, privacy
 * policy) or opens a URL from string resources in an external viewer. On creation it also makes
 * sure the bottom navigation shows the "more" item as selected.
 */
package com.teldera.agroassist.modules.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.modules.settings.models.MoreViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView

class MoreFragment : Fragment(),
    View.OnClickListener {

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * shares this instance.
     */
    private var viewModel: MoreViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_more, container, false)

        // Without a context, no listeners are set and the buttons stay inert.
        context?.let { context ->
            viewModel = ViewModelProvider(activity!!).get(MoreViewModel::class.java)

            // Each button listed here needs a matching branch in onClick; a button added only here
            // is silently ignored when clicked.
            view.findViewById<AppCompatButton>(R.id.area).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.profile).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.info).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.privacy_policy).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.seed_sale).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.seed_treatment_sale).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.homepage).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.facebook_page).setOnClickListener(this)

            // Select the "more" item in the BottomNavigationBar if it is not selected yet.
            if (activity!!.findViewById<BottomNavigationView>(com.teldera.agroassist_hu.R.id.navigation)?.selectedItemId != R.id.more) {
                // Setting selectedItemId behaves like tapping the item, so the check above avoids
                // re-triggering selection when "more" is already selected.
                activity!!.findViewById<BottomNavigationView>(com.teldera.agroassist_hu.R.id.navigation)?.selectedItemId = R.id.more
            }
        }

        return view
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val clickedId = v?.id

        // Each branch compares against the id of the button found in the current view, which
        // equals its layout id. requireView throws if the view has been destroyed.
        if (clickedId == requireView().findViewById<AppCompatButton>(R.id.area).id) {
            MyApplication.trackerSendEvent("button", "click", "area", 1L)
            toAreaList()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.profile).id) {
            // The logged label is the string passed here, so the profile button is recorded as
            // "password".
            MyApplication.trackerSendEvent("button", "click", "password", 1L)
            toProfile()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.info).id) {
            MyApplication.trackerSendEvent("button", "click", "info", 1L)
            toHelp()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.privacy_policy).id) {
            MyApplication.trackerSendEvent("button", "click", "privacy", 1L)
            toPrivacyPolicy()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.seed_sale).id) {
            MyApplication.trackerSendEvent("button", "click", "seed_sale", 1L)
            toSeedSale()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.seed_treatment_sale).id) {
            MyApplication.trackerSendEvent("button", "click", "seed_treatment_sale", 1L)
            toSeedTreatmentSale()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.homepage).id) {
            MyApplication.trackerSendEvent("button", "click", "homepage", 1L)
            toHomepage()
        } else if (clickedId == requireView().findViewById<AppCompatButton>(R.id.facebook_page).id) {
            MyApplication.trackerSendEvent("button", "click", "facebook_page", 1L)
            toFacebookPage()
        }
    }

    private fun toHelp() {
        // The action must start from the more destination in the nav graph, or navigate throws
        // IllegalArgumentException.
        Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_moreFragment_to_helpFragment, null)
    }

    private fun toProfile() {
        Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_moreFragment_to_profileFragment, null)
    }

    private fun toPrivacyPolicy() {
        Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_moreFragment_to_privacyPolicyFragment, null)
    }

    private fun toAreaList() {
        Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_moreFragment_to_areaListFragment, null)
    }

    private fun toSeedSale() {
        // The target address is read from string resources, so it can vary with the resource
        // configuration.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.btn_seed_sale_url))
        )
        // If no installed app can handle the URL, startActivity throws ActivityNotFoundException.
        startActivity(intent)
    }

    private fun toSeedTreatmentSale() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.btn_seed_treatment_sale_url))
        )
        startActivity(intent)
    }

    private fun toHomepage() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.btn_homepage_url))
        )
        startActivity(intent)
    }

    private fun toFacebookPage() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.btn_facebook_page_url))
        )
        startActivity(intent)
    }

    companion object {
        /**
         * Takes no arguments; the fragment needs no bundle.
         */
        fun newInstance() = MoreFragment()
    }
}
