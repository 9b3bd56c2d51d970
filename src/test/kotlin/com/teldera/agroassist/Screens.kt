package com.teldera.agroassist

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.LoginFragment
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Runs the main looper, letting the app's background jobs go on, until [done] holds or [seconds] pass. */
fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean
{
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end)
    {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** What the app lets go uncaught, on any thread, while [block] runs: on a phone each of these ends the app. */
fun uncaughtDuring(block: () -> Unit): List<Throwable>
{
    val caught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
    try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
    return caught
}

/** The fragment the navigation host shows now. */
fun FragmentActivity.currentScreen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

/** The texts a user sees on the screen, top to bottom. */
fun visibleTexts(view: View): List<String> = when
{
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The dialog shown last, once the main looper has shown it. */
fun shownDialog(): AlertDialog?
{
    runUntil(2) { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog?
}

/** Presses OK on the dialog shown last. */
fun pressOk()
{
    shownDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    runUntil(1) { false }
}

/** From the first screen: opens the login screen, types [email] and [password] and taps login. */
fun FragmentActivity.logInOnLoginScreen(email: String, password: String)
{
    assertTrue(runUntil { currentScreen() is InitialFragment })
    currentScreen()!!.requireView().findViewById<View>(R.id.login).performClick()
    assertTrue(runUntil { currentScreen() is LoginFragment })
    val login = currentScreen()!!.requireView()
    login.findViewById<EditText>(R.id.email).setText(email)
    login.findViewById<EditText>(R.id.password).setText(password)
    login.findViewById<View>(R.id.login).performClick()
}

/** Draws the activity's window into a PNG file. */
fun screenshot(activity: Activity, file: File)
{
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * Each test starts from a fresh install (call it in @Before): the database of the previous test is closed, forgotten and
 * deleted, and this test's is opened at once, so that late background work of the previous test finds this one.
 */
fun resetDatabase()
{
    val field = MyDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as MyDatabase?)?.close()
    field.set(null, null)
    RuntimeEnvironment.getApplication().deleteDatabase("teldera_agroassist.db")
    MyDatabase.getDatabase(RuntimeEnvironment.getApplication())
}

/**
 * Ends the test's app as a process end would (call it in @After). The view-model factory and WorkManager keep their
 * instances (bound to this test's application) in static fields; without this the next test's view models and
 * periodic sync would open this test's database.
 */
fun endApp()
{
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val field = WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }
    (field.get(null) as WorkManagerImpl?)?.cancelAllWork()
    field.set(null, null)
}
