/*
 * Carries an optional string payload and a code; message is mutable and defaults to null.
 */
package com.melnorix.mktapp.model.response

data class ALTETOResponse (
    val data: String? = null,
    val code: Int,
    var message: String? = null
)
