// Stand-in for the removed Kotlin Android Extensions plugin: synthetic view properties of layout fragment_profile.
package kotlinx.android.synthetic.main.fragment_profile.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldera.agroassist.R

val View.form: ConstraintLayout
    get() = findViewById(R.id.form)

val View.label_autologin: AppCompatTextView
    get() = findViewById(R.id.label_autologin)

val View.autologin: SwitchCompat
    get() = findViewById(R.id.autologin)

val View.password: AppCompatEditText
    get() = findViewById(R.id.password)

val View.password_again: AppCompatEditText
    get() = findViewById(R.id.password_again)
