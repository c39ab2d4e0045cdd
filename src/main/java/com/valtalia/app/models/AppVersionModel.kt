/*
 * Immutable record of a platform's minimum version string and app code.
 */
package com.valtalia.app.models

class AppVersionModel(val platform: String,
                      val minVersion: String,
                      val appCode: String)
