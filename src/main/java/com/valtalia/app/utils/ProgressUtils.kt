/*
 * Shows and hides loading overlays built from data-binding layouts, in three forms. The first is
 * an activity-wide overlay placed in the container from Utils.getMainContainerLayout, with its
 * binding kept as a WeakReference in BaseActivity.loaderBinding and reused while it lives. The
 * second is a small overlay per ViewGroup, with its binding kept in that view's tag. The third is
 * an uncached overlay that showViewLoading adds and hideViewLoading removes. Showing inflates on
 * first use, sets RelativeLayout placement rules, starts the AnimationUtils animations and brings
 * the overlay to the front. Hiding waits for DnLoaderLayout.stopAnimationBase to finish before
 * clearing the logo animation and hiding the container. Only loading, loadingAtBottom and
 * hideLoading switch to the UI thread themselves.
 */
package com.valtalia.app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.acitivities.BaseActivity
import com.valtalia.app.customAnimations.DnLoaderLayout
import com.valtalia.app.customAnimations.DnLoaderLayoutSmall
import com.valtalia.app.databinding.LoadingProgressBinding
import com.valtalia.app.databinding.LoadingProgressSmallBinding
import java.lang.ref.WeakReference

object ProgressUtils {

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    fun loading(context: Context) {
        (context as BaseActivity).runOnUiThread {
            showLoadingProgress(context)
        }
    }
    fun loadingAtBottom(context: Context) {
        (context as BaseActivity).runOnUiThread {
            showLoadingProgress(context, true)
        }
    }
    /**
     * Nothing happens when no main container is found.
     */
    fun showLoadingProgress(context: Context, atBottom: Boolean = false) {
        val view = Utils.getMainContainerLayout(context)
        var progressBinder = (context as BaseActivity).loaderBinding?.get()
        if (view != null) {
            if (progressBinder == null) {
                // Inflating with attachToRoot true adds the overlay to view. If the weakly held
                // binding has been collected, the next call inflates a fresh one.
                context.loaderBinding = WeakReference(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.loading_progress,
                        view,
                        true
                    )
                )
                progressBinder = context.loaderBinding?.get()
                if (progressBinder != null) {
                    // Placement is chosen only on first inflation, so a later call with a
                    // different atBottom keeps the earlier position. Each branch removes the other
                    // branch's rules so that exactly one placement applies.
                    if (atBottom) {
                        progressBinder.loadingContainer.layoutParams =
                            (progressBinder.loadingContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                                removeRule(RelativeLayout.CENTER_IN_PARENT)
                                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                addRule(RelativeLayout.CENTER_HORIZONTAL)
                            }
                    } else {
                        progressBinder.loadingContainer.layoutParams =
                            (progressBinder.loadingContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                                addRule(RelativeLayout.CENTER_IN_PARENT)
                                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                removeRule(RelativeLayout.CENTER_HORIZONTAL)
                            }
                    }
                    applyLoadingAnimations(context, progressBinder)
                }
            } else {
                // On reuse the overlay may have been set to GONE by a hide, so it is made visible
                // and its loader animation is re-initialised before the animations restart.
                progressBinder.loadingMainContainer.visibility = View.VISIBLE
                progressBinder.progressIndicatorPopup.initAnimationBase()
                applyLoadingAnimations(context, progressBinder)
            }

            // executePendingBindings applies bindings immediately instead of on the next frame.
            // bringToFront lifts the overlay above siblings added after it.
            progressBinder?.executePendingBindings()
            progressBinder?.root?.bringToFront()
        }
    }
    fun showLoadingProgress(view: ViewGroup) {
        // A tag that is not a WeakReference casts to null, so a new small overlay is inflated and
        // replaces that tag.
        var progressBinder = view.tag as? WeakReference<LoadingProgressSmallBinding>?
        var progressBinderBinding = progressBinder?.get()
        if (progressBinderBinding == null) {
            view.tag = WeakReference<LoadingProgressSmallBinding>(
                DataBindingUtil.inflate(
                    LayoutInflater.from(view.context),
                    R.layout.loading_progress_small,
                    view,
                    true
                )
            )
            progressBinder = view.tag as? WeakReference<LoadingProgressSmallBinding>?
            progressBinderBinding = progressBinder?.get()
            if (progressBinderBinding != null) {
                progressBinderBinding.loadingContainerSmall.layoutParams =
                    (progressBinderBinding.loadingContainerSmall.layoutParams as RelativeLayout.LayoutParams).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                applyLoadingAnimationsSmall(view.context, progressBinderBinding)
            }
        } else {
            progressBinderBinding.loadingMainContainerSmall.visibility = View.VISIBLE
            progressBinderBinding.progressIndicatorPopupSmall.initAnimationBase()
            applyLoadingAnimationsSmall(view.context, progressBinderBinding)
        }

        progressBinderBinding?.executePendingBindings()
        progressBinderBinding?.root?.bringToFront()
    }
    /**
     * Delegates to the AnimationUtils overload that takes the small binding.
     */
    fun applyLoadingAnimationsSmall(context: Context, binding: LoadingProgressSmallBinding) {
        AnimationUtils.applyAnimationLoading(context, binding)
    }
    /**
     * The small overlay is hidden but not removed, so the binding cached in the tag can be shown
     * again by showLoadingProgress(view).
     */
    fun hideLoadingProgress(view: ViewGroup?) {
        if (view != null) {
            val progressPopup = view.findViewById<DnLoaderLayoutSmall?>(R.id.progress_indicator_popup_small)
            progressPopup?.stopAnimationBase {
                view.findViewById<RelativeLayout?>(R.id.loading_main_container_small)?.let { container ->
                    container.findViewById<ImageView?>(R.id.loadging_logo_small)?.let { logo->
                        logo?.clearAnimation()
                    }
                    container?.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Delegates to the AnimationUtils overload that takes the full-size binding.
     */
    fun applyLoadingAnimations(context: Context, binding: LoadingProgressBinding) {
        AnimationUtils.applyAnimationLoading(context, binding)
    }

    /**
     * A context that is not a BaseActivity is ignored, and no follow-up runnable is passed.
     */
    fun hideLoading(context: Context) {
        if (context is BaseActivity) {
            context.runOnUiThread {
                hideLoadingProgress(context, null)
            }
        }
    }

    fun hideLoadingProgress(context: Context?, afterHideLoadingRunnable: Runnable?) {
        if (context == null) return
        val view = Utils.getMainContainerLayout(context)
        if (view != null) {
            val progressPopup = view.findViewById<DnLoaderLayout?>(R.id.progress_indicator_popup)
            val container = view.findViewById<RelativeLayout?>(R.id.loading_main_container)
            // An overlay that exists but is not visible is treated as already hidden. The method
            // returns here, and afterHideLoadingRunnable is not run.
            if (container != null && container.visibility != View.VISIBLE) return
            // Everything after this runs only once the loader animation reports that it has
            // stopped.
            progressPopup?.stopAnimationBase {
                view.findViewById<RelativeLayout?>(R.id.loading_main_container)?.let { container ->
                    container.findViewById<ImageView?>(R.id.loadging_logo)?.let { logo ->
                        logo.clearAnimation()
                    }
                    // The container is set to GONE, and the runnable runs, only from the callback
                    // passed here, after the fade animation completes.
                    AnimationUtils.applyAnimationWithRunnable(
                        context,
                        container,
                        R.anim.animation_fade_in_fast,
                        0
                    ) {
                        container.visibility = View.GONE
                        afterHideLoadingRunnable?.run()
                    }
                }
            }
        }
    }

    /**
     * Every call inflates and attaches a new overlay with no caching, so repeated calls stack
     * overlays inside viewGroup.
     */
    fun showViewLoading(viewGroup: ViewGroup) {
        val context = viewGroup.context
        val binder = (DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.loading_progress,
            viewGroup,
            true
        ) as LoadingProgressBinding).apply {
            root.tag=887
            loadingContainer.layoutParams =
                (loadingContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    removeRule(RelativeLayout.CENTER_HORIZONTAL)
                }

        }
        applyLoadingAnimations(context, binder)
    }
    fun hideViewLoading(viewGroup: ViewGroup, afterHideLoadingRunnable: Runnable?) {
        val context = viewGroup.context
        // findViewById returns the first match, so when several overlays are stacked each call
        // hides and removes only one.
        viewGroup.findViewById<DnLoaderLayout?>(R.id.progress_indicator_popup)?.stopAnimationBase {
            viewGroup.findViewById<RelativeLayout?>(R.id.loading_main_container)?.let { container ->
                container.findViewById<ImageView?>(R.id.loadging_logo)?.let { logo->
                    logo?.clearAnimation()
                }
                AnimationUtils.applyAnimationWithRunnable(
                    context,
                    container,
                    R.anim.animation_fade_in_fast,
                    0
                ) {
                    // Only the loader leaves viewGroup, once it has faded out; other content stays.
                    container.visibility = View.GONE
                    viewGroup.removeView(container)
                    afterHideLoadingRunnable?.run()
                }
            }
        }
    }

}
