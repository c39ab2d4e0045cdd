/*
 * Orders OrderItemModel items by pickInfo.shelf ascending with compareValues.
 */
package com.valtalia.app.viewModels

import com.valtalia.app.models.OrderItemModel

class OrderDetailShelfComparator : Comparator<OrderItemModel> {
    override fun compare(a: OrderItemModel, b: OrderItemModel): Int = compareValues(a = a.pickInfo.shelf, b = b.pickInfo.shelf)
}
