/*
 * Pushes local changes made since lastSync to the server, then pulls the server's data back, all
 * inside one coroutine scope. The user row and the six change sets are read concurrently and
 * packed with deviceId into a UserDatas JSON body for upload. The upload reply is merged locally,
 * then a second request fetches data for the stored userId, which is also merged. Any non-200
 * response throws HttpException, so onCompleted and the last_sync update are skipped on failure.
 */
package com.teldera.agroassist.models

import android.content.SharedPreferences
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PreferenceHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

suspend fun syncDatasTask(
    model: SyncViewModel, lastSync: Long, deviceId: String,
    apiInterface: ApiInterface,
    register: Boolean,
    pref: SharedPreferences,
    onCompleted: (Boolean) -> Unit
) = coroutineScope {

    suspend fun userTask() = model.usersDAO.getUserFetch()!!
    suspend fun areasTask() = model.areasChanges(lastSync)
    suspend fun cropsTask() = model.cropsChanges(lastSync)
    suspend fun calendardataTask() = model.calendarDataChanges(lastSync)
    suspend fun photosTask() = model.photosDAO.getPhotosChanges(lastSync)
    suspend fun localnotificationTask() = model.localNotificationsDAO.getLocalNotificationChanges(lastSync)
    suspend fun owndailyprecipitationdataTask() = model.ownDailyPrecipitationDatasDAO.getOwnDailyPrecipitationChanges(lastSync)

    // All seven reads start at once; if any throws, coroutineScope cancels the rest and rethrows.
    // getUserFetch()!! throws when no user row exists.
    val deferredUser = async { userTask() }
    val deferredAreas = async { areasTask() }
    val deferredCrops = async { cropsTask() }
    val deferredCalendardata = async { calendardataTask() }
    val deferredPhotos = async { photosTask() }
    val deferredLocalnotification = async { localnotificationTask() }
    val deferredOwndailyprecipitationdata = async { owndailyprecipitationdataTask() }

    val result =
        UserDatas(
            deviceId,
            deferredUser.await(),
            deferredAreas.await(),
            deferredCrops.await(),
            deferredCalendardata.await(),
            deferredPhotos.await(),
            deferredLocalnotification.await(),
            deferredOwndailyprecipitationdata.await(),
        )

    val jsonResult = Common.anyToJSON(result)

    // Attach the upload payload, without the password, to crash reports when the user has an email
    if(!deferredUser.await().email.isNullOrBlank()){

        FirebaseCrashlytics.getInstance().setCustomKey("userdata_json_up_email",
            deferredUser.await().email.toString())

        // deepCopy keeps the password removal from altering jsonResult, which is still sent with
        // the password at 74.
        FirebaseCrashlytics.getInstance().setCustomKey("userdata_json_up",
            jsonResult.deepCopy().apply { asJsonObject.getAsJsonObject("user").remove("password") }.toString())
    }

    val response = apiInterface.userDatas(
        jsonResult
    )

    if (response.code() != 200) {
        throw HttpException(response)
    }

    // Cleared only after a successful upload, so a crash during the request still reports the
    // payload and the email.
    FirebaseCrashlytics.getInstance()
        .setCustomKey("userdata_json_up", "")
    FirebaseCrashlytics.getInstance()
        .setCustomKey("userdata_json_up_email", "")

    val data = response.body()
    if (data != null) {
        model.insertOrUpdate(data, false, lastSync)
        if (register) {
            // A registering device keeps the server-assigned id, so the fetch at 98 asks for that
            // user; without a stored id it sends -1.
            PreferenceHelper.set(pref, "userId", data.user.id)
        }
    }

    val userId = pref.getInt("userId", -1)
    val fetchResponse = apiInterface.getUserDatas(userId, lastSync)
    if (fetchResponse.code() != 200) {
        throw HttpException(fetchResponse)
    }

    val fetchedDatas = fetchResponse.body()
    if(fetchedDatas!=null){
        model.insertOrUpdate(fetchedDatas, true, lastSync)
    }

    // Written only after both requests succeed, in seconds rather than milliseconds.
    PreferenceHelper.set(pref, "last_sync", (System.currentTimeMillis()/1000))

    // false reports success, the opposite of the true that SyncFailureCallback passes.
    onCompleted(false)
}
