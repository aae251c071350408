package adapter

/** The metal screens' name for app.adapter.ExtendAdapter. */
typealias ExtendAdapter = app.adapter.ExtendAdapter
