package ru.talneren.superdom.core

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** Opens a fragment in the host's container, as a screen on the back stack. */
fun Router.navigateTo(fragment: Fragment) = navigateTo(FragmentScreen { fragment })
