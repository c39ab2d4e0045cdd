/*
 * Binds a list of courier orders into item_zone rows, one row per order, reading the name and
 * colour from each order's picking zone. The inflater is made on the first onCreateViewHolder and
 * reused after that. updateItems swaps the list reference and calls no notify method, so the shown
 * rows follow the new list only when the RecyclerView next asks for them.
 */
package com.valtalia.app.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.R
import com.valtalia.app.databinding.ItemZoneBinding
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.models.CourierOrderModel

/**
 * Shows the picking zone of every order of a stack: the zone name on the zone colour.
 */
class ZonesAdapter(items: List<CourierOrderModel>, private val activity: Activity) : RecyclerView.Adapter<ZonesAdapter.ZonesViewHolder>() {

    inner class ZonesViewHolder(val binding: ItemZoneBinding) : RecyclerView.ViewHolder(binding.root)

    private var inflater: LayoutInflater? = null
    private var mListItems: List<CourierOrderModel> = items

    fun updateItems(items: List<CourierOrderModel>) {
        mListItems = items
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ZonesViewHolder {
        // The inflater comes from the first parent's context and serves every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        val binding: ItemZoneBinding = DataBindingUtil.inflate(inflater!!, R.layout.item_zone, viewGroup, false)
        return ZonesViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ZonesViewHolder, position: Int) {
        val model: CourierOrderModel = mListItems[position]

        viewHolder.binding.zoneNumber.text = model.darkstorePickingZone?.name

        // An unreadable zone colour shows a configuration error, as for the single zone.
        model.darkstorePickingZone?.color?.let { zoneColor ->
            try {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#1E88E5"
                // paints the background blue, while text it can't parse throws and ends in the
                // catch below.
                viewHolder.binding.zoneColor.setBackgroundColor(Color.parseColor(zoneColor))
            } catch (e: Exception) {
                MessagesHelper.errorMessage(activity, activity.getString(R.string.split_zones_config_invalid))
            }
        }

        // Applies the binding's pending work now rather than on the next frame, so the row is
        // measured with its new content.
        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return mListItems.size
    }
}
