/*
 * Starts one job on the view model's scope that stores each list from a StaticDatas bundle in its
 * table through the matching DAO.
 */
package com.teldera.agroassist.models

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A null staticDatas inserts nothing. Otherwise the six inserts run as separate coroutines, in no
 * fixed order.
 */
fun loadStaticDataTask(model: SyncViewModel, staticDatas: StaticDatas?): Job = model.run {
    scope.launch {
        // Each table is filled in its own coroutine on the view model's scope
        staticDatas?.run {
            scope.launch {
                agroStationsDAO.insert(agro_stations)
            }
            scope.launch {
                agronomistsDAO.insert(agronomists)
            }
            scope.launch {
                cityCordinatesDAO.insert(city_coordinates)
            }
            scope.launch {
                cropProductsDAO.insert(crop_products)
            }
            scope.launch {
                treatmentsDAO.insert(treatments)
            }
            scope.launch {
                soilDAO.insert(soil_data)
            }
        }
    }
}
