/*
 * RecyclerView adapter that shows DarkstoreModel rows with a name, a street address and a
 * checkmark. The checkmark appears on the row whose id matches the darkstoreID of SettingsHelper's
 * current status. Rows are inflated through data binding with a LayoutInflater cached from the
 * first parent. Taps pass the row's model to the optional ItemListener set with
 * setActionsListener.
 */
package com.valtalia.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.R
import com.valtalia.app.databinding.ItemDarkstoreBinding
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.DarkstoreModel

class DarkstoreAdapter(items: MutableList<DarkstoreModel>) :
    RecyclerView.Adapter<DarkstoreAdapter.DarkstoreViewHolder>() {

    private var inflater: LayoutInflater? = null
    /**
     * Holds the caller's list itself, so changes the caller makes to that list show up here.
     */
    private var mListItems = items
    private var delegate: ItemListener? = null

    /**
     * Only swaps the reference; the caller must notify the adapter for the new rows to be drawn.
     */
    fun updateItems(items: MutableList<DarkstoreModel>) {
        mListItems = items
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DarkstoreViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        val binding = DataBindingUtil.inflate<ItemDarkstoreBinding>(
            inflater!!, R.layout.item_darkstore, viewGroup, false
        )

        return DarkstoreViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: DarkstoreViewHolder, position: Int) {
        val model = mListItems[position]

        viewHolder.binding.darkstoreTitle.text = model.name
        // Missing parts become empty strings, so a null address renders as ", ".
        viewHolder.binding.darkstoreAddress.text =
            "${model.address?.street ?: ""}, ${model.address?.streetNo ?: ""}"

        if (model.id == SettingsHelper.settings.currentStatusModel?.darkstoreID) {
            viewHolder.binding.checkmark.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the checkmark's space, so text stays aligned across
            // rows.
            viewHolder.binding.checkmark.visibility = View.INVISIBLE
        }

        // Set on every bind, which replaces the listener installed in the view holder's init; the
        // click reports the model captured for this position.
        viewHolder.binding.root.setOnClickListener {
            delegate?.itemClicked(model)
        }

        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return mListItems.size
    }

    fun setActionsListener(actionsListener: ItemListener?) {
        delegate = actionsListener
    }

    inner class DarkstoreViewHolder(val binding: ItemDarkstoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                delegate?.itemClicked(mListItems[layoutPosition])
            }
        }
    }

    interface ItemListener {
        fun itemClicked(item: DarkstoreModel)
    }
}
