/*
 * Builds the router screen for one customer: the key carries the id, so each customer gets its own
 * key, and the fragment only inflates add_new_user_screen.
 */
package ru.talneren.superdom.presentation.screens

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.talneren.superdom.R

/** The screen that edits a customer's data; this build has a plain screen in its place. */
object AddNewUserScreen {
    fun open(customerId: Int): Screen = FragmentScreen("AddNewUser$customerId") { Fragment(R.layout.add_new_user_screen) }
}
