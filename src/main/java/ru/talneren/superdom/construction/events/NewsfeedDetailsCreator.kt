/*
 * Turns a NewsfeedDetailsScreenData into the Intent that starts NewsfeedDetailsActivity, so
 * Cicerone can navigate there through its Creator interface.
 */
package ru.talneren.superdom.construction.events

import android.content.Context
import android.content.Intent

import com.github.terrakok.cicerone.androidx.Creator

import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity
import ru.talneren.superdom.presentation.model.NewsfeedDetailsScreenData

internal class NewsfeedDetailsCreator(
    private val data: NewsfeedDetailsScreenData,
) : Creator<Context, Intent> {
    /**
     * Each field becomes an extra under a fixed string key, and NewsfeedDetailsActivity has to
     * read it back under that same key.
     */
    override fun create(it: Context): Intent {
        val data = data // inside apply, a bare data would be the Intent's own data Uri
        return Intent(it, NewsfeedDetailsActivity::class.java).apply {
            putExtra("targetId", data.targetId)
            putExtra("entityName", data.entityName)
            putExtra("title", data.title)
            // The key is spelled fromPubliczone, with different casing from the property
            // fromPublicZone.
            putExtra("fromPubliczone", data.fromPublicZone)
        }
    }
}
