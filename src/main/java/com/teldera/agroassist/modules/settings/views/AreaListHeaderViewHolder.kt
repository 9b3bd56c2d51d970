package com.teldera.agroassist.modules.settings.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the header row of the area list (listheader_arealist).
 */
class AreaListHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view)
