/*
 * Holds one time bucket of the statistics: its bounds in minutes, an order total and a percentage.
 * Two getters render each bound as minute and second text taken from application string resources.
 */
package com.valtalia.app.models

import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R

class TimeStatisticModel {
    var minMinutes:Double? = null
    var maxMinutes:Double? = null
    var total:Int = 0
    var percentage:Double = 0.0

    /**
     * The getter ignores the backing field, so the text is rebuilt from minMinutes on each read
     * and any assigned value is lost.
     */
    var minMinutesHumanReadable:String? = null
        get() {
            return transferMinutes(this.minMinutes)
        }

    var maxMinutesHumanReadable:String? = null
        get(){
            return transferMinutes(maxMinutes)
        }

    private fun transferMinutes(minute:Double?):String? {
       if(minute != null) {
           // Rounds to whole seconds first, so 2.5 gives 150 seconds, which splits into 2 minutes
           // and 30 seconds.
           val totalSeconds = kotlin.math.round(minute * 60).toInt()
           val minutes = totalSeconds / 60
           val seconds = totalSeconds % 60

           var fixedString = ""
           // The last digit picks the word. A 0 adds nothing below 10, a 1 uses minute below 10, 2
           // to 4 use minutu, and the rest use minutes. So 2.5 yields the minutu word followed by
           // the seconds word.
           when (minutes % 10) {
               0 -> {
                   if (minutes >= 10) {
                       fixedString += "$minutes " + ValtaliaApplication.instance.getString(R.string.minutes)
                   }
               }
               1 -> {
                   if (minutes >= 10) {
                       fixedString += "$minutes " + ValtaliaApplication.instance.getString(R.string.minutes)
                   } else {
                       fixedString += "$minutes " + ValtaliaApplication.instance.getString(R.string.minute)
                   }
               }
               2, 3, 4 -> fixedString += "$minutes " + ValtaliaApplication.instance.getString(R.string.minutu)
               5, 6, 7, 8, 9 -> fixedString += "$minutes " + ValtaliaApplication.instance.getString(R.string.minutes)
           }
           // A space goes only between two non-empty parts. An input of 0.0 yields an empty
           // string, and negative inputs match no branch that appends text.
           if (minutes > 0 && seconds > 0) {
               fixedString += " "
           }
           when (seconds % 10) {
               0 -> {
                   if (seconds >= 10) {
                       fixedString += "$seconds " + ValtaliaApplication.instance.getString(R.string.seconds)
                   }
               }
               1 -> {
                   if (seconds >= 10) {
                       fixedString += "$seconds " + ValtaliaApplication.instance.getString(R.string.seconds)
                   } else {
                       fixedString += "$seconds " + ValtaliaApplication.instance.getString(R.string.second)
                   }
               }
               2, 3, 4 -> fixedString += "$seconds " + ValtaliaApplication.instance.getString(R.string.secondu)
               5, 6, 7, 8, 9 -> fixedString += "$seconds " + ValtaliaApplication.instance.getString(R.string.seconds)

           }
           return fixedString
       }
        return null
    }
}
