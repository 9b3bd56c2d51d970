/*
 * Room DAO for the crops table. Its join queries combine crops with areas and crop_products to
 * build MainScreenCrop rows, either for one area or for every crop flagged for the main view. It
 * also offers lookups by user, id, local id, area and area/product pair, and a change query on
 * last_change. AreasProperties is imported as Area, so its constants read as that table's names.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO
import com.teldera.agroassist.models.AreasProperties as Area

@Dao
abstract class CropsDAO : MyDAO<Crops> {

    /**
     * Inner joins leave out any crop whose area or product row is missing. Result columns are
     * matched by name onto MainScreenCrop, and full_name comes from crop_products.
     */
    @Query("SELECT ${CropsProperties.TABLE_NAME}.${CropsProperties.LOCAL_ID}, ${CropsProperties.TABLE_NAME}.${CropsProperties.AREA_ID}, ${CropsProperties.TABLE_NAME}.${CropsProperties.AREA_SIZE}, ${Area.NAME}, ${Area.ID} AS area_id, ${CropProductsProperties.FULL_NAME}, ${CropsProperties.TABLE_NAME}.${CropsProperties.PRODUCT_ID} " +
            "FROM ${CropsProperties.TABLE_NAME} " +
            "INNER JOIN ${Area.TABLE_NAME} ON ${CropsProperties.TABLE_NAME}.${CropsProperties.AREA_ID} = ${Area.ID} " +
            "INNER JOIN ${CropProductsProperties.TABLE_NAME} ON ${CropsProperties.TABLE_NAME}.${CropsProperties.PRODUCT_ID} = ${CropProductsProperties.TABLE_NAME}.${CropProductsProperties.ID} " +
            "WHERE ${CropsProperties.TABLE_NAME}.${CropsProperties.AREA_ID} = :area_id " +
            "ORDER BY ${Area.NAME}")
    abstract suspend fun getAreaCrops(area_id: Int): List<MainScreenCrop>

    @Query("SELECT * FROM ${CropsProperties.TABLE_NAME} WHERE ${CropsProperties.USER_ID} = :user_id")
    abstract suspend fun getUserCrops(user_id: Int): List<Crops>

    /**
     * Looks up the nullable id column, not local_id, and returns null when nothing matches. A crop
     * whose id is still null can only be found through getByLocalId.
     */
    @Query("SELECT * FROM ${CropsProperties.TABLE_NAME} WHERE ${CropsProperties.ID} = :id")
    abstract suspend fun getById(id: Int): Crops?

    @Query("SELECT * FROM ${CropsProperties.TABLE_NAME} WHERE ${CropsProperties.LOCAL_ID} = :id")
    abstract suspend fun getByLocalId(id: Int): Crops?

    @Query("SELECT * FROM ${CropsProperties.TABLE_NAME} WHERE ${CropsProperties.AREA_ID} = :area_id")
    abstract suspend fun getByAreaId(area_id: Int): List<Crops>

    /**
     * Returns the joined product rows themselves, one per matching crop, so a product used by two
     * crops in the same area appears twice.
     */
    @Query("SELECT ${CropProductsProperties.TABLE_NAME}.* " +
            "FROM ${CropsProperties.TABLE_NAME} " +
            "INNER JOIN ${CropProductsProperties.TABLE_NAME} ON ${CropsProperties.TABLE_NAME}.${CropsProperties.PRODUCT_ID} = ${CropProductsProperties.TABLE_NAME}.${CropProductsProperties.ID} " +
            "WHERE ${CropsProperties.AREA_ID} = :area_id")
    abstract suspend fun getProductsByAreaID(area_id: Int): List<CropProducts>

    /**
     * Same join shape as getAreaCrops, but filtered on show_on_main_view = 1, which is how Room
     * stores a true Boolean. There is no ORDER BY, so the row order is not fixed.
     */
    @Query("SELECT ${CropsProperties.TABLE_NAME}.${CropsProperties.LOCAL_ID}, ${CropsProperties.TABLE_NAME}.${CropsProperties.AREA_ID}, ${Area.NAME}, ${CropProductsProperties.FULL_NAME} " +
            "FROM ${CropsProperties.TABLE_NAME} " +
            "INNER JOIN ${Area.TABLE_NAME} ON ${CropsProperties.TABLE_NAME}.${CropsProperties.AREA_ID} = ${Area.ID} " +
            "INNER JOIN ${CropProductsProperties.TABLE_NAME} ON ${CropsProperties.TABLE_NAME}.${CropsProperties.PRODUCT_ID} = ${CropProductsProperties.TABLE_NAME}.${CropProductsProperties.ID} " +
            "WHERE ${CropsProperties.TABLE_NAME}.${CropsProperties.SHOW_ON_MAIN_VIEW} = 1")
    abstract suspend fun getCropsOnMainscreen() : List<MainScreenCrop>

    /**
     * LIMIT 1 returns a single crop even when the area holds several crops with the same product,
     * and null when there is none.
     */
    @Query("SELECT * FROM ${CropsProperties.TABLE_NAME} WHERE ${CropsProperties.AREA_ID} = :area_id AND ${CropsProperties.PRODUCT_ID} = :product_id LIMIT 1")
    abstract suspend fun getCrop(area_id: Int, product_id: Int): Crops?

    @Query("SELECT * FROM ${CropsProperties.TABLE_NAME} WHERE ${CropsProperties.LAST_CHANGE} > :last_sync OR ${CropsProperties.LAST_CHANGE} IS NULL")
    abstract suspend fun getChanges(last_sync: Long): List<Crops>

}
