package com.melnorix.mktapp.model.account

/**
 * The logged-in account as AccountPrefs stores it (as JSON under "LOGIN_ACCOUNT"); id is null until
 * the server gives one.
 */
data class ALTETOAccount(
    val id: String?,
    val phone: String,
    val password: String
)
