package app.widget

/** The forget-password screen's name for app.timer.PinCountdownTimer. */
typealias PinCountdownTimer = app.timer.PinCountdownTimer
