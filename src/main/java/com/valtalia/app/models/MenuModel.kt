/*
 * Menu entry with an optional icon, where the single title argument fills both title and
 * menuTitle.
 */
package com.valtalia.app.models

import android.graphics.drawable.Drawable

class MenuModel(icon: Drawable? = null, title: String = "") {
    var title: String = title
    var menuIcon: Drawable? = icon
    var menuTitle: String = title
}
