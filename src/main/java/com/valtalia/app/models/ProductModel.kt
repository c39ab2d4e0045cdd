/*
 * Product details: texts, weight, image path and EAN, each of them nullable.
 */
package com.valtalia.app.models

class ProductModel {
    var headline: String? = null
    var title: String? = null
    var subTitle: String? = null
    var weight: Int? = null
    var imagePath: String? = null
    var ean: String? = null
}
