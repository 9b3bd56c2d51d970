/*
 * Feeds a RecyclerView from a mixed list: each Areas entry becomes a swipeable, draggable area
 * row, and any other entry becomes a header with an add button. Taps, adds and deletes are
 * reported through areaCallback, and dragging needs touchHelper, so both must be set before the
 * user interacts. While a drag is in progress, onItemMove reorders data step by step. When it
 * ends, onItemMoved rewrites each area's itemOrder and timestamp and reports every one to the
 * callback.
 */
package com.teldera.agroassist.modules.settings.views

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
import com.teldera.agroassist.modules.settings.enums.ListType
import com.daimajia.swipe.SwipeLayout
import java.sql.Timestamp

class AreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SwipeAndDragHelper.ActionCompletionContract {

    /**
     * Assigning a new list refreshes every row, but changing the list in place does not trigger a
     * refresh on its own.
     */
    var data : ArrayList<Any>? = null
        set(items) {
            field = items
            notifyDataSetChanged()
        }
    var areaCallback: AreaListOnClicks? = null
    var touchHelper: ItemTouchHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ListType.HEADER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.listheader_arealist, parent, false)
            return AreaListHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_area, parent, false)
            return AreaViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type: Int = getItemViewType(position)

        if (type == ListType.HEADER.ordinal) {
            val addnewarea = (holder as AreaListHeaderViewHolder).view.findViewById<AppCompatButton>(R.id.add_new_area)

            addnewarea.setOnClickListener(View.OnClickListener {
                areaCallback!!.onClickNew()
            })
        } else if (type == ListType.LISTITEM.ordinal) {
            val areaHolder = (holder as AreaViewHolder)
            // The id stays on the holder until onViewRecycled resets it to 0.
            areaHolder.id = (data!![position] as Areas).id

            if (areaHolder.area != null) {
                areaHolder.area!!.text = (data!![position] as Areas).name
            }

            areaHolder.view.findViewById<RelativeLayout>(R.id.listitem_area)
                .setOnClickListener {
                    // The listener keeps the position from bind time; onItemMoved and onItemDelete
                    // refresh the whole list, so rows are rebound with their current positions.
                    areaCallback!!.onClickArea(position)
                }

            // Pressing the handle starts a drag at once; returning false lets the touch reach
            // other handlers too.
            areaHolder.view.findViewById<ImageView>(R.id.reorderView).setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchHelper!!.startDrag(holder)
                }
                false
            })

            val swipeListener: SwipeLayout.SwipeListener = object : SwipeLayout.SwipeListener {
                override fun onClose(layout: SwipeLayout) {
                    //when the SurfaceView totally cover the BottomView.
                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                    //you are swiping.
                }

                override fun onStartOpen(layout: SwipeLayout) {}
                override fun onOpen(layout: SwipeLayout) {
                    //when the BottomView totally show.
                }

                override fun onStartClose(layout: SwipeLayout) {}
                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                    //when user's hand released.
                }
            }

            val swipeLayout = areaHolder.view.findViewById<SwipeLayout>(R.id.swipe_layout)
            val deleteView = swipeLayout.findViewById<View>(R.id.delete)
            // Clearing the old listeners first keeps a reused row from collecting another listener
            // on each bind.
            swipeLayout.removeAllSwipeListener()
            swipeLayout.addSwipeListener(swipeListener)

            deleteView.setOnClickListener {
                onItemDelete(position)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // For data [header, areaA, areaB], position 0 gives HEADER and positions 1 and 2 give
        // LISTITEM.
        return if (data!![position] is Areas) {
            ListType.LISTITEM.ordinal
        } else {
            ListType.HEADER.ordinal
        }
    }

    override fun getItemCount(): Int {
        return if (data != null) {
            data!!.count()
        } else {
            0
        }
    }

    /**
     * Clearing the id and label keeps a reused holder from showing an earlier area.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AreaViewHolder) {
            holder.id = 0
            if (holder.area != null) {
                holder.area!!.text = ""
            }
        } else if (holder is AreaListHeaderViewHolder)  {
        }
    }

    /**
     * For [h, a, b, c], moving from 3 to 1 removes c and reinserts it, giving [h, c, a, b].
     */
    override fun onItemMove(oldPosition: Int, newPosition: Int) {
        val moved = data!![oldPosition]
        data!!.removeAt(oldPosition)
        data!!.add(newPosition, moved)
        notifyItemMoved(oldPosition, newPosition)
    }

    /**
     * itemOrder is the index in data including headers, so with a single header first, the top
     * area gets 1.
     */
    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        data!!.forEachIndexed { index, item ->
            if (item is Areas) {
                item.itemOrder = index
                item.lastChange = Timestamp(System.currentTimeMillis())
                areaCallback!!.updateOrder(item)
            }
        }
        notifyDataSetChanged()
    }

    override fun onItemDismiss(position: Int) {
        notifyItemRemoved(position)
    }

    /**
     * The callback receives the position before the entry is removed from data.
     */
    override fun onItemDelete(position: Int) {
        areaCallback!!.onDelete(position)
        data!!.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

}
