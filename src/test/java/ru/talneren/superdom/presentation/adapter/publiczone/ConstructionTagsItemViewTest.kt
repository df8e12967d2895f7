/*
 * Puts a promotion tag and a news tag into a list through FastAdapter and checks each badge's
 * title, its background color and its hidden icon. It then taps both badges, and only the
 * promotion badge may report a tap.
 */
package ru.talneren.superdom.presentation.adapter.publiczone

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.extensions.getDesignSystemColorByString
import ru.talneren.superdom.data.http.items.ConstructionTagsItem
import ru.talneren.superdom.data.http.items.ConstructionTagsTypeEnum
import ru.talneren.superdom.presentation.widget.global.CustomCardView

/** Tag badges in a list, as a caller shows them: only the promotion tag answers a tap. */
@RunWith(RobolectricTestRunner::class)
class ConstructionTagsItemViewTest {

    @Test
    fun badgesShowTheirTagAndOnlyThePromotionAnswersATap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the list inflates its badges, so they are built against the
        // app's theme.
        activity.setTheme(R.style.AppTheme)
        val taps = mutableListOf<String>()
        val tags = listOf(
            ConstructionTagsItem(ConstructionTagsTypeEnum.PROMOTION, null, "Акция", "brand_coral"),
            ConstructionTagsItem(ConstructionTagsTypeEnum.NEWS, null, "Новость", "gray_gray_20"),
        ).map { tag ->
            ConstructionTagsItemView(tag).apply {
                initOnConstructionTagClickListener(object : ConstructionTagsItemView.OnConstructionTagClickListener {
                    override fun onTagClick() {
                        // Each tap appends that tag's title, so the final list shows both which
                        // badges answered and in what order.
                        taps += tag.title!!
                    }
                })
            }
        }
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // ItemAdapter.add returns the adapter, so it can be filled and wrapped in one
            // expression.
            adapter = FastAdapter.with(ItemAdapter<ConstructionTagsItemView>().add(tags))
        }
        activity.setContentView(recycler)
        shadowOf(Looper.getMainLooper()).idle()

        for (i in 0..1) {
            // Row i is the badge for tags[i], since a linear list lays out rows in item order.
            val badge = recycler.getChildAt(i) as CustomCardView
            assertEquals(listOf("Акция", "Новость")[i], badge.findViewById<TextView>(R.id.title)!!.text)
            // The expected color is resolved by the same helper from the tag's color name, so the
            // test checks the mapping is applied, not a fixed value.
            assertEquals(getDesignSystemColorByString(listOf("brand_coral", "gray_gray_20")[i], activity),
                badge.cardBackgroundColor.defaultColor)
            // Both tags are built with a null second argument, and neither badge shows an icon.
            assertFalse(badge.findViewById<View>(R.id.icon)!!.isShown)
            badge.performClick()
        }
        // Both badges were tapped, so a single "Акция" means the news badge ignored its tap.
        assertEquals(listOf("Акция"), taps)
    }
}
