/*
 * Binds a list of OrderItemModel entries to order-detail rows in a RecyclerView. onBindViewHolder
 * fills each row from its model: a colored quantity, product texts, a Glide-loaded image that
 * opens a full-screen viewer on tap, an EAN split into prefix and last four characters, and a
 * shelf badge tinted by the pick level color. Tapping the checkbox sets isLastChecked and passes
 * the model to the ItemDetailListener given to setActionsListener. The next bind of that model
 * plays a highlight on the quantity and clears the flag.
 */
package com.valtalia.app.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valtalia.app.R
import com.valtalia.app.constants.Constants
import com.valtalia.app.databinding.ItemOrderDetailBinding
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.OrderItemModel
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.Utils
import com.stfalcon.imageviewer.StfalconImageViewer

class OrderDetailAdapter (orderItems: List<OrderItemModel>, private val activity: Activity) : RecyclerView.Adapter<OrderDetailAdapter.OrdersViewHolder>() {

    inner class OrdersViewHolder(val binding: ItemOrderDetailBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the model whose checkbox was tapped. With no listener set, a tap only sets
     * isLastChecked.
     */
    interface ItemDetailListener {
        fun itemDetailClicked(item: OrderItemModel)
    }

    private var inflater: LayoutInflater? = null
    private var mListItems: List<OrderItemModel> = orderItems
    private var delegate: ItemDetailListener? = null

    /**
     * Only swaps the backing list; rows change on screen after one of RecyclerView's notify
     * methods is called.
     */
    fun updateItems(orderItems: List<OrderItemModel>) {
        mListItems = orderItems
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OrdersViewHolder {

        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        val binding: ItemOrderDetailBinding = DataBindingUtil.inflate(inflater!!, R.layout.item_order_detail, viewGroup, false)
        return OrdersViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: OrdersViewHolder, position: Int) {
        val model: OrderItemModel = mListItems[position]

        viewHolder.binding.amount.text = model.quantity.toString()
        viewHolder.binding.amount.setTextColor(viewHolder.binding.root.context.getColor(R.color.text_black_color))

        if(SettingsHelper.settings.coloredAmounts) {
            // Maps quantity to a color slot: 1 uses index 0, 3 uses index 2, 9 is capped at 4, and
            // 0 or a negative value uses 0, so only entries 0 to 4 of Constants.amountColors are
            // read.
            val index = if(model.quantity > 0) (model.quantity - 1) else 0
            viewHolder.binding.amount.setTextColor(Constants.amountColors[index.coerceAtMost(4)])
        } else {
            if(model.quantity > 1) {
                viewHolder.binding.amount.setTextColor(viewHolder.binding.root.context.getColor(R.color.quantity_color))
            } else {
                viewHolder.binding.amount.setTextColor(viewHolder.binding.root.context.getColor(R.color.text_black_color))
            }
        }

        val layoutParams = viewHolder.binding.amount.layoutParams

        val relLayoutParams = (layoutParams as? RelativeLayout.LayoutParams)

        // 69 dp leaves room at the right for the checkbox, which the same isReadyToPick test shows
        // further down; otherwise the margin is 16 dp.
        if(model.isReadyToPick == true) {
            relLayoutParams?.rightMargin = Utils.dpToPx(69)
        } else {
            relLayoutParams?.rightMargin = Utils.dpToPx(16)
        }

        viewHolder.binding.amount.layoutParams = relLayoutParams

        viewHolder.binding.itemTitle.text = model.product?.headline ?: ""
        viewHolder.binding.itemDescription.text = "${model.product?.title ?: ""} ${model.product?.subTitle ?: ""}"

        viewHolder.binding.shelfNumber.text = model.pickInfo.shelf.toString()

        // Cleared first so a row rebound to a model without a weight shows no earlier text.
        viewHolder.binding.itemWeight.text = ""
        model.product?.weight?.let {
            viewHolder.binding.itemWeight.text = "${it} g"
        }

        viewHolder.binding.itemQuantity.text = "${viewHolder.binding.root.context.getString(R.string.available_in_stock)} ${model.quantityAvailable ?: 0}"

        viewHolder.binding.itemImage.setImageResource(R.drawable.placeholder_image)

        model.product?.imagePath?.let {
            val imageUrl = Utils.getImageUrl(it, 200)
            // Glide first shows a copy at a tenth of the size, and DiskCacheStrategy.ALL keeps
            // both the source and the resized image in the disk cache.
            Glide
                .with(viewHolder.binding.root.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_image)
                .thumbnail(0.1f)
                .into(viewHolder.binding.itemImage)
        }

        // Opens a full-screen viewer asking Utils.getImageUrl with 800 instead of the row's 200,
        // and the row's current drawable stays as placeholder until the larger image loads.
        // Without imagePath the tap does nothing.
        viewHolder.binding.itemImage.setOnClickListener {
            model.product?.imagePath?.let {
                val imageUrl = Utils.getImageUrl(it, 800)
                StfalconImageViewer.Builder<String?>(viewHolder.binding.root.context, listOf(imageUrl)) { view, image ->
                    Glide
                        .with(viewHolder.binding.root.context)
                        .load(image)
                        .placeholder(viewHolder.binding.itemImage.drawable)
                        .into(view)
                }.show()
            }
        }

        viewHolder.binding.itemEan.text = ""
        viewHolder.binding.itemEanSuffix.text = ""
        // "4006381333931" gives prefix "400638133" and suffix "3931"; a code shorter than four
        // characters leaves the prefix empty and puts all of it in the suffix.
        model.product?.ean?.let {
            val eanSuffix = it.takeLast(4)
            val eanPrefix = it.dropLast(4)
            viewHolder.binding.itemEan.text = "EAN ${eanPrefix}"
            viewHolder.binding.itemEanSuffix.text = eanSuffix
        }

        // Built fresh on every bind: white fill, 2 px separator border and 4 px corners, with the
        // fill replaced when the level color parses.
        val drawable = GradientDrawable()
        drawable.cornerRadius = 4.0F
        drawable.setStroke(2, viewHolder.binding.root.context.getColor(R.color.separator))
        drawable.setColor(viewHolder.binding.root.context.getColor(R.color.white))

        if(model.pickInfo?.levelColor != null) {
            // Color.parseColor throws on a string it can't read; the fill then stays white and an
            // error message is shown.
            try {
                drawable.setColor(Color.parseColor(model.pickInfo?.levelColor))
            } catch (e: Exception) {
                MessagesHelper.errorMessage(viewHolder.binding.root.context, viewHolder.binding.root.context.getString(R.string.split_zones_config_invalid))
            }
        }

        viewHolder.binding.shelfColorContainer.background = drawable

        if(model.isReadyToPick == true) {
            viewHolder.binding.checkbox.visibility = View.VISIBLE
        } else {
            viewHolder.binding.checkbox.visibility = View.GONE
        }

        if(model.isChecked != true) {
            viewHolder.binding.checkerIndicator.setImageResource(R.drawable.checkbox_grey)
        } else {
            viewHolder.binding.checkerIndicator.setImageResource(R.drawable.checkbox_green)
        }

        // The flag is set before calling out, so the bind that follows shows the highlight for
        // this model.
        viewHolder.binding.checkbox.setOnClickListener {
            model.isLastChecked = true
            delegate?.itemDetailClicked(model)
        }

        // Plays once, because the flag is cleared here and later binds of the same model skip it.
        if (model.isLastChecked) {
            model.isLastChecked = false
            AnimationUtils.applyAnimation(viewHolder.binding.root.context, viewHolder.binding.amount, R.anim.animation_highlight, 0)
        }

        // Applies data-binding changes now rather than at the next frame.
        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return mListItems.size
    }

    fun setActionsListener(actionsListener: ItemDetailListener?) {
        delegate = actionsListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and RecyclerView pools holders by type, so a holder is
     * only rebound at the position it was made for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
