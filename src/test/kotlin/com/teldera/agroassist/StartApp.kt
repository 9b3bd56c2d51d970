package com.teldera.agroassist

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire's patterns leave it out): starts the stand-in server and the app
 * on Robolectric, lets the launcher finish, prints the texts of the first screen and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp
{
    @Test
    fun start()
    {
        StubServer.baseUrl
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(10) { activity.currentScreen()?.javaClass?.simpleName != "LauncherFragment" }
        println("Screen: " + activity.currentScreen()?.javaClass?.simpleName)
        println("Texts: " + visibleTexts(activity.window.decorView))
        screenshot(activity, File(System.getProperty("start.png", "target/start.png")))
    }
}
