package com.teldera.agroassist.modules.calendar

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import com.teldera.agroassist.R
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView

class SeedTreatmentItemClickListener(private val fragment: TreatmentFragment): AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The fragment's view must exist and the clicked row must be an AppCompatTextView; its
        // displayed text replaces the seed treatment field.
        val field = fragment.view!!.findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment)
        field.setText((view as AppCompatTextView).text.toString())
    }

}
