/*
 * Shows a single text label for the profile's settings: the plain_screen layout, inflated as a
 * TextView, with the profile_settings string. It never sets a result itself.
 */
package ru.talneren.superdom.presentation.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.talneren.superdom.R

/**
 * The profile's settings, opened from the public-zone profile with "PUBLIC_ZONE_PROFILE" = true. A
 * plain screen here; a result of 110 (the user left the account) would make the profile open a new
 * unauthorized session.
 */
class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs plain_screen's root to be a TextView, or it throws ClassCastException.
        setContentView((layoutInflater.inflate(R.layout.plain_screen, null) as TextView).apply { setText(R.string.profile_settings) })
    }
}
