/*
 * Wraps the fragment_watching_broadcast layout, whose root is a RelativeLayout, in an object with
 * typed references to its back button image, status view, title, toolbar and web view. Both
 * inflate overloads inflate that layout and pass the result to bind. bind looks up each required
 * view by id under the root. If any id has no view, it throws a NullPointerException naming the
 * first such id, so a returned binding never holds a null field.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.StatusView;

public final class FragmentWatchingBroadcastBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view that bind searched under and then cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButtonImageView;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final WebView translationWebView;

    private FragmentWatchingBroadcastBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backButtonImageView, @NonNull StatusView statusView,
            @NonNull TextView titleTextView, @NonNull LinearLayout toolbar,
            @NonNull WebView translationWebView) {
        this.rootView = rootView;
        this.backButtonImageView = backButtonImageView;
        this.statusView = statusView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.translationWebView = translationWebView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWatchingBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent. The root is therefore inflated without parent layout params and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWatchingBroadcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate so the root's layout attributes resolve against it, but
        // attaching is always false here. The root is added by hand instead. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_watching_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWatchingBroadcastBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            // Lookups run in this fixed order. When several views are missing, the error names the
            // earliest one in this sequence.
            id = R.id.backButtonImageView;
            ImageView backButtonImageView = rootView.findViewById(id);
            if (backButtonImageView == null) {
                break missingId;
            }

            id = R.id.statusView;
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            // This id constant comes from a different R class than the other lookups. Whatever
            // value it holds is what findViewById searches for, and what gets reported if it is
            // absent.
            id = talneren.ru.smartservice.R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.translationWebView;
            WebView translationWebView = rootView.findViewById(id);
            if (translationWebView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast still throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            return new FragmentWatchingBroadcastBinding((RelativeLayout) rootView,
                    backButtonImageView, statusView, titleTextView, toolbar, translationWebView);
        }
        // Only reachable through a break, so id holds the constant whose view was null.
        // getResourceName expands it to the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
