/*
 * Shows a single text label for the loyalty programme: the plain_screen layout, inflated as a
 * TextView, with the profile_loyalty string. It reads no extras.
 */
package ru.talneren.superdom.presentation.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.talneren.superdom.R

/**
 * The loyalty programme, opened from the profile's card with "fromPz" = true. A plain screen here.
 */
class LoyaltyProgramActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs plain_screen's root to be a TextView; otherwise it throws
        // ClassCastException.
        setContentView((layoutInflater.inflate(R.layout.plain_screen, null) as TextView).apply { setText(R.string.profile_loyalty) })
    }
}
