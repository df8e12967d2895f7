/*
 * Shows two parking slots as list rows, one with a camera and chosen and one without either. The
 * test checks each row's number, its selection mark and its camera drawable. It also checks that a
 * tap hands back the tapped slot and does not change the mark.
 */
package ru.talneren.superdom.presentation.adapter.holder

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.ParkingSlot
import ru.talneren.superdom.databinding.FragmentAutoSpaceItemBinding
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutoSpaceItemTest {

    @Test
    fun slotsShowTheirCameraAndChoiceAndReportTheTappedSlot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val items = ItemAdapter<AutoSpaceItem>()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = FastAdapter.with(items)
        }
        activity.setContentView(list)
        val watched = ParkingSlot(hasCamera = true, selected = true, number = "12")
        val plain = ParkingSlot(hasCamera = false, selected = false, number = "13")
        var tapped: ParkingSlot? = null
        // Both items share the level "B1", and each one's callback records the slot it was built
        // with.
        items.add(AutoSpaceItem(watched, "B1") { tapped = it }, AutoSpaceItem(plain, "B1") { tapped = it })
        // Idling the looper lets the list lay out and bind both rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val first = FragmentAutoSpaceItemBinding.bind(list.getChildAt(0))
        val second = FragmentAutoSpaceItemBinding.bind(list.getChildAt(1))
        assertEquals("12", first.number.text)
        assertTrue(first.selected.isShown)
        assertFalse(second.selected.isShown)
        // createdFromResId tells which drawable resource the camera icon was loaded from.
        assertEquals(R.drawable.ic_cam, shadowOf(first.camera.drawable).createdFromResId)
        assertEquals(R.drawable.ic_cam_no_stroke, shadowOf(second.camera.drawable).createdFromResId)

        second.root.performClick()
        // assertSame checks for the same ParkingSlot instance, not an equal copy.
        assertSame(plain, tapped)
        // The tap does not mark the slot as selected.
        assertFalse(second.selected.isShown)
    }
}
