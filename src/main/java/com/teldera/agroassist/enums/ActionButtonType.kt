/*
 * Maps action-button kinds to drawable ids; both INFO entries share one.
 */
package com.teldera.agroassist.enums

import com.teldera.agroassist.R

enum class ActionButtonType(var res_id: Int) {
    NONE(-1),
    INFO_BLACK(R.drawable.btn_info),
    INFO_WHITE(R.drawable.btn_info)
}
