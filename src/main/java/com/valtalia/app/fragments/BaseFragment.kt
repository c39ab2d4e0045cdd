/*
 * Gives every screen fragment shared state and lifecycle wiring: a context, root view, optional
 * shared views for transitions, a container id and a page title. Attaching registers the fragment
 * with the default EventBus and detaching unregisters it. After the first layout pass, if
 * sharedViews is set and the view holds main_layout, the enter transition runs;
 * animateBackTransition plays the reverse with the same inputs. onDestroy drops rootView.
 */
package com.valtalia.app.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.valtalia.app.R
import com.valtalia.app.utils.AnimationUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

open class BaseFragment : Fragment () {
    var mContext : Context? = null
    var isInitialized: Boolean = false
    var rootView: View? = null
    var sharedViews: ArrayList<View>? = null
    /**
     * Defaults to 200, below every FragmentIds value (201 to 211); factories overwrite it.
     */
    var CONTAINER_ID = 200
    var PAGE_TITLE = ""

    companion object {
        /**
         * Bundle key under which factories such as CodeConfirmFragment's store the container id.
         */
        var CONTAINER = "container"
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = activity
        try {
            // EventBus throws when the class has no @Subscribe methods or is already registered;
            // the catch ignores both.
            EventBus.getDefault().register(this)
        } catch (e : Exception) {

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the transition runs only once, on the first layout pass, when
                // view sizes are known.
                view.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                sharedViews?.let {
                    view.findViewById<ViewGroup>(R.id.main_layout)?.let {main_layout ->
                        AnimationUtils.animateViewInTransition(main_layout, it)
                    }
                }
            }
        })
    }

    fun animateBackTransition () {
        sharedViews?.let {
            view?.findViewById<ViewGroup>(R.id.main_layout)?.let {main_layout ->
                AnimationUtils.animateViewInTransitionBack(main_layout, it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e : Exception) {

        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        this.mContext = activity

    }

    override fun onDestroy () {
        super.onDestroy()
        rootView = null
    }
}
