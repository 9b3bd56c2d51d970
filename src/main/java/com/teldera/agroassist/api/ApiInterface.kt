/*
 * Declares the Retrofit endpoints the app calls: login and email lookup, fetching and uploading
 * per-user data, static data, options, banners, climate sync and diary upload. Every method is a
 * suspend call that returns a Retrofit Response, so a non-2xx status comes back as a value to
 * check rather than as an exception.
 */
package com.teldera.agroassist.api

import com.teldera.agroassist.models.Banners
import com.teldera.agroassist.models.Options
import com.teldera.agroassist.models.StaticDatas
import com.teldera.agroassist.models.UserDatas
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatas
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {
    @GET("users/login")
    suspend fun login(@Query("email") email: String, @Query("password") password: String): Response<List<Users>>

    @GET("users")
    suspend fun checkEmail(@Query("email") email: String): Response<List<Users>>

    @GET("teldera_user_datas")
    suspend fun getUserDatas(@Query("user_id") user_id: Int, @Query("last_sync") last_sync: Long): Response<UserDatas>

    /**
     * The name filter is fixed in the path, so this asks only for the version option.
     */
    @GET("options?name=version")
    suspend fun getOptions(): Response<List<Options>>

    @GET("static_data")
    suspend fun getStaticData(): Response<StaticDatas>

    @GET("banners")
    suspend fun getBanner(@Query("size") size: Int, @Query("user_id") user_id: Int): Response<List<Banners>>

    @POST("teldera_user_datas")
    suspend fun userDatas(@Body datas: JsonElement): Response<UserDatas>

    /**
     * Each station becomes its own repeated query parameter: the stations "A" and "B" give
     * stations[]=A&stations[]=B.
     */
    @GET("all_daily_climate_datas")
    suspend fun syncClimateDatas(@Query("last_climate_sync") last_climate_sync: Long,
                                 @Query("stations[]") vararg stations: String): Response<List<AllDailyClimateDatas>>

    /**
     * Response<Void> discards any body, so only the status is available.
     */
    @POST("send_diary_datas")
    suspend fun sendDiaryData(@Body datas: JsonElement): Response<Void>
}
