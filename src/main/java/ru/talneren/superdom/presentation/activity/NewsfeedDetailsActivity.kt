package ru.talneren.superdom.presentation.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/** A newsfeed item's screen, opened through NewsfeedDetailsCreator with the item's id and entity name. */
class NewsfeedDetailsActivity : AppCompatActivity() {

    var targetId: String? = null
        private set
    var entityName: String? = null
        private set
    var fromPubliczone = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = intent.getStringExtra("targetId")
        entityName = intent.getStringExtra("entityName")
        fromPubliczone = intent.getBooleanExtra("fromPubliczone", false)
        title = intent.getStringExtra("title")
    }
}
