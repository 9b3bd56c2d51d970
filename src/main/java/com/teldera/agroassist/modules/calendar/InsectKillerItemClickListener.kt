package com.teldera.agroassist.modules.calendar

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import com.teldera.agroassist.R
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView

class InsectKillerItemClickListener(private val fragment: TreatmentFragment): AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The fragment's view must exist when this runs, and the clicked row must be an
        // AppCompatTextView whose text fills the insect killer field.
        val field = fragment.view!!.findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer)
        field.setText((view as AppCompatTextView).text.toString())
    }
}
