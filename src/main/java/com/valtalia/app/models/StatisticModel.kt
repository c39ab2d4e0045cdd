/*
 * Carries summary statistics: the start date, order totals, tips, text fields and an optional list
 * of time buckets.
 */
package com.valtalia.app.models

class StatisticModel {
    var startDate:String = ""
    var totalOrders:Int = 0
    var totalOrdersForStats:Int = 0
    var tips:Double? = null
    var encouragement:String? = null
    var currentRank:String? = null
    var timeStatistics:java.util.ArrayList<TimeStatisticModel>? = null
}
