/*
 * Mutable holder of a button title, background resource id and action Runnable.
 */
package com.valtalia.app.models

class ButtonModel(var title: String, var backgroundResource: Int, var buttonAction: Runnable)
