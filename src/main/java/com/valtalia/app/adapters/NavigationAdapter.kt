/*
 * RecyclerView adapter for menu rows, each showing a MenuModel's icon and title. Rows are inflated
 * through data binding with a LayoutInflater cached from the first parent. A tap plays a tap
 * animation on the row and then reports the MenuModel to the MenuListener, if one is set.
 * updateItems only replaces the list reference, so the caller has to refresh the adapter for new
 * items to appear.
 */
package com.valtalia.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.R
import com.valtalia.app.databinding.ItemMenuBinding
import com.valtalia.app.models.MenuModel
import com.valtalia.app.utils.AnimationUtils

class NavigationAdapter(navItems: List<MenuModel>) :
    RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder>() {

    private var inflater: LayoutInflater? = null
    private var mListItems = navItems
    private var delegate: MenuListener? = null

    fun updateItems(navItems: List<MenuModel>) {
        mListItems = navItems
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NavigationViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        val binding = DataBindingUtil.inflate<ItemMenuBinding>(
            inflater!!, R.layout.item_menu, viewGroup, false
        )

        return NavigationViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: NavigationViewHolder, position: Int) {
        val model = mListItems[position]

        // A null icon clears the drawable a recycled row already had.
        viewHolder.binding.icon.setImageDrawable(model.menuIcon)

        viewHolder.binding.title.text = model.title

        // Reassigned on each bind so a recycled row drops its old listener and the closure holds
        // the model for its current position.
        viewHolder.binding.root.setOnClickListener {
            AnimationUtils.applyAnimation(
                viewHolder.binding.root.context,
                viewHolder.binding.root,
                R.anim.animation_tap_simple,
                0
            )
            // Called right after applyAnimation returns; with no listener set, the tap only
            // animates.
            delegate?.menuItemClicked(model)
        }

        // Applies pending binding changes now instead of on the next frame, so the row is complete
        // before it is measured.
        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return mListItems.size
    }

    fun setActionsListener(actionsListener: MenuListener?) {
        delegate = actionsListener
    }

    inner class NavigationViewHolder(val binding: ItemMenuBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface MenuListener {
        fun menuItemClicked(item: MenuModel)
    }
}
