package app.base

/** The metal-news screens' base under the name most of them import (base.BaseActivity). */
typealias BaseActivity = base.BaseActivity
