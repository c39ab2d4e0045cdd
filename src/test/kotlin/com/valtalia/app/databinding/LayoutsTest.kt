/*
 * Inflates each listed layout through data binding under the app theme and checks what comes back.
 * The generated class name must follow from the layout's resource name. Layouts that attach
 * themselves must end up as their parent's first child. Every public field of a binding, including
 * the bindings of included layouts, must point to a view inside that binding's root.
 */
package com.valtalia.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.valtalia.app.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Runs under the plain Robolectric runner, with no stub server or sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * Each entry is inflated in turn; a layout left out of this array is never checked.
     */
    private val layouts = intArrayOf(
        R.layout.activity_auth, R.layout.activity_main, R.layout.activity_splash, R.layout.app_bar_main,
        R.layout.client_info, R.layout.dialog_message_status, R.layout.dialog_message_title_with_buttons,
        R.layout.dialog_message_with_button, R.layout.dialog_status_button, R.layout.edit_text_view,
        R.layout.fragment_auth_start, R.layout.fragment_confirm_code, R.layout.fragment_forgot_password,
        R.layout.fragment_navigation_drawer, R.layout.fragment_order_detail, R.layout.fragment_orders_history_list,
        R.layout.fragment_orders_list, R.layout.fragment_profile, R.layout.fragment_settings, R.layout.fragment_sign_in,
        R.layout.fragment_sign_up, R.layout.fragment_statistics, R.layout.item_darkstore, R.layout.item_menu,
        R.layout.item_no_internet, R.layout.item_order, R.layout.item_order_detail, R.layout.item_order_history,
        R.layout.item_stack, R.layout.item_transparent_message, R.layout.item_zone, R.layout.layout_textfield,
        R.layout.layout_textfield_phone, R.layout.loading_progress, R.layout.loading_progress_small
    )

    // Added into their parent by the app (attachToRoot = true).
    private val attached = setOf(
        R.layout.item_no_internet, R.layout.item_transparent_message, R.layout.loading_progress, R.layout.loading_progress_small
    )

    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        // The theme wrapper lets attributes the layouts take from the theme resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Valtalia)
        val inflater = LayoutInflater.from(context)
        for (layout in layouts) {
            val name = context.resources.getResourceEntryName(layout)
            val parent = FrameLayout(context)
            // Layouts in attached are added to the parent here. The others only use the parent for
            // their layout params and stay detached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, layout in attached)
            assertNotNull(name, binding)
            // The name is camel-cased part by part, so fragment_order_detail is expected as
            // FragmentOrderDetailBindingImpl.
            val className = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, "com.valtalia.app.databinding.$className", binding.javaClass.name)
            // With attachToRoot true, the binding's root must be the view added to the fresh
            // FrameLayout, its only child.
            if (layout in attached) assertSame(name, parent.getChildAt(0), binding.root)
            checkFields(name, binding)
        }
    }

    /** Every public field of the binding (and of the bindings it includes) holds a view under its root. */
    private fun checkFields(name: String, binding: ViewDataBinding) {
        // The public view fields are declared on the class the Impl extends, hence the superclass.
        // Static members are skipped below.
        for (field in binding.javaClass.superclass.declaredFields) {
            if (!Modifier.isPublic(field.modifiers) || Modifier.isStatic(field.modifiers)) continue
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            // An included layout's field holds its own binding, so its root view is what must sit
            // under this root.
            val view = if (value is ViewDataBinding) value.root else value as View
            var ancestor: View? = view
            // Climbs parents until it meets the root; reaching null means the view hangs outside
            // this layout's tree.
            while (ancestor != null && ancestor !== binding.root) ancestor = ancestor.parent as? ViewGroup
            assertSame("$name.${field.name} lies outside the layout", binding.root, ancestor)
            // Recurses into the included binding with a dotted name, such as client_info's fields
            // under a parent's include, so failures name the full path.
            if (value is ViewDataBinding) checkFields("$name.${field.name}", value)
        }
    }
}
