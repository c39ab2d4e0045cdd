/*
 * Holds the app-wide constants in one companion object: the settings key, request-signing values
 * and URL lists, contact values, the drawer menu, fonts and colour palettes. The menu and the
 * fonts are lazy and read ValtaliaApplication.instance on first access, so that instance must
 * exist before either is first used. Kotlin's default lazy is synchronised, so each is built once
 * even under concurrent first access.
 */
package com.valtalia.app.constants

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.valtalia.app.R
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.models.MenuModel

class Constants {
    companion object {
        const val SETTINGS_KEY = "valtalia_settings"

        // Request signing keys. Signing stays off unless shouldForceAuthSign is true.
        const val appKey = "valtalia-android"
        /**
         * A secret: keep it out of logs and messages.
         */
        const val appSecret = "s1zpwBQDbH5b0IG0B5Ljsq+xFxQP2DFwKbzO64AT04S="
        const val shouldForceAuthSign = false

        // The API endpoints that carry no user token.
        val authSignUrls = listOf(
            "/api/users-sms/code",
            "/api/users-sms/login",
            "/api/users/login",
            "/api/users/anonymous",
            "/api/users/passwordreset",
            "/api/mobileversion"
        )

        // URL substrings that get no Authorization header. Registration code and register use
        // the anonymous session's token, so they are not listed.
        val nonAuthUrls = listOf(
            "/api/users-sms/code",
            "/api/users-sms/login",
            "/api/users/login",
            "/api/users/anonymous",
            "/api/users/passwordreset",
            "/api/mobileversion",
            "maps.googleapis.com"
        )

        const val privacyUrl = "https://example.com/privacy"
        const val supportNumber = "+48000000000"

        const val DIALOG_MARGIN_IN_DP = 20

        // The order is the one BaseActivity.menuItemClicked relies on: statistics, orders,
        // history, profile, settings.
        val menu: List<MenuModel> by lazy {
            val context = ValtaliaApplication.instance
            listOf(
                MenuModel(context.getDrawable(R.drawable.ic_menu_statistics), context.getString(R.string.menu_statistics)),
                MenuModel(context.getDrawable(R.drawable.ic_menu_orders), context.getString(R.string.menu_orders)),
                MenuModel(context.getDrawable(R.drawable.ic_menu_history), context.getString(R.string.menu_history)),
                MenuModel(context.getDrawable(R.drawable.ic_menu_profile), context.getString(R.string.menu_profile)),
                MenuModel(context.getDrawable(R.drawable.ic_menu_settings), context.getString(R.string.menu_settings))
            )
        }

        /**
         * The !! throws if the font resource cannot be loaded; Kotlin's lazy does not cache that
         * failure, so the next access tries again.
         */
        val MONTSERRAT_LIGHT: Typeface by lazy { ResourcesCompat.getFont(ValtaliaApplication.instance, R.font.montserrat_light)!! }
        val MONTSERRAT_REGULAR: Typeface by lazy { ResourcesCompat.getFont(ValtaliaApplication.instance, R.font.montserrat_regular)!! }
        val MONTSERRAT_MEDIUM: Typeface by lazy { ResourcesCompat.getFont(ValtaliaApplication.instance, R.font.montserrat_medium)!! }
        val MONTSERRAT_BOLD: Typeface by lazy { ResourcesCompat.getFont(ValtaliaApplication.instance, R.font.montserrat_bold)!! }
        val MONTSERRAT_BLACK: Typeface by lazy { ResourcesCompat.getFont(ValtaliaApplication.instance, R.font.montserrat_black)!! }

        // Text colours for item quantities 1, 2, 3, 4 and 5 or more.
        val amountColors = listOf(
            0xFF000000.toInt(),
            0xFF1E88E5.toInt(),
            0xFF43A047.toInt(),
            0xFFFB8C00.toInt(),
            0xFFE53935.toInt()
        )

        // Stack markers, picked by stack id % 10.
        val stackColors = listOf(
            0xFFE53935.toInt(),
            0xFF1E88E5.toInt(),
            0xFF43A047.toInt(),
            0xFFFB8C00.toInt(),
            0xFF8E24AA.toInt(),
            0xFF00897B.toInt(),
            0xFFD81B60.toInt(),
            0xFF6D4C41.toInt(),
            0xFF3949AB.toInt(),
            0xFFC0CA33.toInt()
        )
    }
}
