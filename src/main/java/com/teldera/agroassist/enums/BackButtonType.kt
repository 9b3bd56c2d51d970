/*
 * Maps back-button kinds to drawable ids, with NONE holding -1 instead.
 */
package com.teldera.agroassist.enums

import com.teldera.agroassist.R

enum class BackButtonType(var res_id: Int) {
    NONE(-1),
    BACK_ARROW(R.drawable.btn_back),
}
