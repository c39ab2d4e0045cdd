/*
 * A set of stateless helpers used across the app. They build sized image URLs against the web
 * helper's base URL, format timestamps, and validate e-mail text. They also compose device and OS
 * identifiers with spaces turned into underscores, convert between dp and px using the
 * application's display metrics, and show or hide the soft keyboard. Several helpers cast the
 * given context to BaseActivity, so they expect an activity rather than an arbitrary context.
 */
package com.valtalia.app.utils

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.RelativeLayout
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.acitivities.BaseActivity
import com.valtalia.app.helpers.WebHelperBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Utils {

    companion object {
        fun getImageUrl(url: String, size: Int): String {
            // Width and height both take size, so the request is always for a square image. The
            // image URL is encoded, so its own query and reserved characters reach the server whole.
            return WebHelperBase.baseUrl + "/api/inventory/image?url=" + Uri.encode(url) + "&width=" + size + "&height=" + size + "&noEnlarge=false"
        }

        /**
         * Any exception raised while formatting yields an empty string instead of propagating. The
         * pattern uses the default locale, so month names follow the device language.
         */
        fun dateFromLong(dateLong: Long): String {
            try {
                val time = Date(dateLong)
                val sdf = SimpleDateFormat("d MMM y, HH:mm:ss")
                return sdf.format(time)
            } catch (e: Exception) {
                return ""
            }
        }

        fun isValidEmail(email: String): Boolean {
            // Empty text is rejected before the regex runs; the whole string must match, not just
            // contain an address.
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The manufacturer is added only when the model does not already start with it,
            // ignoring case; for example, manufacturer "abc" and model "abc z 10" give "Abc_z_10",
            // while model "Z 10" gives "Abc_Z_10".
            return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(
                    Locale.getDefault()
                )))
                capitalize(model).replace(" ", "_")
            else
                (capitalize(manufacturer) + "_" + model).replace(" ", "_")
        }

        fun getVersionInfo(): String {
            // For example, SDK 33, release "13" and codename "REL" give "API33_v_13_REL".
            return ("API" + Build.VERSION.SDK_INT + "_v_" + Build.VERSION.RELEASE + "_" + Build.VERSION.CODENAME).replace(
                " ",
                "_"
            )
        }

        /**
         * Null or empty input gives an empty string; only the first character is changed, and text
         * already starting upper case is returned as is.
         */
        private fun capitalize(text: String?): String {
            if (text == null || text.isEmpty()) {
                return ""
            }
            val first = text.get(0)
            return if (Character.isUpperCase(first)) {
                text
            } else {
                Character.toUpperCase(first).toString() + text.substring(1)
            }
        }

        fun dpToPx(dp: Int): Int {
            // The result is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and so 4 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                ValtaliaApplication.instance.resources.displayMetrics
            ).toInt()
        }

        fun pxToDp(px: Float): Float {
            // At density 1.5, 30 px gives 20 dp; the fraction is kept.
            return px / ValtaliaApplication.instance.resources.displayMetrics.density
        }

        fun getMainContainerLayout(context: Context): RelativeLayout? {
            // A context that is not a BaseActivity throws a ClassCastException, which is caught,
            // so the caller gets null as it would for a missing view.
            return try {
                (context as BaseActivity).findViewById(R.id.main_layout)
            } catch (_: Exception) {
                null
            }
        }

        fun hideSoftKeyboard(context: Context) {
            // The cast is not guarded here, so a non-activity context throws; with no focused view
            // there is no window token and nothing is done.
            val view = (context as BaseActivity).currentFocus ?: return
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }

        fun showSoftKeyboard(textEdit: EditText?, context: Context) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                textEdit,
                InputMethodManager.SHOW_IMPLICIT
            )
        }

        fun isTablet(context: Context): Boolean {
            // The masked size class is compared by value, so both large and xlarge screens count
            // as tablets.
            return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        /**
         * Returns the widest natural width among all adapter item views; an empty adapter gives 0
         * and creates no parent.
         */
        private fun measureContentWidth(context: Context, listAdapter: ListAdapter): Int {
            var maxWidth = 0
            var parent: ViewGroup? = null
            var view: View? = null
            var type = 0
            // UNSPECIFIED specs let each item report its full preferred size with no constraint
            // from a container.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            val count = listAdapter.count

            var i = 0
            while (i < count) {
                val positionType = listAdapter.getItemViewType(i)
                // A recycled view is only reused for items of the same view type
                if (positionType != type) {
                    type = positionType
                    view = null
                }

                if (parent == null) {
                    // One FrameLayout is created on first use and shared as the parent for every
                    // item, so getView can build layout params.
                    parent = FrameLayout(context)
                }

                view = listAdapter.getView(i, view, parent)
                view.measure(widthMeasureSpec, heightMeasureSpec)

                val itemWidth = view.measuredWidth
                if (itemWidth > maxWidth) {
                    maxWidth = itemWidth
                }

                i++
            }
            return maxWidth
        }
    }

}
