// Stand-in for the removed Kotlin Android Extensions plugin: synthetic view properties of layout fragment_arealist.
package kotlinx.android.synthetic.main.fragment_arealist.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teldera.agroassist.R

val View.recyclerview: RecyclerView
    get() = findViewById(R.id.recyclerview)
