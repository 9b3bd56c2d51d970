/*
 * Plain, non-entity holder that mirrors the crop_products columns by their snake_case names and
 * adds full_name.
 */
package com.teldera.agroassist.models

import java.util.Date

class CropProductsExtended (

        var id:Int,

        var name: String,

        var pioneer_product: Int = 1,

        var crop_name:String,

        var date_from: Date,

        var deleted:Boolean = false,

        var full_name: String

)
