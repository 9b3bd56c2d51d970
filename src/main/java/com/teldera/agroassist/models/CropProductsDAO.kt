/*
 * Room DAO with suspend queries over crop_products. It extends MyDAO typed to CropProducts, splits
 * products by the pioneer_product flag, can narrow them to one crop_name, and sorts each list by
 * name.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class CropProductsDAO : MyDAO<CropProducts> {

    /**
     * The row is mapped by column name onto the snake_case properties of CropProductsExtended.
     */
    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.ID} = :id")
    abstract suspend fun getById(id: Int): CropProductsExtended

    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.NAME} = :name")
    abstract suspend fun getByName(name: String): CropProductsExtended

    /**
     * Pioneer products are the rows whose pioneer_product equals 1, in alphabetical order of name.
     */
    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.PIONEER_PRODUCT} = 1 ORDER BY ${CropProductsProperties.NAME}")
    abstract suspend fun getPioneerProducts(attr_name: String?): List<CropProducts>

    /**
     * Same filter as getPioneerProducts, plus an exact crop_name match against category.
     */
    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.CROP_NAME} = :category AND ${CropProductsProperties.PIONEER_PRODUCT} = 1 ORDER BY ${CropProductsProperties.NAME}")
    abstract suspend fun getPioneerProductsByCategory(category: String, attr_name: String): List<CropProductsExtended>

    /**
     * The counterpart of getPioneerProducts: only rows whose flag is 0. A flag holding any other
     * value falls into neither list.
     */
    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.PIONEER_PRODUCT} = 0 ORDER BY ${CropProductsProperties.NAME}")
    abstract suspend fun getOtherProducts(attr_name: String?): List<CropProducts>

    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.CROP_NAME} = :category AND ${CropProductsProperties.PIONEER_PRODUCT} = 0 ORDER BY ${CropProductsProperties.NAME}")
    abstract suspend fun getOtherProductsByCategory(category: String, attr_name: String): List<CropProductsExtended>

    /**
     * Same lookup as getById, but it returns the plain entity.
     */
    @Query("SELECT * FROM ${CropProductsProperties.TABLE_NAME} WHERE ${CropProductsProperties.ID} = :id")
    abstract suspend fun getProductById(id: Int): CropProducts

    /**
     * Empties the whole table with no WHERE clause, so rows go whatever their deleted flag.
     */
    @Query("DELETE FROM ${CropProductsProperties.TABLE_NAME}")
    abstract suspend fun deleteAll()
}
