/*
 * Shows or removes a View from layout through extensions, with top-level wrappers renamed for Java
 * callers.
 */
package com.teldera.agroassist.modules.calendar

import android.view.View

fun View.makeVisible()
{
    visibility = View.VISIBLE
}

fun View.makeGone()
{
    visibility = View.GONE
}

@JvmName("makeViewVisible")
fun makeVisible(view: View) = view.makeVisible()

@JvmName("makeViewGone")
fun makeGone(view: View) = view.makeGone()
