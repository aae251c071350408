/*
 * Holds a tab's title plus its active and inactive drawable resources.
 */
package com.melnorix.mktapp.model.tab

import androidx.annotation.DrawableRes

data class TabModel(val title: String,
                    @DrawableRes val activeImage: Int,
                    @DrawableRes val inActiveImage: Int)
