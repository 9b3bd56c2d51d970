/*
 * Hosts the app's single activity: it inflates the main layout, wires the bottom navigation bar to
 * a NavHostFragment, and registers fragment lifecycle callbacks for every nested fragment. Tab
 * taps in onNavigationItemSelected navigate to one of three destinations and trim the back stack
 * first. Each time the activity resumes, it copies the "message" and "hiddenmsg" intent extras
 * into public fields that other classes can read. Back presses are filtered by the stored
 * "loggedin" flag, the nav host's back stack depth and which fragment is showing.
 */
package com.teldera.agroassist

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.core.MyFragmentLifecycleCallbacks
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.modules.settings.CropFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.content.SharedPreferences

class MainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var pref: SharedPreferences
    /**
     * Looked up in onCreate, so it is null before that; it is public and nullable, so callers must
     * check it.
     */
    var processDialog: View? = null

    var button_pressed: Boolean = false

    // Intent üzenetek tárolása a Home fragmenthez
    var intentMessage: String = ""
    /**
     * Filled from the "hiddenmsg" extra in onResume, or set to empty when that extra is absent.
     */
    var intentHiddenMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        pref = PreferenceHelper.newInstance(baseContext)
        (application as MyApplication).let {
            // The true flag makes the callbacks fire for child fragments as well, including those
            // inside the nav host.
            supportFragmentManager.registerFragmentLifecycleCallbacks(MyFragmentLifecycleCallbacks(it), true)
        }
        val navView: BottomNavigationView = findViewById(R.id.navigation)
        navView.setOnNavigationItemSelectedListener(this)
        processDialog = findViewById(R.id.processDialog)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The !! makes a layout without a nav_host fragment crash here rather than silently do
        // nothing.
        val navController = NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host)!!)
        when (item.itemId) {
            com.teldera.agroassist_hu.R.id.calendar -> {
                // Popping up to calendarFragment (non-inclusive) removes every entry above an
                // existing calendar entry before navigating, so switching tabs does not pile up
                // the screens visited in between.
                navController.navigate(R.id.calendarFragment, null, NavOptions.Builder().setPopUpTo(R.id.calendarFragment, false).build())
                return true
            }
            R.id.home -> {
                navController.navigate(R.id.mainFragment, null, NavOptions.Builder().setPopUpTo(R.id.mainFragment, false).build())
                return true
            }
            R.id.more -> {
                navController.navigate(R.id.moreFragment, null, NavOptions.Builder().setPopUpTo(R.id.moreFragment, false).build())
                return true
            }
        }
        // Returning false tells the bar the item was not handled, so its selection does not
        // change.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Intent előkészítése
        if(intent.getStringExtra("message") != null) {
            intentMessage = intent.getStringExtra("message")!!
            intentHiddenMessage = intent.getStringExtra("hiddenmsg") ?: ""
            Log.d("IntentMessages", "message: $intentMessage hiddenMessage: $intentHiddenMessage")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Logged-in users get normal back behaviour only while the nav host has child back stack
        // entries; at the root the press is swallowed, so the activity is not closed.
        if(pref.getBoolean("loggedin", false) && supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }
        if(pref.getBoolean("loggedin", false)) {
            return
        }

        // For users who are not logged in, presses are ignored at the root and on the area-data
        // and crop screens; elsewhere they go back normally.
        if(supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.backStackEntryCount <= 0) {
            return
        }
        if(supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment is AreaDataFragment || supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment is CropFragment) {
            return
        }
        super.onBackPressed()
    }
}
