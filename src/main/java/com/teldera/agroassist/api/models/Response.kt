package com.teldera.agroassist.api.models

import com.google.gson.annotations.SerializedName

class Response {
    @SerializedName("status")
    var status: Boolean? = null
}
