/*
 * Defines three units whose labels are looked up in an app resource array.
 */
package com.teldera.agroassist.modules.calendar.enums

import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyApplication

enum class UnitTypes {
    AGROASSIST_RES_0156,
    AGROASSIST_RES_0157,
    AGROASSIST_RES_0158;

	// Label comes from the treatment_metrics array, indexed by ordinal
	override fun toString(): String {
		val resources = MyApplication.context.resources
		val ta = resources.obtainTypedArray(R.array.treatment_metrics)
		// Constant order must match the array, and a missing entry makes this throw.
		val str = ta.getString(this.ordinal)!!
		ta.recycle()
		return str
	}
}
