/*
 * Signs in with one button. A click subscribes to the profile repository's login, and the result
 * is handled on the main thread. Success stores the token in the current user and finishes with
 * RESULT_OK; failure re-enables the button and shows the error's message. The subscription is kept
 * so onDestroy can dispose of it.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication

/**
 * Stand-in for the sign-in and registration flow, which is not part of this program: one button
 * signs the user in with a token the server issues, keeps it in User and returns RESULT_OK.
 */
class NewRegistrationActivity : AppCompatActivity() {

    private var login: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_registration)
        val button = findViewById<Button>(R.id.loginButton)!!
        button.setOnClickListener {
            // Disabled while the request runs, so repeated taps cannot start a second login. Only
            // a failure enables it again.
            button.isEnabled = false
            login = MyApplication.getAppComponent().profileRepository().login()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The token must be stored before finish, since the caller acts on RESULT_OK
                    // at once.
                    MyApplication.getInstance().currentUser().token = it.data.token
                    setResult(RESULT_OK)
                    finish()
                }, {
                    button.isEnabled = true
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                })
        }
    }

    override fun onDestroy() {
        // Disposing stops a late result from setting a result or toasting after the activity is
        // gone.
        login?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val FROM_PUBLIC_ZONE = "fromPublicZone"
        private const val FOR_RESULT = "forResult"

        fun newInstance(activity: FragmentActivity, fromPublicZone: Boolean, forResult: Boolean): Intent =
            Intent(activity, NewRegistrationActivity::class.java)
                .putExtra(FROM_PUBLIC_ZONE, fromPublicZone)
                .putExtra(FOR_RESULT, forResult)
    }
}
