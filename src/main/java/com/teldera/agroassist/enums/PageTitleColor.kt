/*
 * Maps each page-title color option to its color resource id, one entry per allowed color.
 */
package com.teldera.agroassist.enums

import com.teldera.agroassist.R

enum class PageTitleColor(var res_id: Int) {
    HEADLINE(R.color.headline),
    WHITE(R.color.white),
    BLACK(R.color.black),
    GENERAL_TEXT(R.color.general_text),
    BLUE(R.color.blue)
}
