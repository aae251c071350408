package com.melnorix.mktapp.model.home

import androidx.annotation.DrawableRes

/**
 * One row of a menu list: an icon, a title, the row type (0 a plain row that opens something, 1 and
 * 2 rows that show text only) and what a tap on it does.
 */
data class HomeItem(
    @DrawableRes val icon: Int,
    val title: String,
    val type: Int = 0,
    val route: () -> Unit
)
