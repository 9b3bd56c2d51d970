package com.teldera.agroassist.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.teldera.agroassist.modules.settings.enums.ListType

/**
 * Vertical drag-to-reorder for the area and crop lists. A drag is started by the adapter from the
 * row's reorder handle (no long press). Header rows neither move nor take a dragged row's place.
 * Deleting is done by the rows' SwipeLayout, so swiping is off here.
 */
class SwipeAndDragHelper(private val contract: ActionCompletionContract) : ItemTouchHelper.Callback() {

    private var dragFrom = -1
    private var dragTo = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.itemViewType == ListType.HEADER.ordinal) {
            return makeMovementFlags(0, 0)
        }
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (target.itemViewType == ListType.HEADER.ordinal) return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (dragFrom == -1) dragFrom = from
        dragTo = to
        contract.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        contract.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    // Called when the dragged row is dropped: the final order is reported once.
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            contract.onItemMoved(dragFrom, dragTo)
        }
        dragFrom = -1
        dragTo = -1
    }

    interface ActionCompletionContract {
        fun onItemMove(oldPosition: Int, newPosition: Int)
        fun onItemMoved(oldPosition: Int, newPosition: Int)
        fun onItemDismiss(position: Int)
        fun onItemDelete(position: Int)
    }
}
