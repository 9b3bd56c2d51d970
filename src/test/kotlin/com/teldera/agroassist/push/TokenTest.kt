/*
 * Robolectric test of token registration. It feeds new tokens to the messaging service and polls
 * the stub server's "tokens" state until each token's row appears. It checks that the first token,
 * sent before a user id is stored, carries none. It then checks that the second carries the stored
 * id and the fixed platform, application name and version fields.
 */
package com.teldera.agroassist.push

import com.google.gson.JsonObject
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.services.notification.FcmService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    // Polls the stub's token rows until one has this token. It returns null if runUntil gives up,
    // so the caller's !! turns a missing upload into a failure.
    private fun arrived(token: String): JsonObject?
    {
        var row: JsonObject? = null
        runUntil { row = StubServer.state("tokens").map { it.asJsonObject }.firstOrNull { it["token"].asString == token }; row != null }
        return row
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun newTokenIsPostedWithTheUserIdToTheTokenEndpointOfTheSetting()
    {
        val service = Robolectric.setupService(FcmService::class.java)
        // The nanoTime suffix keeps this run's tokens apart from rows left in the stub's state.
        val n = System.nanoTime()

        // Before any user exists the token goes without a user id.
        service.onNewToken("token-a-$n")
        assertFalse(arrived("token-a-$n")!!.has("user_id"))

        // The id is committed synchronously before the next token, so the upload for token b can
        // read it.
        PreferenceHelper.newInstance(RuntimeEnvironment.getApplication()).edit().putInt("userId", 42).commit()
        service.onNewToken("token-b-$n")
        val row = arrived("token-b-$n")!!
        assertEquals(42, row["user_id"].asInt)
        assertEquals("android", row["platform"].asString)
        assertEquals("com.teldera.agroassist_hu", row["application_name"].asString)
        assertEquals(4, row["version"].asInt)
    }
}
