// Stand-in for the JGB font manager library (not served by Maven Central): sets a Font Awesome icon
// as a TextView's text, with the icon font (a copy of Debian's fonts-font-awesome) from the assets.
package com.manager.font.fontmanager

import android.graphics.Typeface
import android.widget.TextView

class JGBFontManager {
    companion object {
        enum class FAwesomeType { BRANDS }

        // Code points of the icon names the app uses, in the Font Awesome font.
        val icons = mapOf("bars" to "\uf0c9")
    }
}

fun TextView.setTextFontAwesome(name: String, type: JGBFontManager.Companion.FAwesomeType) {
    typeface = Typeface.createFromAsset(context.assets, "fonts/fontawesome.ttf")
    text = JGBFontManager.icons[name] ?: name
}
