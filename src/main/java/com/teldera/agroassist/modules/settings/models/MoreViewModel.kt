/*
 * Declares a ViewModel with no state or methods of its own.
 */
package com.teldera.agroassist.modules.settings.models

import androidx.lifecycle.ViewModel

class MoreViewModel: ViewModel() {
}
