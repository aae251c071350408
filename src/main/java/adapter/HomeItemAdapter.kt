package adapter

/** The metal screens' name for app.adapter.HomeItemAdapter. */
typealias HomeItemAdapter = app.adapter.HomeItemAdapter
