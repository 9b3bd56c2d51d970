// Stand-in for the removed Kotlin Android Extensions plugin: synthetic view properties of layout fragment_area_croplist.
package kotlinx.android.synthetic.main.fragment_area_croplist.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teldera.agroassist.R

val View.recyclerview: RecyclerView
    get() = findViewById(R.id.recyclerview)
