package com.teldera.agroassist.modules.calendar

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import com.teldera.agroassist.R
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView

class FungicideItemClickListener(private val fragment: TreatmentFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Requires the fragment's view to exist and the clicked row to be an AppCompatTextView;
        // its text replaces the fungicide field.
        val field = fragment.view!!.findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide)
        field.setText((view as AppCompatTextView).text.toString())
    }

}
