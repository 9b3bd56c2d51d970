// Stand-in for the removed Kotlin Android Extensions plugin: synthetic view properties of layout toolbar_new_item.
package kotlinx.android.synthetic.main.toolbar_new_item.view

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.teldera.agroassist.R

val View.save: AppCompatButton?
    get() = findViewById(R.id.save)
