package com.teldera.agroassist.modules.settings

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.teldera.agroassist.R

internal class InitScreenRunnable(
    private val fragment: AreaDataFragment,
    private val view: View?
) : Runnable {
    override fun run() {
        // One watcher is shared by lat and lon, so editing either field resets the station label
        // and discards any selected station.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                view!!.findViewById<AppCompatTextView>(R.id.label_meteo_station).text =
                    String.format(fragment.getString(R.string.label_meteo_station))

                fragment.station = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        // view must be non-null when this runs, or the call throws.
        view!!.findViewById<AppCompatEditText>(R.id.lat).addTextChangedListener(textWatcher)
        view.findViewById<AppCompatEditText>(R.id.lon).addTextChangedListener(textWatcher)
    }
}
