/*
 * Robolectric test of push handling. It stores a logged-in, fully registered user and delivers two
 * data-only messages to the messaging service. It then checks that one notification stands, on a
 * high-importance channel, with the app name and the newer text. Finally it launches the main
 * activity with the notification's tap intent and waits for the main screen to show that text.
 */
package com.teldera.agroassist.push

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.launcher.shownMessage
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.services.notification.FcmService
import java.sql.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun pushIsNotifiedOnItsChannelAndTappingItShowsTheMessageOnTheMainScreen()
    {
        // A logged-in user with auto-login: the app opens on the main screen.
        val app = RuntimeEnvironment.getApplication()
        // Creation and update times share one timestamp.
        val now = Timestamp(System.currentTimeMillis())
        // The nanoTime suffix keeps the e-mail unique when rows pile up between runs. runBlocking
        // waits for the insert, so the user exists before the service runs.
        runBlocking(Dispatchers.IO) { MyDatabase.getDatabase(app).usersDao().insert(Users(null, "push-${System.nanoTime()}@example.hu", null, 1, null, now, now, null)) }
        // commit() writes synchronously, so the activity started later reads the completed
        // registration and the logged-in flag; the state is stored as the enum's ordinal.
        PreferenceHelper.newInstance(app).edit().putInt("register_state", RegisterState.COMPLETED.ordinal).putBoolean("loggedin", true).commit()

        // The messages come without their hidden part: the text is still shown. The second one,
        // arriving before the first is opened, replaces it.
        val service = Robolectric.setupService(FcmService::class.java)
        // Only a "body" data field is sent; the test checks that this text alone is enough to
        // notify.
        service.onMessageReceived(RemoteMessage.Builder("agroassist@fcm.googleapis.com").addData("body", "Esőzés várható pénteken, 25 mm").build())
        service.onMessageReceived(RemoteMessage.Builder("agroassist@fcm.googleapis.com").addData("body", "Éjjel fagy várható").build())

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // single() throws unless exactly one notification was posted, so the second message must
        // have replaced the first rather than stacking on it.
        val notification = notifications.allNotifications.single()
        assertEquals("teldera_agroassist_push", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager::class.java).getNotificationChannel("teldera_agroassist_push").importance)
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).contentTitle)
        assertEquals("Éjjel fagy várható", shadowOf(notification).contentText)

        // The saved intent of the content PendingIntent stands in for the user's tap.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        // Passes only once both the screen is MainFragment and the shown message is the newer
        // text.
        assertTrue(runUntil(30) { activity.currentScreen() is MainFragment && shownMessage() == "Éjjel fagy várható" })
    }
}
