package app.util

/** The fragments' name for util.ColorUtil. */
typealias ColorUtil = util.ColorUtil
