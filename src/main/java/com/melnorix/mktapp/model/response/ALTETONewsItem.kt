/*
 * Holds one news entry as an immutable value; implementing Serializable lets Java serialization
 * write it, so every field type added must stay serializable.
 */
package com.melnorix.mktapp.model.response

import java.io.Serializable

data class ALTETONewsItem(
    val summary: String,
    val image: String? = null,
    val star: Int,
    val author: String? = null,
    val isRead: Boolean,
    val ctime: Long,
    val id: Int,
    val tag: String? = null,
    val source: String? = null,
    val title: String? = null,
    val keyword: String? = null,
    val views: Int
) : Serializable
