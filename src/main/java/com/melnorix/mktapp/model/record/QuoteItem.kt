package com.melnorix.mktapp.model.record

/**
 * One metal quote row: the metal, its price range, the change and the unit.
 */
data class QuoteItem(
    val name: String,
    val priceRange: String,
    val change: String,
    val unit: String
)
