/*
 * Shows a single text label for profile editing: the plain_screen layout, inflated as a TextView,
 * carries the profile_edit string. It sets no result of its own.
 */
package ru.talneren.superdom.presentation.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.talneren.superdom.R

/**
 * Editing the profile. A plain screen here; a result of 110 with a String extra "data" (the user's
 * places, see PublicZoneActivity.getAndParseData) is what the profile handles.
 */
class EditProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds only while plain_screen's root is a TextView; any other root throws
        // ClassCastException here.
        setContentView((layoutInflater.inflate(R.layout.plain_screen, null) as TextView).apply { setText(R.string.profile_edit) })
    }
}
