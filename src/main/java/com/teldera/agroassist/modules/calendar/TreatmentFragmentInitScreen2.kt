package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.teldera.agroassist.R
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Returns only after all six loads finish. If one throws, coroutineScope cancels the rest and
 * rethrows; adapters already set stay in place.
 */
suspend fun TreatmentFragment.initScreen2(context: Context, view: ViewGroup) = coroutineScope {
    //Initialise adapters
    val herbicides = async{loadHerbicides()}
    val soilDecontaminators = async{loadSoilDecontaminators()}
    val insectKillers = async {loadInsectKillers()}
    val fungicides = async{loadFungicides()}
    val seedTreatments = async{loadSeedTreatments()}
    val other = async{loadOthers()}

    // Drops deleted entries, then sorts by upper-cased name in the device's default locale. For
    // example, ["b","A","a"] becomes ["A","a","b"].
    var herbicidesAutocompleteList = herbicides.await().filter{!it.deleted}.sortedBy{ it.treatmentName.toUpperCase() }.map { it.treatmentName }
    // distinct is case-sensitive, so "A" and "a" both stay; only exact repeats collapse.
    herbicidesAutocompleteList = herbicidesAutocompleteList.distinct()

    herbicide_adapter =
        ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            herbicidesAutocompleteList
        )
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).setAdapter(herbicide_adapter)

    // position indexes the adapter's currently filtered list, so getItem returns the entry shown.
    // This stores the name string, and typed text not picked from the list leaves
    // selectedHerbicide unchanged.
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).setOnItemClickListener(){_, _, position, _ ->
        selectedHerbicide = herbicide_adapter.getItem(position)
    }

    // Same steps as herbicides: drop deleted, sort, keep distinct names.
    var soilDecontaminatorsAutocompleteList = soilDecontaminators.await().filter{!it.deleted}.sortedBy{ it.treatmentName.toUpperCase() }.map { it.treatmentName }
    soilDecontaminatorsAutocompleteList = soilDecontaminatorsAutocompleteList.distinct()

    soil_adapter =
        ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            soilDecontaminatorsAutocompleteList
        )
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).setAdapter(soil_adapter)

    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).setOnItemClickListener(){_, _, position, _ ->
        selectedSoil = soil_adapter.getItem(position)
    }

    var insectKillersAutocompleteList = insectKillers.await().filter{!it.deleted}.sortedBy{ it.treatmentName.toUpperCase() }.map { it.treatmentName }
    insectKillersAutocompleteList = insectKillersAutocompleteList.distinct()

    insect_killer_adapter =
        ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            insectKillersAutocompleteList
        )
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).setAdapter(insect_killer_adapter)

    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).setOnItemClickListener(){_, _, position, _ ->
        selectedInsect = insect_killer_adapter.getItem(position)
    }

    var fungicidesAutocompleteList = fungicides.await().filter{!it.deleted}.sortedBy{ it.treatmentName.toUpperCase() }.map { it.treatmentName }
    fungicidesAutocompleteList = fungicidesAutocompleteList.distinct()

    fungicide_adapter =
        ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            fungicidesAutocompleteList
        )
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).setAdapter(fungicide_adapter)

    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).setOnItemClickListener(){_, _, position, _ ->
        selectedFungicid = fungicide_adapter.getItem(position)
    }

    var seedTreatmentsAutocompleteList = seedTreatments.await().filter{!it.deleted}.sortedBy{ it.treatmentName.toUpperCase() }.map { it.treatmentName }
    seedTreatmentsAutocompleteList = seedTreatmentsAutocompleteList.distinct()

    seed_treatment_adapter =
        ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            seedTreatmentsAutocompleteList
        )
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).setAdapter(seed_treatment_adapter)

    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).setOnItemClickListener(){_, _, position, _ ->
        selectedSeedTreatment = seed_treatment_adapter.getItem(position)
    }

    var otherAutocompleteList = other.await().filter{!it.deleted}.sortedBy{ it.treatmentName.toUpperCase() }.map { it.treatmentName }
    otherAutocompleteList = otherAutocompleteList.distinct()

    other_adapter =
        ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            otherAutocompleteList
        )
    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).setAdapter(other_adapter)

    view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).setOnItemClickListener(){_, _, position, _ ->
        selectedOther = other_adapter.getItem(position)
    }

}
