/*
 * Carries one diary request as a Gson-mapped object whose JSON keys equal its property names.
 * Every field is nullable and defaults to null, so a caller sets only the fields it needs, and
 * Gson leaves unset fields out under its default settings.
 */
package com.teldera.agroassist.modules.calendar.models

import com.google.gson.annotations.SerializedName

data class DiaryData (
    @SerializedName("deviceid")      var deviceid: String? = null,
    @SerializedName("from_email")    var from_email: String? = null,
    @SerializedName("email")         var email: String? = null,
    @SerializedName("user_id")       var user_id: Int? = null,
    @SerializedName("crop_id")       var crop_id: Int? = null,
    @SerializedName("message")       var message: String? = null,
    @SerializedName("start_date")    var start_date: String? = null,
    @SerializedName("end_date")      var end_date: String? = null,
    @SerializedName("datas")         var datas: Int? = null,
    @SerializedName("photos")        var photos: Int? = null,
    @SerializedName("to_pioneer")    var to_pioneer: Int? = null
)
