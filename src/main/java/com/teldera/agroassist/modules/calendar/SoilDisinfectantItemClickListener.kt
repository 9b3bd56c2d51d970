package com.teldera.agroassist.modules.calendar

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import com.teldera.agroassist.R
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView

class SoilDisinfectantItemClickListener(private val fragment: TreatmentFragment): AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The fragment's view must exist when clicked, and the row must be an AppCompatTextView
        // whose text replaces the soil disinfectant field.
        val field = fragment.view!!.findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant)
        field.setText((view as AppCompatTextView).text.toString())
    }
}
