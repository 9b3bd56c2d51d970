/*
 * Base for JSON replies; Gson fills the nullable "status" flag.
 */
package com.teldera.agroassist.api.models

import com.google.gson.annotations.SerializedName

open class Response {
    @SerializedName("status")
    var status: Boolean? = null
}
