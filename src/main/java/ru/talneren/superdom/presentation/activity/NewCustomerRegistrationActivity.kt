/*
 * Shows the registrations it is started with. newInstance packs the sign-up type and a copy of the
 * list into extras, and onCreate reads the list back and shows a header line followed by each
 * title, one per line.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerRegistrationData

/**
 * The request to be registered as an owner of one of the places it is given. A plain screen here
 * that lists them; a result of 110 with a String extra "data" is what the profile handles.
 */
class NewCustomerRegistrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the registrations extra is absent, the null cannot be cast to the non-null List type
        // and this throws.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val registrations = intent.getSerializableExtra(REGISTRATIONS) as List<CurrentCustomerRegistrationData>
        // Null titles are dropped, so an empty list, or one with no titles, shows only the header.
        val text = listOf(getString(R.string.profile_customer_registration)) + registrations.mapNotNull { it.title }
        setContentView((layoutInflater.inflate(R.layout.plain_screen, null) as TextView).apply { this.text = text.joinToString("\n") })
    }

    enum class CustomerSignUpTypeEnum { ON_PUBLIC_ZONE }

    companion object {
        private const val SIGN_UP_TYPE = "signUpType"
        private const val REGISTRATIONS = "registrations"

        fun newInstance(context: Context, type: CustomerSignUpTypeEnum, registrations: List<CurrentCustomerRegistrationData>): Intent =
            Intent(context, NewCustomerRegistrationActivity::class.java)
                .putExtra(SIGN_UP_TYPE, type)
                .putExtra(REGISTRATIONS, ArrayList(registrations))
    }
}
