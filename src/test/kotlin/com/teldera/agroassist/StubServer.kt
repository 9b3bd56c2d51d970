package com.teldera.agroassist

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the stand-in for the app's server (stubs/server/server.py) once per test JVM on the loopback address
 * and points the app at it through the settings the app reads (system properties).
 */
object StubServer
{
    val baseUrl: String by lazy { start() }

    /** One server for the JVM: a test class with its own shadows runs in another sandbox, with another StubServer. */
    private fun start(): String
    {
        val url = System.getProperty("agroassist.stubBaseUrl") ?: run {
            val process = ProcessBuilder("python3", File("stubs/server/server.py").absolutePath, "--port", "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val port = process.inputStream.bufferedReader().readLine().removePrefix("listening on ").trim()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            "http://127.0.0.1:$port/api/"
        }
        System.setProperty("agroassist.stubBaseUrl", url)
        System.setProperty("agroassist.apiBaseUrl", url)
        System.setProperty("agroassist.tokenUrl", url + "tokens")
        return url
    }

    /** Posts [json] to [path], as another device of the user would, and checks that the server took it. */
    fun post(path: String, json: String)
    {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200) { "POST $path: " + connection.responseCode }
    }

    /** The rows the server has stored in one of its tables. */
    fun state(table: String): JsonArray =
        JsonParser.parseString(URL(baseUrl + "_stub/state?table=" + table).readText()).asJsonArray
}
