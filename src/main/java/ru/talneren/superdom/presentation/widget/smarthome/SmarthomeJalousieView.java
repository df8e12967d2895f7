/*
 * Builds the jalousie control panel for one smart-home signal. getView inflates a container layout
 * and adds one inflated button per child signal item, labelling each button with that child's
 * title. Each call builds a fresh view tree and stores its binding in the shared field.
 */
package ru.talneren.superdom.presentation.widget.smarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.SignalItem;
import ru.talneren.superdom.databinding.SmarthomeJalousieViewBinding;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public class SmarthomeJalousieView extends BaseSmartHomeView{
    /**
     * Reassigned on every getView call, so it refers only to the most recently built layout.
     */
    SmarthomeJalousieViewBinding binding;
    public SmarthomeJalousieView(Context context, SignalItem signalItem) {
        super(context, signalItem);
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public View getView() {
        // Inflating with a null parent means the view has no layout params until it is added to a
        // parent.
        binding = SmarthomeJalousieViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.smarthome_jalousie_view, null));
        // Each child signal item becomes exactly one button, in list order; with no children the
        // container stays empty.
        for (SignalItem item : signalItem.getSignalItems()){
            View buttonView = LayoutInflater.from(context).inflate(R.layout.jalousie_item, null);
            RelativeLayout root = buttonView.findViewById(R.id.rootLayout);
            CustomCardView cardView = buttonView.findViewById(talneren.ru.smartservice.R.id.cardView);
            TextView title = buttonView.findViewById(butterknife.R.id.title);
            ImageView icon = buttonView.findViewById(R.id.icon);

            title.setText(item.getTitle());
            cardView.setOnClickListener(v->{

            });
            // Weight 1 gives every button an equal share of the container's space.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            root.setLayoutParams(params);
            binding.buttonsContainer.addView(buttonView);
        }

        // The caller gets the container root with all buttons already attached.
        return binding.getRoot();
    }

    @Override
    public String getValue() {
        return null;
    }
}
