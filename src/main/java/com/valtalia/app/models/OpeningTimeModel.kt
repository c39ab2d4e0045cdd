package com.valtalia.app.models

/**
 * Opening and closing time, each held as separate hour and minute integers.
 */
class OpeningTimeModel(var openHour: Int, var openMinute: Int, var closeHour: Int, var closeMinute: Int)
