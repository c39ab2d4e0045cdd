/*
 * Adds a String extension that shows the string as a short toast, centred on screen with zero
 * offsets.
 */
package com.valtalia.app.extensions

import android.content.Context
import android.view.Gravity
import android.widget.Toast

fun String.showToastCentered (context: Context) {
    val toast = Toast.makeText(context, this, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()

}
