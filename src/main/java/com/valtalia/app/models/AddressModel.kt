package com.valtalia.app.models

class AddressModel {
    var id: Int = 0
    var city: String? = null
    var street: String? = null
    var streetNo: String? = null
    var floor: String? = null
    var doorNo: String? = null
    var comments: String? = null
    var label: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var fullInfo: FullInfo? = null

    /**
     * Title and body of the ongoing notification for an order on its way.
     */
    class FullInfo {
        var title: String? = null
        var body: String? = null
    }
}
