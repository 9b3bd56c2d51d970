package com.teldera.agroassist

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.teldera.agroassist.core.MyDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
