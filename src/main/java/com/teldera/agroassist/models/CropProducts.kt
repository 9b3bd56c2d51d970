/*
 * Room entity for one row of the crop_products table that Gson can also fill, with SerializedName
 * mapping snake_case JSON keys onto camelCase fields; the column name constants come from the
 * supertype CropProductsProperties.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(tableName = CropProductsProperties.TABLE_NAME)
data class CropProducts(

        @PrimaryKey
        @ColumnInfo(name = ID)
        var id:Int,

        @ColumnInfo(name = NAME)
        var name: String,

        @ColumnInfo(name = PIONEER_PRODUCT)
        @SerializedName("pioneer_product")
        var pioneerProduct: Int = 1,

        @ColumnInfo(name= CROP_NAME)
        @SerializedName("crop_name")
        var cropName:String,

        @ColumnInfo(name = DATE_FROM)
        @SerializedName("date_from")
        var dateFrom: Date,

        @ColumnInfo(name = DELETED)
        var deleted:Boolean = false

): CropProductsProperties()
