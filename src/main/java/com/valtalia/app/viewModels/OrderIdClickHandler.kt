/*
 * Function object that forwards each order id to the receiver's onOrderIdClicked.
 */
package com.valtalia.app.viewModels

internal class OrderIdClickHandler(private val receiver: OrderDetailViewModel) : (String) -> Unit by receiver::onOrderIdClicked
