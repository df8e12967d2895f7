/*
 * Loads one poster event by the id in its arguments and fills six text views from it, while a
 * StatusView shows progress, the content, or an error with a retry that repeats the load.
 * Repository and router are injected in onViewCreated, so neither may be touched earlier. Loads
 * are held in a CompositeDisposable that is cleared when the view goes, so a late response never
 * reaches a destroyed view.
 */
package ru.talneren.superdom.presentation.fragment.poster.card

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.base.BaseError
import ru.talneren.superdom.data.http.model.response.data.PosterCardData
import ru.talneren.superdom.data.http.repository.PosterRepository
import ru.talneren.superdom.databinding.HeaderLayoutBinding
import ru.talneren.superdom.presentation.widget.global.StatusView

/** One poster event: its title, category, date, place, price, age limit and description. */
class PosterCardFragment : Fragment(R.layout.fragment_poster_card) {

    @Inject
    lateinit var repository: PosterRepository

    @Inject
    lateinit var router: Router

    private val disposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getAppComponent().inject(this)
        val header = HeaderLayoutBinding.bind(ViewCompat.requireViewById(view, R.id.header))
        header.title.setText(R.string.poster_card_title)
        header.goBackButton.setOnClickListener { router.exit() }
        val statusView = ViewCompat.requireViewById<StatusView>(view, R.id.statusView)
        statusView.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() = load(view, statusView)
        })
        load(view, statusView)
    }

    private fun load(view: View, statusView: StatusView) {
        statusView.showProgress()
        // create always puts the id; arguments without it would request id 0. A failure shows the
        // BaseError's title when the error is one, and the throwable's message in either case.
        disposable.add(
            repository.getCard(requireArguments().getInt(ID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { show(view, it.data); statusView.showContent() },
                    { statusView.showError((it as? BaseError)?.title, it.message) }
                )
        )
    }

    private fun show(view: View, card: PosterCardData) {
        // Price and age limit share one line joined by a middle dot; every id must exist in the
        // layout, or requireViewById throws.
        mapOf(
            R.id.cardTitle to card.title,
            R.id.cardCategory to card.category,
            R.id.cardDate to card.date,
            R.id.cardPlace to card.place,
            R.id.cardPrice to "${card.price} · ${card.ageLimit}",
            R.id.cardDescription to card.description,
        ).forEach { (id, text) -> ViewCompat.requireViewById<TextView>(view, id).text = text }
    }

    override fun onDestroyView() {
        // clear rather than dispose lets the same container take the loads of a recreated view.
        disposable.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ID = "id"

        fun create(id: Int): Fragment = PosterCardFragment().apply { arguments = bundleOf(ID to id) }
    }
}
