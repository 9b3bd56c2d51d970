/*
 * Gson model that carries the app's reference lists (stations, agronomists, city coordinates, crop
 * products, treatments and soil data) as one Response subtype.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response
import com.teldera.agroassist.modules.calendar.models.Agronomists
import com.google.gson.annotations.SerializedName

data class StaticDatas(
    @SerializedName("agro_stations")
    var agro_stations: List<AgroStations>,
    @SerializedName("agronomists")
    var agronomists: List<Agronomists>,
    @SerializedName("city_coordinates")
    var city_coordinates: List<CityCordinates>,
    @SerializedName("crop_products")
    var crop_products: List<CropProducts>,
    @SerializedName("treatments")
    var treatments: List<Treatments>,
    @SerializedName("soil_data")
    var soil_data: List<Soil>

 ): Response()
