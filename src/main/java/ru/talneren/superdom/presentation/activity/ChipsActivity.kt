/*
 * Shows a screen of six chips widgets filled with sample labels. onCreate picks the dark theme
 * when night mode is on, inflates the view binding, hides the action bar and colours the status
 * bar. It then gives plain string lists to the first four widgets and ChipsItem lists to the last
 * two. The binding is held in a nullable field and read through a non-null accessor.
 */
package ru.talneren.superdom.presentation.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.databinding.ActivityChipsBinding
import ru.talneren.superdom.presentation.widget.design_system.chips_block.common.ChipsItem

class ChipsActivity : AppCompatActivity() {
    /**
     * Stays null until onCreate inflates the layout. Reading binding before then makes
     * requireNotNull throw.
     */
    private var _binding: ActivityChipsBinding? = null
    private val binding: ActivityChipsBinding
        get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme comes before super.onCreate and inflation so that the inflated views pick up
        // the dark theme.
        if (MyApplication.getInstance().isNightModeEnabled) {
            setTheme(R.style.DarkThemeActivity)
        }
        super.onCreate(savedInstanceState)
        _binding = ActivityChipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()
        StatusBar.makeColoredAsDefaultActivity(this)

        // Подготовка данных для чипсов
        val chipsArray1 = arrayListOf("Label 1", "Label 2", "Label 3")
        // Twelve labels here against three in chipsArray1, giving a short set and a long set.
        val chipsArray2 = arrayListOf("Label 1", "Label 2", "Label 3", "Label 4", "Label 5", "Label 6",
            "Label 7", "Label 8", "Label 9", "Label 10", "Label 11", "Label 12")

        // The third item passes two extra false arguments, while the first two rely on the
        // constructor's defaults.
        val chipsArray3 = arrayListOf<ChipsItem>(
            ChipsItem(0, "Label 1"),
            ChipsItem(1, "Label 2"),
            ChipsItem(2, "Label 3", false, false)
        )

        val chipsArray4 = arrayListOf<ChipsItem>(
            ChipsItem(0, "Label 1"),
            ChipsItem(1, "Label 2"),
            ChipsItem(2, "Label 3", false, false),
            ChipsItem(0, "Label 4"),
            ChipsItem(1, "Label 5"),
            ChipsItem(2, "Label 6", false, false),
            ChipsItem(0, "Label 7"),
            ChipsItem(1, "Label 8"),
            ChipsItem(2, "Label 9", false, false),
            ChipsItem(0, "Label 10"),
            ChipsItem(1, "Label 11"),
            ChipsItem(2, "Label 12", false, false)
        )

        // Установка данных для чипсов
        binding.chips1.setItems(chipsArray1)
        binding.chips2.setItems(chipsArray2)

        // chips3 and chips4 get the same lists as chips1 and chips2, so any difference between
        // these pairs comes from the widgets, not the data.
        binding.chips3.setItems(chipsArray1)
        binding.chips4.setItems(chipsArray2)

        // The last two widgets take ChipsItem lists instead of plain strings.
        binding.chips5.setItems(chipsArray3)
        binding.chips6.setItems(chipsArray4)
    }

}
