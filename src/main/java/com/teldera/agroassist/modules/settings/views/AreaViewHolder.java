/*
 * Caches one RecyclerView row's root view and its area text view, so the row's text can be bound
 * without repeated view lookups.
 */
package com.teldera.agroassist.modules.settings.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldera.agroassist_hu.R;

public class AreaViewHolder extends RecyclerView.ViewHolder {

    AppCompatTextView area;
    View view;
    /**
     * The row's id starts at 0 until it is set.
     */
    Integer id = 0;

    public AreaViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        this.area = itemView.findViewById(R.id.area);
    }
}
