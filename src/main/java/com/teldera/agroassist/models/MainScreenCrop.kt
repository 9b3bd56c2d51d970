/*
 * A Crops record plus an optional area and product, both null by default.
 */
package com.teldera.agroassist.models

data class MainScreenCrop (

    var area : Areas? = null,
    var product: CropProducts? = null

) : Crops()
