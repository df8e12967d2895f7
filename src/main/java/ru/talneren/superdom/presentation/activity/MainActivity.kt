package ru.talneren.superdom.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import javax.inject.Inject

/** The LK (resident) zone host. While it is alive, User.isLKZoneNotStarted() is false. */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val navigator by lazy { AppNavigator(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.getAppComponent().inject(this)
        setContentView(R.layout.activity_main)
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

        /** [clearTask] starts the zone as a new task, over nothing else. */
        fun getActivityIntent(context: Context?, type: String?, id: String?, scopeId: String?, clearTask: Boolean): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(TYPE, type)
                .putExtra(ID, id)
                .putExtra(SCOPE_ID, scopeId)
                .apply { if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
    }
}
