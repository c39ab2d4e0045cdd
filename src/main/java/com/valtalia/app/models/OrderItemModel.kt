/*
 * One order line with its product, pick location and picking flags. product and pickInfo start as
 * fresh default objects, so they are not null unless reassigned, while the nullable flags default
 * to false or zero.
 */
package com.valtalia.app.models

class OrderItemModel {
    var id: Int = 0
    var name: String? = null
    var quantity: Int = 0
    var price: Double = 0.0
    var product = ProductModel()
    var pickInfo = PickInfoModel()
    var isLastChecked = false
    var isReadyToPick: Boolean? = false
    var isChecked: Boolean? = false
    var quantityAvailable: Int? = 0
}
