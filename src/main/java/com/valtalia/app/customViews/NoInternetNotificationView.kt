/*
 * Shows a message banner centred in the app's main container layout, with one live instance
 * tracked by a view tag. handleNoInternetPopup removes any tagged popup already present, then
 * builds, tags and adds a new one with the message. hideNoInternetPopup fades the tagged view out
 * and sets it GONE, which leaves it in the parent until the next show call removes it. Each
 * instance inflates its layout from init, so binding is ready as soon as it is constructed.
 */
package com.valtalia.app.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.valtalia.app.R
import com.valtalia.app.databinding.ItemNoInternetBinding
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.Utils

import java.util.Timer

class NoInternetNotificationView: RelativeLayout {

    var timer: Timer? = null
    var binding: ItemNoInternetBinding? = null

    private var inflater: LayoutInflater? = null
    private var time = 0.toLong()
    private var isHandling = false

    private var mContext: Context? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mContext = context

        inflateLayout()
    }

    companion object {

        /**
         * findViewWithTag compares tags with equals, so this boxed Int identifies the popup among
         * the container's children.
         */
        private const val NO_INTERNET_POPUP_VIEW_TAG = 458

        fun handleNoInternetPopup(context: Context, message: String) {
            val base = Utils.getMainContainerLayout(context)

            val oldView = base?.findViewWithTag<View>(NO_INTERNET_POPUP_VIEW_TAG)
            if (oldView is NoInternetNotificationView && base != null) {
                base.removeView(oldView)
            }

            val noInternetPopup = NoInternetNotificationView(context)
            noInternetPopup.tag = NO_INTERNET_POPUP_VIEW_TAG
            noInternetPopup.binding?.notificationText?.text = message

            base?.addView(noInternetPopup)

            // Read after addView, because a view gets layout params only once it is added to a
            // parent. Before that the cast would fail on null.
            val viewParams = noInternetPopup.layoutParams as RelativeLayout.LayoutParams
            viewParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            viewParams.bottomMargin = Utils.dpToPx(10)
            viewParams.leftMargin = Utils.dpToPx(10)
            viewParams.rightMargin = Utils.dpToPx(10)
            noInternetPopup.layoutParams = viewParams

            noInternetPopup.visibility = View.VISIBLE
        }

        fun hideNoInternetPopup(context: Context) {
            val base = Utils.getMainContainerLayout(context)

            val oldView = base?.findViewWithTag<View>(NO_INTERNET_POPUP_VIEW_TAG)
            if (oldView is NoInternetNotificationView) {

                // The view is set GONE only in the animation's completion callback, so the fade
                // plays out before it vanishes.
                AnimationUtils.applyAnimationWithRunnable(context, oldView.binding?.root, R.anim.transparent_disappear, 0) {
                    oldView.visibility = View.GONE
                }
            }
        }
    }

    fun inflateLayout() {
        if(inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        // Attached directly to this view, so the binding root becomes its child without a separate
        // addView.
        binding = inflater?.run { DataBindingUtil.inflate(this, R.layout.item_no_internet, this@NoInternetNotificationView, true) }
    }

}
