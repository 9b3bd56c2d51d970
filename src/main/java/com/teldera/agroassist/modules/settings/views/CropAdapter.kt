/*
 * Shows a RecyclerView list that mixes area header rows, built from Areas entries, with crop rows,
 * built from MainScreenCrop entries. Both kinds share one data list, and getItemViewType picks the
 * row layout by checking each entry's type. Header buttons, crop taps and delete taps are passed
 * on to cropCallback. Touching a crop's reorder handle starts a drag through touchHelper.
 * onItemMove shifts entries while the row is dragged, and onItemMoved then renumbers every crop
 * and reports each one. cropCallback and touchHelper are read with !! when a click, touch or move
 * happens, so both must be set before the user interacts with the list.
 */
package com.teldera.agroassist.modules.settings.views

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.SwipeAndDragHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.modules.settings.enums.ListType
import com.daimajia.swipe.SwipeLayout

import java.sql.Timestamp
import java.util.Calendar
import java.util.TimeZone

/**
 * Implements SwipeAndDragHelper.ActionCompletionContract, so that helper's move, dismiss and
 * delete events are handled by the overrides below.
 */
class CropAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SwipeAndDragHelper.ActionCompletionContract {
    var cropCallback: AreaOnClicks? = null
    var touchHelper: ItemTouchHelper? = null

    /**
     * Assigning a new list redraws every row. The same list object is then changed in place by
     * moves and deletes, so the caller's list changes too.
     */
    var data: ArrayList<Any>? = null
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType value is the ListType ordinal that getItemViewType returned for this
        // position.
        if (viewType == ListType.HEADER.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listheader_area, parent, false)
            return AreaHeaderViewHolder(view)
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_crop, parent, false)
        return CropViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == ListType.HEADER.ordinal) {
            val header = holder as AreaHeaderViewHolder
            val tvName = header.view.findViewById<AppCompatTextView>(R.id.label_area_name)
            // Any entry that is not a MainScreenCrop is cast to Areas here.
            tvName.text = (data!![position] as Areas).name

            val btnModify = header.view.findViewById<AppCompatButton>(R.id.btn_modify_area)
            btnModify.setOnClickListener {
                cropCallback!!.onClickEditArea(data!![position] as Areas)
            }

            val btnNew = header.view.findViewById<AppCompatButton>(R.id.btn_new_product)
            btnNew.setOnClickListener {
                cropCallback!!.onClickNew()
            }
        } else if (type == ListType.LISTITEM.ordinal) {

            val cropHolder = holder as CropViewHolder
            cropHolder.id = (data!![position] as MainScreenCrop).id
            if (cropHolder.crop != null) {
                cropHolder.crop!!.text = String.format(
                    context.getString(R.string.CROP_NAME),
                    (data!![position] as MainScreenCrop).product?.cropName,
                    (data!![position] as MainScreenCrop).product?.name
                )
            }
            if ((data!![position] as MainScreenCrop).sowingDate != null) {
                // The calendar is used only to read the year of the sowing date.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"));
                calendar.time = (data!![position] as MainScreenCrop).sowingDate

                // Append the sowing year to the crop label
                if (cropHolder.crop != null) {
                    // Adds the year to the label already formatted above, for example "Maize X"
                    // sown in 2021 becomes "Maize X (2021)".
                    cropHolder.crop!!.text = "${cropHolder.crop?.text} (${calendar.get(Calendar.YEAR)})"
                }
            }

            val onMainScreen = cropHolder.view.findViewById<ImageView>(R.id.on_mainscreen)

            if ((data!![position] as MainScreenCrop).showOnMainView) {
                onMainScreen.visibility = View.VISIBLE
            } else {
                // Rows are recycled, so the icon is hidden again for a crop not on the main screen.
                onMainScreen.visibility = View.GONE
            }

            val productItem = cropHolder.view.findViewById<RelativeLayout>(R.id.listitem_crop)
            productItem.setOnClickListener {
                // The callback receives the row position, not the crop object.
                cropCallback!!.onClickProduct(position)
            }

            val reorderView = cropHolder.view.findViewById<ImageView>(R.id.reorderView)
            // The drag starts on finger-down. Returning false leaves the touch event unconsumed.
            reorderView.setOnTouchListener { view: View, motionEvent: MotionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchHelper!!.startDrag(holder)
                }
                return@setOnTouchListener false
            }
            val swipeLayout = cropHolder.view.findViewById<SwipeLayout>(R.id.swipe_layout)
            val btnDelete = swipeLayout.findViewById<View>(R.id.delete)

            // A recycled SwipeLayout keeps the listeners from earlier binds, so they are cleared
            // before adding a new one.
            swipeLayout.removeAllSwipeListener()
            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                }

                override fun onStartClose(layout: SwipeLayout) {
                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                }

                override fun onStartOpen(layout: SwipeLayout) {
                }

                override fun onOpen(layout: SwipeLayout) {
                }

                override fun onClose(layout: SwipeLayout) {
                }
            })

            btnDelete.setOnClickListener {
                // Deleting goes through onItemDelete so the callback is notified before the entry
                // is removed.
                onItemDelete(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only MainScreenCrop entries get item rows, and every other entry becomes a header.
        return if (data!![position] is MainScreenCrop) {
            ListType.LISTITEM.ordinal
        } else {
            ListType.HEADER.ordinal
        }
    }

    override fun getItemCount(): Int {
        // With no data set, the list has zero rows and nothing is bound.
        return data?.size ?: 0
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is CropViewHolder -> {
                // Clears the row's state before the holder is reused for another crop.
                holder.id = 0
                holder.crop?.text = ""
            }
            is AreaHeaderViewHolder -> {

            }
        }
    }

    /**
     * Removes the entry and inserts it at the new index. For [A,B,C] with a move from 0 to 2,
     * removing A gives [B,C], then inserting at 2 gives [B,C,A].
     */
    override fun onItemMove(oldPosition: Int, newPosition: Int) {
        val moved = data!![oldPosition]
        data!!.removeAt(oldPosition)
        data!!.add(newPosition, moved)
        notifyItemMoved(oldPosition, newPosition)
    }

    /**
     * itemOrder is the crop's index in the whole list, headers included. For [Area, crop1, crop2],
     * the orders become 1 and 2. Every crop gets a new lastChange and an updateOrder call, even if
     * it did not move.
     */
    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        data!!.forEachIndexed { index, item ->
            if (item is MainScreenCrop) {
                item.itemOrder = index
                item.lastChange = Timestamp(System.currentTimeMillis())
                cropCallback!!.updateOrder(item)
            }
        }

        // A full rebind gives click listeners the positions that match the new order.
        notifyDataSetChanged()
    }

    /**
     * Only the display is updated here, and the data list keeps the entry.
     */
    override fun onItemDismiss(position: Int) {
        notifyItemRemoved(position)

    }

    /**
     * The callback gets the position while the entry is still in the list, and then the entry is
     * removed.
     */
    override fun onItemDelete(position: Int) {
        cropCallback!!.onDelete(position)
        data!!.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }
}
