package com.teldera.agroassist.modules.settings

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.models.AgroStations

/**
 * Lists the first noOfStations entries of result, so result must hold at least that many or
 * indexing throws.
 */
internal class StationSelectorObserver<T>(
    private val fragment: AreaDataFragment,
    private val onSelected: (id: Any) -> Unit
) : Observer<List<AgroStations>> {
    override fun onChanged(result: List<AgroStations>) {
        val stationsArrayAdapter = ArrayAdapter<String>(fragment.context!!, android.R.layout.select_dialog_item)

        for (i in 0 until fragment.noOfStations) {
            stationsArrayAdapter.add(result[i].name)
        }

        // Adapter positions follow result order, so the chosen position maps straight back to
        // result[i].id.
        PopUp.listPopUp(
            fragment.context!!,
            fragment.getString(R.string.popup_meteostation),
            stationsArrayAdapter,
            false
        ) { i -> onSelected(result[i].id) }
    }
}
