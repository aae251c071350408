package app.fragment

import app.base.BaseActivity

/** The fragments read their host screen as hostActivity; BaseFragment gives it as getHostActivity(). */
val BaseFragment.hostActivity: BaseActivity?
    get() = getHostActivity()
