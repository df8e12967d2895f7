/*
 * Holds the listeners a host sets on a public-zone screen, and at most one secondary screen placed
 * with the child fragment manager. Back presses go down the chain of secondary screens to the
 * deepest one, and only a screen with none open asks its actionListener to close it. The
 * secondaryFragment field is the only record of what is open, so backPressClicked does not see a
 * screen opened by other means.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import moxy.MvpAppCompatFragment;
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;

/**
 * A public-zone screen that can show one secondary screen over itself, in a container of its own,
 * and tells its host about closing and data updates through its listeners.
 */
public abstract class BasePublicZoneFragment extends MvpAppCompatFragment {

    public interface SecondaryFragmentStateListener {
        void onOpened(Fragment fragment);
    }

    protected BaseSmartHomeFragment.ActionListener actionListener;
    protected BaseSmartHomeFragment.OnDataUpdateListener onDataUpdateListener;
    protected SecondaryFragmentStateListener secondaryFragmentStateListener;
    protected BasePublicZoneFragment secondaryFragment;

    public abstract void updateData(Object data);

    /** An open secondary screen takes the back press first; with none open, this screen closes. */
    public void backPressClicked() {
        if (secondaryFragment != null) {
            secondaryFragment.backPressClicked();
        } else if (actionListener != null) {
            actionListener.onCloseClicked();
        }
    }

    public void setActionListener(BaseSmartHomeFragment.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnDataUpdateListener(BaseSmartHomeFragment.OnDataUpdateListener onDataUpdateListener) {
        this.onDataUpdateListener = onDataUpdateListener;
    }

    public void setSecondaryFragmentStateListener(SecondaryFragmentStateListener listener) {
        this.secondaryFragmentStateListener = listener;
    }

    public void openSecondaryFragment(BasePublicZoneFragment fragment, ViewGroup container) {
        secondaryFragment = fragment;
        // replace takes the container by its id, so the container must be a view with an id inside
        // this fragment's layout; a fragment already there is removed.
        getChildFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }

    public void closeSecondaryFragment() {
        if (secondaryFragment != null) {
            getChildFragmentManager().beginTransaction().remove(secondaryFragment).commit();
            // With no secondary screen open, nothing happens.
            secondaryFragment = null;
        }
    }
}
