/*
 * Inflates every generated view binding that no screen of the build uses, against a real themed
 * FragmentActivity. Nothing is asserted, so the test passes as long as each inflate call returns
 * without throwing.
 */
package ru.talneren.superdom.databinding

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.talneren.superdom.R

/** The bindings no screen of this build uses still bind their layouts, includes and all. */
@RunWith(RobolectricTestRunner::class)
class UnusedBindingsTest {

    @Test
    fun eachBindsItsLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the inflater is taken, so that theme attributes referred to by
        // the layouts resolve during inflation.
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        // Each entry is a binding's static inflate(LayoutInflater) taken as a function reference.
        // A layout or include that cannot be inflated throws inside forEach and fails the test.
        listOf<(LayoutInflater) -> ViewBinding>(
            ActivityAboutAppBinding::inflate, ActivityAboutCompanyBinding::inflate,
            ActivityProjectObjectDetailsNewBinding::inflate, ApiFragmentBinding::inflate,
            BottomSheetDialogAdditionallyBinding::inflate, BrendTagItemBinding::inflate, ChatLayoutBinding::inflate,
            FragmentPublicZoneMyPlaceBinding::inflate, FragmentPubliczoneEventsBinding::inflate,
            FragmentWatchingBroadcastBinding::inflate, ItemControlDeviceScenarioBinding::inflate,
            CheckboxFragmentBinding::inflate, ItemConstructionBodyBinding::inflate, TextFragmentBinding::inflate,
        ).forEach { it(inflater) }
    }
}
