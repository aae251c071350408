package v5

/** The same dialog answer as callback.Callback2, under the name this package's callers import. */
typealias Callback2 = callback.Callback2
