/*
 * Caches one RecyclerView row's root view and its crop text view, so the row's text can be bound
 * without repeated view lookups.
 */
package com.teldera.agroassist.modules.settings.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldera.agroassist.R;

public class CropViewHolder extends RecyclerView.ViewHolder {

    AppCompatTextView crop;
    View view;
    /**
     * The row's id starts at 0 until it is set.
     */
    Integer id = 0;


    public CropViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        this.crop = itemView.findViewById(R.id.crop);
    }
}
