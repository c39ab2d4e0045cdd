/*
 * Pairs a rank string with its time string; both may be null.
 */
package com.valtalia.app.models

class DeliveryTimesModel {
    var rank: String? = null
    var timeForRank: String? = null
}
