/*
 * Carries one stock occupancy record that ties a customer and follower to order and shipment ids.
 */
package com.talvanix.superfollower.bean

import java.io.Serializable

/**
 * All fields default to null, so an empty instance can be built and filled in later; Serializable
 * lets it be passed whole.
 */
data class StoreOccupyBean(
    var customerId: String? = null,
    var customerName: String? = null,
    var followerId: String? = null,
    var followerName: String? = null,
    var myStockMoreId: Int? = null,
    var orderBasicId: String? = null,
    var orderShippingId: String? = null,
    var salesmanIds: String? = null,
    var salesmanNames: String? = null,
    var seaShipmentId: Int? = null,
    var time: Long? = null,
) : Serializable
