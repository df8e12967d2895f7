/*
 * Base of the smart-home widgets: the constructor keeps the context and the signal for subclasses,
 * which return their view from getView, label it through setTitle and report the current value as
 * a string from getValue.
 */
package ru.talneren.superdom.presentation.widget.smarthome;

import android.content.Context;
import android.view.View;

import ru.talneren.superdom.data.http.model.response.item.SignalItem;

/** A smart-home widget built for one signal: it makes its view and reports the value set on it. */
public abstract class BaseSmartHomeView {
    protected Context context;
    protected SignalItem signalItem;

    public BaseSmartHomeView(Context context, SignalItem signalItem) {
        this.context = context;
        this.signalItem = signalItem;
    }

    public abstract void setTitle(String title);

    public abstract View getView();

    public abstract String getValue();
}
