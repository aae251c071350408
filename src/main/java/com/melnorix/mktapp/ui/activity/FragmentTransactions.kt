package com.melnorix.mktapp.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/*
 * The fragment calls of the user-info screen are written with the shrunk names of the fragment
 * library (m, j0, c, q, z, k); these map them onto FragmentManager and FragmentTransaction.
 */

/** beginTransaction */
fun FragmentManager.m(): FragmentTransaction = beginTransaction()

/** findFragmentByTag */
fun FragmentManager.j0(tag: String?): Fragment? = findFragmentByTag(tag)

/** add */
fun FragmentTransaction.c(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    add(containerViewId, fragment, tag)

/** hide */
fun FragmentTransaction.q(fragment: Fragment): FragmentTransaction = hide(fragment)

/** show */
fun FragmentTransaction.z(fragment: Fragment): FragmentTransaction = show(fragment)

/** commit */
fun FragmentTransaction.k(): Int = commit()
