package app.activity

/** The metal-news screens' base under the name BaseFragment imports (base.BaseActivity). */
typealias BaseActivity = base.BaseActivity
