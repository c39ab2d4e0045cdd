/*
 * Orders as getNewOrders and getOrdersHistory return them; items may be null.
 */
package com.valtalia.app.models.api

import com.valtalia.app.models.CourierOrderModel

import java.util.ArrayList

class ResponseGetOrdersModel {
    var items: ArrayList<CourierOrderModel>? = null
}
