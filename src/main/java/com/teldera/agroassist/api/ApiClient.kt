package com.teldera.agroassist.api

import com.teldera.agroassist.BuildConfig
import com.teldera.agroassist.helpers.converters.BooleanDeserializer
import com.teldera.agroassist.helpers.converters.DateDeserializer
import com.teldera.agroassist.helpers.converters.DateTime
import com.teldera.agroassist.helpers.converters.DatetimeDeserializer
import com.teldera.agroassist.helpers.converters.IntegerDeserializer
import com.teldera.agroassist.helpers.converters.TimestampDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.sql.Timestamp
import java.util.Date
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of the API once and hands out the same instance. Building it does not
 * touch the network. The base URL is the system property agroassist.apiBaseUrl when set, else
 * BuildConfig.apiBaseUrl; the client is rebuilt when that value changes.
 */
object ApiClient {
    private var retrofit: Retrofit? = null
    private var retrofitBaseUrl: String? = null

    @get:JvmName("clientInstance")
    val client: Retrofit
        @Synchronized get() {
            val baseUrl = System.getProperty("agroassist.apiBaseUrl") ?: BuildConfig.apiBaseUrl
            if (retrofit == null || retrofitBaseUrl != baseUrl) {
                // The same formats as the stored seed data: dates "yyyy-MM-dd", timestamps in
                // epoch seconds, booleans "1"/"true", integers possibly as text.
                val gson: Gson = GsonBuilder()
                    .registerTypeAdapter(Date::class.java, DateDeserializer())
                    .registerTypeAdapter(DateTime::class.java, DatetimeDeserializer())
                    .registerTypeAdapter(Timestamp::class.java, TimestampDeserializer())
                    .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
                    .registerTypeAdapter(Int::class.javaObjectType, IntegerDeserializer())
                    .create()

                // Every request carries the API's basic auth credentials.
                val credential = Credentials.basic(BuildConfig.apiUsername, BuildConfig.apiPassword)
                val httpClient = OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        chain.proceed(chain.request().newBuilder().header("Authorization", credential).build())
                    }
                    .build()

                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                retrofitBaseUrl = baseUrl
            }
            return retrofit!!
        }

    @JvmStatic
    fun getClient(): Retrofit = client
}
