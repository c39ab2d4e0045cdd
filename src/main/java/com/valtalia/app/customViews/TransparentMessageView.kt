/*
 * Shows a short text popup centred over the activity's main container layout and later fades it
 * out. Both display functions get the container from Utils.getMainContainerLayout and remove the
 * first earlier popup they find by tag. They then add a new view, set its text and play an appear
 * animation. A Timer later posts a fade-out back to the UI thread. The disposable variant also
 * puts a grey layer under the popup and can skip the timer, leaving hiding to other callers.
 */
package com.valtalia.app.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.acitivities.BaseActivity
import com.valtalia.app.databinding.ItemTransparentMessageBinding
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.Utils
import java.util.Timer
import java.util.TimerTask

/**
 * Each constructor stores the context and inflates the item layout into this view at once, so
 * binding is set up before any companion function uses it.
 */
class TransparentMessageView : RelativeLayout {

    private var inflater: LayoutInflater? = null
    var binding: ItemTransparentMessageBinding? = null
    var timer: Timer? = null
    private var mContext: Context? = null
    private var time: Long = 0
    private var isHandling = false

    /**
     * The inflater is created lazily from the view's own context. With attachToRoot set to true,
     * the inflated layout becomes a child of this RelativeLayout and binding refers to it. Each
     * call inflates another copy and replaces binding.
     */
    fun inflateLayout() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater as LayoutInflater, R.layout.item_transparent_message, this, true)
        }
    }

    /**
     * Nothing happens if binding is null. executePendingBindings applies the text now rather than
     * on the next frame, so it is in place before the appear animation. A null message leaves the
     * TextView showing no text, and any exception is swallowed.
     */
    fun setupTransparentNotification(message: String?) {
        try {
            binding?.transparentMessage?.text = message
            binding?.executePendingBindings()
        } catch (e: Exception) {
        }
    }

    constructor(context: Context) : super(context) {
        mContext = context
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        inflateLayout()
    }

    companion object {

        /**
         * These tags let later calls find views in the shared container. findViewWithTag compares
         * with equals, so the boxed Int stored on the view matches.
         */
        private const val TRANSPARENT_POPUP_VIEW_TAG = 494
        private const val TRANSPARENT_POPUP_VIEW_BACK_TAG = 498

        fun displayTransparentMessage(context: Context, message: String?) {
            val mainContainerLayout: RelativeLayout? = Utils.getMainContainerLayout(context)
            val oldView = mainContainerLayout?.findViewWithTag<View?>(TRANSPARENT_POPUP_VIEW_TAG)
            if (oldView != null && oldView is TransparentMessageView) {
                mainContainerLayout?.removeView(oldView)
            }
            val transpView = TransparentMessageView(context)
            transpView.tag = TRANSPARENT_POPUP_VIEW_TAG
            mainContainerLayout?.addView(transpView)
            // addView without explicit params gives the view the container's generated defaults,
            // which are RelativeLayout.LayoutParams. That makes this cast hold. Reassigning the
            // params after adding the rule makes the centring take effect.
            val layoutParams = transpView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.bottomMargin = Utils.dpToPx(30)
            transpView.layoutParams = layoutParams
            transpView.visibility = View.GONE
            transpView.setupTransparentNotification(message)
            transpView.visibility = View.VISIBLE

            // The animation runs on the inflated child (binding.root), not on the
            // TransparentMessageView itself.
            transpView.binding?.root?.let { view ->
                AnimationUtils.applyAnimation(context, view, R.anim.transparent_appear, 0)
            }


            // This is a one-shot task after 5000 ms. The Timer owns its own background thread
            // until it is cancelled.
            transpView.timer = Timer()
            transpView.timer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's background thread, so hiding is posted to
                        // the UI thread. If the container's context is not a BaseActivity, nothing
                        // is hidden. Only the popup created here is hidden, not a later one that
                        // carries the same tag.
                        try {
                            (mainContainerLayout?.context as? BaseActivity)?.runOnUiThread(
                                Runnable {
                                    hideTransparentViews(mainContainerLayout?.context!!, arrayListOf<View>(transpView))
                                }
                            )
                        } catch (e: Exception) {
                        }
                        // Cancels this popup's own Timer, so its thread stops after this single run.
                        transpView.timer?.cancel()
                    }
                },
                5000
            )


        }


        /**
         * Unlike displayTransparentMessage, this adds a full-screen grey layer first, so the
         * popup, added later, is drawn above it. With isDisposable false no timer is made, and
         * both views stay visible until some other code hides them.
         */
        fun displayTransparentMessageDisposable(context: Context, message: String?, isDisposable: Boolean = true) {
            val mainContainerLayout: RelativeLayout? = Utils.getMainContainerLayout(context)

            val oldView = mainContainerLayout?.findViewWithTag<View?>(TRANSPARENT_POPUP_VIEW_TAG)
            if (oldView != null && oldView is TransparentMessageView) {
                mainContainerLayout?.removeView(oldView)
            }

            val transpView = TransparentMessageView(context)
            transpView.tag = TRANSPARENT_POPUP_VIEW_TAG

            // MATCH_PARENT both ways: the grey layer covers the whole container. Being clickable,
            // it takes touches meant for views beneath it.
            val backgroundView = View(context).apply { layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                setBackgroundColor(context.getColor(R.color.greyBackgroundColor))
                tag = TRANSPARENT_POPUP_VIEW_BACK_TAG
                isClickable = true
            }

            mainContainerLayout?.addView(backgroundView)
            mainContainerLayout?.addView(transpView)

            val layoutParams = transpView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.bottomMargin = Utils.dpToPx(30)
            transpView.layoutParams = layoutParams
            transpView.visibility = View.GONE
            transpView.setupTransparentNotification(message)
            transpView.visibility = View.VISIBLE

            transpView.binding?.root?.let { view ->
                AnimationUtils.applyAnimation(context, view, R.anim.transparent_appear, 0)
            }

            // This is the auto-dismiss path, with a shorter delay than displayTransparentMessage:
            // 3000 ms instead of 5000.
            if(isDisposable) {
                transpView.timer = Timer()
                transpView.timer?.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            (mainContainerLayout?.context as? BaseActivity)?.runOnUiThread(Runnable {
                                // Both the popup and its grey layer are passed, so they fade out
                                // together.
                                hideTransparentViews(mainContainerLayout?.context!!,
                                    arrayListOf<View>(transpView, backgroundView))
                            })
                        } catch (e: Exception) {
                        }
                        transpView.timer?.cancel()
                    }
                }, 3000)
            }
        }

        /**
         * This only acts on a tagged popup that is not already GONE. The disappear animation runs
         * on the binding root, and the popup itself is set GONE in the completion runnable. The
         * grey layer is not touched here.
         */
        fun hideTransparentMessagePopup(context: Context) {
            val mainContainerLayout: RelativeLayout? = Utils.getMainContainerLayout(context)
            val view = mainContainerLayout?.findViewWithTag<View?>(TRANSPARENT_POPUP_VIEW_TAG)
            if (view != null && view is TransparentMessageView && view.visibility != View.GONE) {
                AnimationUtils.applyAnimationWithRunnable(context, view.binding?.root, R.anim.transparent_disappear, 0) {
                    view.visibility = View.GONE
                }
            }
        }



        /**
         * Views that are already GONE are skipped, so a repeat call does not replay the animation,
         * and an empty list does nothing. Views are only hidden, never removed, so they stay
         * children of the container.
         */
        fun hideTransparentViews(context: Context, views: ArrayList<View>) {
            for (view in views) {
                if (view.visibility != View.GONE) {
                    AnimationUtils.applyAnimationWithRunnable(context, view, R.anim.transparent_disappear, 0) {
                            view.visibility = View.GONE
                    }
                }
            }
        }
    }
}
