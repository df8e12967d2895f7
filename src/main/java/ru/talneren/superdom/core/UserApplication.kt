package ru.talneren.superdom.core

import android.app.Application
import ru.talneren.superdom.data.db.User

/**
 * Holds the User for MyApplication. The compile-time android-all jar carries the framework's
 * hidden Context.getUser(): UserHandle, which a Java getUser(): User cannot be declared beside;
 * Kotlin gives this one that JVM name, and callers see getUser(): User.
 */
abstract class UserApplication : Application() {
    protected lateinit var appUser: User

    @JvmName("getUser")
    fun currentUser(): User = appUser
}
