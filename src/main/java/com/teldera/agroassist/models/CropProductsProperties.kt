/*
 * Keeps the crop_products table and column names as compile-time constants, so the entity
 * annotations and the DAO query strings share one spelling; subclasses also inherit from Response.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response

open class CropProductsProperties:Response() {
    companion object {
        const val TABLE_NAME = "crop_products"
        const val ID = "id"
        const val NAME = "name"
        const val PIONEER_PRODUCT = "pioneer_product"
        const val CROP_NAME = "crop_name"
        const val DATE_FROM = "date_from"
        const val DELETED = "deleted"
        const val FULL_NAME = "full_name"
    }
}
