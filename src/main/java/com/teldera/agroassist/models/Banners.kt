package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response

/**
 * Gson response model for a banner, with every field nullable and no database mapping.
 */
data class Banners(

        var id: Int?,

        var type: String?,

        var height: Int?,

        var file: String? = null,

        var text: String? = null,

        var link: String? = null

) : Response()
