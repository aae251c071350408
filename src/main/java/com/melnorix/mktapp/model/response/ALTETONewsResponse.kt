/*
 * Pairs a list of news entries with a code; code_desc alone is mutable and defaults to null.
 */
package com.melnorix.mktapp.model.response

data class ALTETONewsResponse(
    val ch_msg: List<ALTETONewsItem>,
    val code: Int,
    var code_desc: String? = null
)
