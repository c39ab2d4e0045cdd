/*
 * Three Long values for a delivery estimate, each defaulting to zero.
 */
package com.valtalia.app.models

class DeliveryEstimationModel {
    var estimation: Long = 0
    var now: Long = 0
    var estimationPerformedDate: Long = 0

}
