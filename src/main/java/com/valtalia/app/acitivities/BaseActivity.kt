/*
 * Base activity that keeps its own stack of fragments, each hosted in a separate container view
 * stacked inside fragment_container. It publishes the stack depth through fragmentStackSize, whose
 * observer switches the back and menu buttons and sets the page title. Network state from
 * NetworkUtil is observed to show or hide a connection popup, and notification messages travel
 * through the default EventBus back to handleDisplayMessage. EventBus registration happens in
 * onCreate and ends in onDestroy, while both LiveData observers and the back-button listener are
 * attached in onResume and detached in onPause. It also offers activity navigation helpers and
 * data binding adapters that map font names to typefaces.
 */
package com.valtalia.app.acitivities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.PersistableBundle
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.material.chip.Chip
import com.iambedant.text.OutlineTextView
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.adapters.NavigationAdapter
import com.valtalia.app.constants.Constants
import com.valtalia.app.customViews.NoInternetNotificationView
import com.valtalia.app.customViews.TransparentMessageView
import com.valtalia.app.databinding.LoadingProgressBinding
import com.valtalia.app.events.NotificationMessageEvent
import com.valtalia.app.fragments.BaseFragment
import com.valtalia.app.fragments.OrdersHistoryFragment
import com.valtalia.app.fragments.ProfileFragment
import com.valtalia.app.fragments.SettingsFragment
import com.valtalia.app.fragments.StatisticsFragment
import com.valtalia.app.models.MenuModel
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.NetworkUtil
import com.valtalia.app.utils.Utils

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements NavigationAdapter.MenuListener through menuItemClicked, which maps a menu entry to a
 * fragment push or a return to the root fragment.
 */
open class BaseActivity : FragmentActivity(), NavigationAdapter.MenuListener {

    /**
     * Set to the activity itself in both onCreate overloads, so it is null only before creation.
     */
    var mContext: Context? = null
    /**
     * Held through a WeakReference, so this field alone does not keep the binding reachable.
     */
    var loaderBinding: WeakReference<LoadingProgressBinding?>? = null
    /**
     * The last element is the visible top fragment; injectFragment appends, removeFragment drops
     * the last one, and every change is followed by posting the new size to fragmentStackSize.
     */
    var fragmentStack: MutableList<BaseFragment> = ArrayList()

    /**
     * Does nothing when the current layout has no app_bar_container; GONE also frees the bar's
     * space in the layout.
     */
    fun hideNavBar() {
        findViewById<RelativeLayout>(R.id.app_bar_container)?.apply {
            visibility = View.GONE
        }
    }

    fun showNavBar() {
        findViewById<RelativeLayout>(R.id.app_bar_container)?.apply {
            visibility = View.VISIBLE
        }
    }

    //region [TRANSPARENT MESSAGES HANDLING]
    fun displayTransparentNotification(message: String) {
        // The message is not shown here: it is posted to the default bus and reaches
        // handleDisplayMessage of each registered subscriber for this event type.
        EventBus.getDefault().post(NotificationMessageEvent(message))
    }

    /**
     * ThreadMode.MAIN already delivers on the main thread, so the runOnUiThread block inside runs
     * at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleDisplayMessage(event: NotificationMessageEvent) {
        this@BaseActivity.runOnUiThread {
            TransparentMessageView.displayTransparentMessage(this@BaseActivity, event.message)
        }
    }
    //endregion

    //region [NO INTERNET ATTEMPTS]
    var internetObserver: Observer<NetworkUtil.ConnectionState> = object: Observer<NetworkUtil.ConnectionState> {
        // A connected state always hides the popup, while the two failure states show it with
        // different texts.
        override fun onChanged(state: NetworkUtil.ConnectionState) {
            runOnUiThread {
                when(state) {
                    NetworkUtil.ConnectionState.connected -> {
                        NoInternetNotificationView.hideNoInternetPopup(this@BaseActivity)
                    }
                    NetworkUtil.ConnectionState.noInternet -> {
                        // The popup waits for NetworkUtil's failure counter: with one failed
                        // attempt nothing is shown, and with two or more the no-internet text
                        // appears.
                        if(NetworkUtil.noInternetAttempts >= 2) {
                            NoInternetNotificationView.handleNoInternetPopup(
                                this@BaseActivity,
                                getString(R.string.no_internet_connection)
                            )
                        }
                    }
                    // Same threshold as the no-internet case, but the text says the server, not
                    // the device connection, is unreachable.
                    NetworkUtil.ConnectionState.noServerConnection -> {
                        if(NetworkUtil.noInternetAttempts >= 2) {
                            NoInternetNotificationView.handleNoInternetPopup(
                                this@BaseActivity,
                                getString(R.string.no_connection_to_server)
                            )
                        }
                    }
                }
            }
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // EventBus throws when a subscriber registers twice; swallowing the exception keeps
            // the second onCreate overload from crashing if both run.
            EventBus.getDefault().register(this)
        } catch(e: Exception) {}

        mContext = this
    }

    /**
     * Overload used for activities with a persistent state; it also registers with EventBus under
     * the same guard.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        mContext = this
        super.onCreate(savedInstanceState, persistentState)

        try {
            EventBus.getDefault().register(this)
        }
        catch(e: Exception) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Matches the registration in onCreate, so a destroyed activity no longer receives
            // NotificationMessageEvent.
            EventBus.getDefault().unregister(this)
        }
        catch(e: Exception) {}
    }

    /**
     * Extra depth added to the fragment count by the observer; it starts at 0 so the !! read there
     * succeeds unless a null is stored.
     */
    var webViewStackSize: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }
    var fragmentStackSize: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Combined depth decides the back button: with 1 fragment and 0 web views the total is 1, so
     * back is hidden; with 2 fragments it is 2, so back is shown. Totals above 500 match neither
     * branch and leave the buttons as they were.
     */
    var fragmentStackCountObserver: Observer<Int> = object: Observer<Int> {
        override fun onChanged(count: Int) {
            runOnUiThread {
                var stackCount = count + webViewStackSize.value!!

                if (stackCount == 0 || stackCount == 1) {
                    hideBack()
                    if (count > 0) {
                        setupTopIconsVisibility()
                    }
                }
                else if (stackCount >= 2 && stackCount<=500) {
                    showBack()
                    setupTopIconsVisibility()
                }

                if (count > 0)
                    // The title comes from the top fragment, indexed by the posted count rather
                    // than by reading fragmentStack's size.
                    setTitle(fragmentStack[count - 1].PAGE_TITLE)
                else
                    setTitle("")
            }
        }
    }

    //region [HIDE / SHOW BACK BTN WITH HANDLING PAGE TITLE EFFECTS]
    fun showBack() {
        // Starts a transition on the bar so the visibility changes that follow are animated.
        findViewById<RelativeLayout?>(R.id.app_bar_container)?.apply {
            TransitionManager.beginDelayedTransition(this)
        }

        // Re-enabled here because the click listener set in onResume disables the button on each
        // press; the animation runs only when the button was hidden and re-enables it again when
        // it finishes.
        findViewById<ImageView?>(R.id.button_back)?.let {
            it.isEnabled = true
            if (it.visibility == View.GONE) {
                AnimationUtils.applyAnimationWithFinalShowWithRunnable(
                        this@BaseActivity,
                        it,
                        R.anim.appear_from_left,
                        0
                ) {
                    it.isEnabled = true
                }
            }
        }

        // In MainActivity the back button and the drawer menu button take the same spot, so
        // showing one hides the other.
        if (this@BaseActivity is MainActivity) {
            findViewById<TextView?>(R.id.button_menu)?.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    fun hideBack() {
        findViewById<RelativeLayout?>(R.id.app_bar_container)?.apply {
            TransitionManager.beginDelayedTransition(this)
        }

        findViewById<ImageView?>(R.id.button_back)?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }

        if (this@BaseActivity is MainActivity) {
            findViewById<TextView?>(R.id.button_menu)?.apply {
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Unlike the bar lookups, page_title is fetched without a null check, so any layout reaching
     * this call needs that view.
     */
    fun setTitle(title: String) {
        findViewById<RelativeLayout?>(R.id.app_bar_container)?.apply {
            TransitionManager.beginDelayedTransition(this)
        }
        findViewById<TextView>(R.id.page_title).text = title
    }
    //endregion

    override fun onResume() {
        super.onResume()

        // Observation is bound to this activity's lifecycle and is attached again on every resume,
        // then removed in onPause.
        NetworkUtil.isConnectionAvailable().apply {
            observe(this@BaseActivity, internetObserver)
        }

        fragmentStackSize.observe(this, fragmentStackCountObserver)

        // Disabling the button before onBackPressed stops a quick second tap from popping two
        // fragments; showBack enables it again.
        findViewById<ImageView?>(R.id.button_back)?.apply {
            setOnClickListener {
                this.isEnabled = false
                onBackPressed()
            }
        }
    }

    override fun onPause() {
        // Leaving while disconnected closes the popup so it is not left over the next screen.
        if(NetworkUtil.isConnectionAvailable().value != NetworkUtil.ConnectionState.connected) {
            NoInternetNotificationView.hideNoInternetPopup(this@BaseActivity)
        }
        super.onPause()

        NetworkUtil.isConnectionAvailable().removeObserver(internetObserver)
        fragmentStackSize.removeObserver(fragmentStackCountObserver)
        // Only cleared here; nothing in this class sets it back to true.
        ValtaliaApplication.isApplicationForeground = false
    }

    //region [TOP ICONS ACTIONS / VISIBILITY HANDLING]
    fun setupTopIconsActions() {
    }

    fun updateNotificationCounter() {
    }

    fun setupTopIconsVisibility() {
    }
    //endregion

    //region [NAVIGATE HANDLING]
    open fun navigate(targetActivity: Class<*>) {
        // Plain navigation: no extras, slide animation, and the current task is kept.
        navigate(targetActivity, null, false)
    }

    /**
     * Uses the no-animation path, so starting a fresh task does not slide in.
     */
    open fun navigateWithNewTop(targetActivity: Class<*>) {
        navigateNoAnimation(targetActivity, null, true)
    }

    open fun navigate(targetActivity: Class<*>, bundle: Bundle?, withNewTop: Boolean) {
        val intent = Intent(this, targetActivity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // A new top starts a fresh task, so no earlier screen stays under it.
        if (withNewTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        startActivity(intent)
        // Applies the slide animations to this activity change, on top of the flags set above.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    open fun navigateNoAnimation(targetActivity: Class<*>, bundle: Bundle?, withNewTop: Boolean) {
        val intent = Intent(this, targetActivity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        // The flag suppresses the animation for the started activity, and
        // overridePendingTransition(0, 0) suppresses the exit animation as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        if (withNewTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
    }
    //endregion

    open fun reinjectFragment(fragment: Fragment) {
        // Recreates only an empty container view with the fragment's CONTAINER_ID; no transaction
        // runs and fragmentStack is unchanged, but the size is posted again to refresh the back
        // button and title. The cast throws for fragments that are not BaseFragment.
        val fragmentContainerLayout = findViewById<FrameLayout>(R.id.fragment_container)
        val container = FrameLayout(this)
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        container.id = (fragment as BaseFragment).CONTAINER_ID
        container.layoutParams = params
        fragmentContainerLayout.addView(container)
        fragmentStackSize.postValue(fragmentStack.size)
    }

    //region [FRAGMENTS NAVIGATION HANDLING]
    open fun injectFragment(fragment: Fragment) {
        injectFragment(fragment, null)
    }

    open fun injectFragment(fragment: Fragment, sharedViews: ArrayList<View>?) {
        // Asks the FragmentManager to keep this fragment instance across configuration changes.
        fragment.retainInstance = true
        val fragmentContainerLayout = findViewById<FrameLayout>(R.id.fragment_container)
        if(fragmentContainerLayout.context != null) {
            Utils.hideSoftKeyboard(fragmentContainerLayout.context)
        }
        val container = FragmentContainerView(this)
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // The FragmentManager places the fragment in the view with this id; the container is added
        // to the layout right after commitAllowingStateLoss, which schedules the transaction, so
        // the view already exists when it runs.
        container.id = (fragment as BaseFragment).CONTAINER_ID
        container.layoutParams = params

        // Views the fragment may use for a shared transition; null when the single-argument
        // overload is used.
        fragment.sharedViews = sharedViews

        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom,
                R.anim.slide_out_bottom
        )
        fragmentTransaction.add(container.id, fragment, "")
        // Allows state loss so a push made after onSaveInstanceState does not throw.
        fragmentTransaction.commitAllowingStateLoss()
        fragmentContainerLayout.addView(container)
        fragmentStack.add(fragment)
        // Containers overlap in the FrameLayout, so the newest one is raised to stay on top.
        fragmentContainerLayout.bringChildToFront(container)
        // postValue is asynchronous; the stack observer updates the bar later on the main thread.
        fragmentStackSize.postValue(fragmentStack.size)
    }

    open fun removeFragment(): Boolean {
        // Returns false on an empty stack and true whenever a fragment was popped.
        if (fragmentStack.size > 0) {
            val fragment = fragmentStack[fragmentStack.size - 1]
            findViewById<FrameLayout>(R.id.fragment_container)?.apply {
                var container: View? = null
                // The loop does not stop at a match, so if several children share the id, the last
                // one is taken.
                for (i in 0 until this.childCount) {
                    if (this.getChildAt(i).id == fragment.CONTAINER_ID) {
                        container = getChildAt(i)
                    }
                }
                if (container != null) {
                    var fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(
                            R.anim.slide_in_bottom,
                            R.anim.slide_out_bottom,
                            R.anim.slide_in_bottom,
                            R.anim.slide_out_bottom
                    )
                    fragmentTransaction.remove(fragment)
                    fragmentTransaction.commitAllowingStateLoss()
                    // Called after the removal transaction is scheduled but before its container
                    // leaves the layout.
                    fragment.animateBackTransition()
                    removeView(container)
                }
            }

            // The fragment is dropped from the stack even when no matching container was found in
            // the layout.
            fragmentStack.removeAt(fragmentStack.size - 1)
            if (fragmentStack.size > 0) {
                val backtoFragment = fragmentStack[fragmentStack.size - 1]
            }

            fragmentStackSize.postValue(fragmentStack.size)
            return true
        } else {
            return false
        }
    }

    open fun returnHome() {
        Utils.hideSoftKeyboard(this@BaseActivity)
        // Keeps the bottom fragment: with 4 on the stack, three removals leave only the root.
        while (fragmentStack.size > 1) {
            removeFragment()
        }
        fragmentStackSize.postValue(fragmentStack.size)
    }
    //endregion

    override fun onBackPressed() {
        Utils.hideSoftKeyboard(this@BaseActivity)
        // With more than one fragment the top is popped; with exactly one the task goes to the
        // background so the root screen is never removed; with none removeFragment returns false
        // and the task also goes to the background.
        if (fragmentStack.size > 1) {
            removeFragment()
        } else if (fragmentStack.size == 1) {
            // moveTaskToBack(true) backgrounds the whole task instead of finishing this activity.
            try { moveTaskToBack(true) } catch(e: Exception) { }
        } else if (fragmentStack.size == 0) {
            if (!removeFragment()) {
                try { moveTaskToBack(true) } catch(e: Exception) { }
            }
        }
    }

    /**
     * Items are matched by title against fixed entries of Constants.menu; index 1 returns to the
     * root and the others push a new fragment. An unmatched title does nothing, and the drawer is
     * still closed when this is a MainActivity.
     */
    override fun menuItemClicked(item: MenuModel) {
        when (item.menuTitle) {
            Constants.menu[0].menuTitle -> {
                injectFragment(StatisticsFragment.newInstance())
            }
            Constants.menu[1].menuTitle -> {
                returnHome()
            }
            Constants.menu[2].menuTitle -> {
                injectFragment(OrdersHistoryFragment.newInstance())
            }
            Constants.menu[3].menuTitle -> {
                injectFragment(ProfileFragment.newInstance())
            }
            Constants.menu[4].menuTitle -> {
                injectFragment(SettingsFragment.newInstance())
            }
        }
        (this as? MainActivity)?.binding?.drawerLayout?.closeDrawer(Gravity.LEFT)
    }

    companion object {
        /**
         * Each overload serves the layout attribute "font" for one view type and applies the same
         * name lookup from getFontType.
         */
        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(textView: TextView, fontType: String) {
            textView.setTypeface(getFontType(fontType))
        }

        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(chip: Chip, fontType: String) {
            chip.setTypeface(getFontType(fontType))
        }

        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(button: Button, fontType: String) {
            button.setTypeface(getFontType(fontType))
        }

        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(button: RadioButton, fontType: String) {
            button.setTypeface(getFontType(fontType))
        }

        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(button: OutlineTextView, fontType: String) {
            button.setTypeface(getFontType(fontType))
        }

        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(autocomplete: AutoCompleteTextView, fontType: String) {
            autocomplete.setTypeface(getFontType(fontType))
        }

        @BindingAdapter("font")
        @JvmStatic
        public fun setFont(button: Switch, fontType: String) {
            button.setTypeface(getFontType(fontType))
        }

        @JvmStatic
        fun getFontType(fontType: String) : Typeface {
            when (fontType) {
                "montserrat_light" -> return Constants.MONTSERRAT_LIGHT
                "montserrat_bold" -> return Constants.MONTSERRAT_BOLD
                "montserrat_medium" -> return Constants.MONTSERRAT_MEDIUM
                "montserrat_black" -> return Constants.MONTSERRAT_BLACK
                "montserrat_regular" -> return Constants.MONTSERRAT_REGULAR
                else -> return Constants.MONTSERRAT_LIGHT
            }
        }
    }
}
