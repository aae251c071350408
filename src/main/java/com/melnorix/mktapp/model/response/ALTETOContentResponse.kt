/*
 * Pairs a list of content entries with a code; only code_desc is mutable and may stay null.
 */
package com.melnorix.mktapp.model.response

data class ALTETOContentResponse(
    val ch_msg: List<ALTETOContentItem>,
    val code: Int,
    var code_desc: String? = null
)
