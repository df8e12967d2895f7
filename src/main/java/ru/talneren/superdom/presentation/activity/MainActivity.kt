package ru.talneren.superdom.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.presentation.fragment.design_system.AttachmentsFragment
import ru.talneren.superdom.presentation.fragment.design_system.DatesFragment
import ru.talneren.superdom.presentation.fragment.design_system.InfoItemFragment
import ru.talneren.superdom.presentation.fragment.design_system.TabsFragment
import ru.talneren.superdom.presentation.fragment.design_system.TopAppBarFragment
import ru.talneren.superdom.presentation.widget.design_system.row.Row
import javax.inject.Inject

/** The LK (resident) zone host. While it is alive, User.isLKZoneNotStarted() is false. */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    private val navigator by lazy { AppNavigator(this, R.id.container) }

    /** The screens of this zone that nothing else opens, as (title, how to open it). */
    private val entries: List<Pair<Int, () -> Unit>> = listOf(
        R.string.catalogue_top_app_bar to { router.navigateTo(FragmentScreen { TopAppBarFragment() }) },
        R.string.catalogue_info_item to { router.navigateTo(FragmentScreen { InfoItemFragment() }) },
        R.string.catalogue_tabs to { router.navigateTo(FragmentScreen { TabsFragment() }) },
        R.string.catalogue_dates to { router.navigateTo(FragmentScreen { DatesFragment() }) },
        R.string.catalogue_attachments to { router.navigateTo(FragmentScreen { AttachmentsFragment() }) },
        R.string.catalogue_chips to { startActivity(Intent(this, ChipsActivity::class.java)) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.getAppComponent().inject(this)
        setContentView(R.layout.activity_main)
        val list = findViewById<LinearLayout>(R.id.entries)
        entries.forEach { (title, open) ->
            list.addView(Row(this).apply {
                setTitleText(title)
                setHorizontalMargin(ScreenUtil.toDP(ENTRY_MARGIN))
                setOnClickListener { open() }
            })
        }
        MyApplication.getInstance().currentUser().setLKZoneStarted(true)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        MyApplication.getInstance().currentUser().setLKZoneStarted(false)
        super.onDestroy()
    }

    companion object {
        const val TYPE = "type"
        const val ID = "id"
        const val SCOPE_ID = "scopeId"
        private const val ENTRY_MARGIN = 20

        /** [clearTask] starts the zone as a new task, over nothing else. */
        fun getActivityIntent(context: Context?, type: String?, id: String?, scopeId: String?, clearTask: Boolean): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(TYPE, type)
                .putExtra(ID, id)
                .putExtra(SCOPE_ID, scopeId)
                .apply { if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
    }
}
