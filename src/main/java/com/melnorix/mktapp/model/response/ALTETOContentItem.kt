/*
 * Immutable holder for one content entry; none of its six fields may be null.
 */
package com.melnorix.mktapp.model.response

data class ALTETOContentItem(
    val image: String,
    val pnames: String,
    val name: String,
    val pid: Int,
    val id: Int,
    val pids: String
)
