package ru.talneren.superdom.presentation.fragment.publiczone.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.github.terrakok.cicerone.Screen
import moxy.MvpAppCompatFragment
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.page.StatusBar

abstract class BasePZFragment<T : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> T
) : MvpAppCompatFragment(), Screen {

    private var _binder: T? = null

    /**
     * This throws before onCreateView and after onDestroyView, so use it only while the view exists.
     */
    protected val binder: T
        get() = _binder!!

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the fragment manager, which adds the returned root
        // itself.
        _binder = inflateBinding(inflater, container, false)
        initTopPadding()
        return binder.root
    }

    open fun initTopPadding() {
        // The top padding keeps content below the status bar, with ScreenUtil.toDP(20) added
        // beneath it.
        binder.root.setPadding(0, StatusBar.getHeight(requireContext()) + ScreenUtil.toDP(20), 0, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches, so they do not fall through to views underneath this
        // fragment.
        view.isClickable = true
        view.isFocusableInTouchMode = true
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    open fun setListener() {
        //do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding goes with the view, so a fragment kept on the back stack does not hold the
        // destroyed view tree; a later onCreateView makes a new one.
        _binder = null
    }
}
