/*
 * Checks that the photo slider opens on the page it is given, shows a one-based "n из total"
 * counter, and hands the page it closes on back to its callback. The second test rebuilds the
 * activity and checks that the slider's place in the pager comes back with it.
 */
package ru.talneren.superdom.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.fragment.global.OnPhotoSliderBackPressed;
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment;
import ru.talneren.superdom.presentation.model.SliderMediaModel;

@RunWith(RobolectricTestRunner.class)
public class PhotoSliderFragmentTest {

    @Test
    public void showsThePhotosFromTheStartPositionAndReportsThePageItClosesOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This is a one-element array so the anonymous callback can write into it, and -1 means
        // onBackPressed(int) was never called.
        int[] closedAt = {-1};
        PhotoSliderFragment slider = new PhotoSliderFragment(new OnPhotoSliderBackPressed() {
            @Override
            public void onBackPressed() {
            }

            @Override
            public void onBackPressed(int position) {
                closedAt[0] = position;
            }
        });
        Bundle arguments = new Bundle();
        // The model's first argument becomes the starting page, as the getCurrentItem assertion
        // below shows: index 1 of three photos.
        arguments.putSerializable(PhotoSliderFragment.IMG_URLS,
                new SliderMediaModel(1, new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")), null));
        slider.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, slider).commitNow();
        // Idling the main looper runs the view work the commit posted, so the pager and counter
        // are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView counter = activity.findViewById(R.id.countPager);
        ViewPager pager = activity.findViewById(R.id.photoContainer);
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based, so page index 1 of 3 reads "2 из 3".
        assertEquals("2 из 3", counter.getText().toString());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 из 3", counter.getText().toString());

        // The close button reports the page the pager is on now, so moving to index 2 first makes
        // the callback receive 2 and not the start page.
        activity.findViewById(R.id.ivCloseFragmentPhotoButton).performClick();
        assertEquals(2, closedAt[0]);
    }

    @Test
    public void showsTheSamePhotoAgainWhenTheActivityIsRecreated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // This fragment is built by the companion factory, and no callback is passed in.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                PhotoSliderFragment.Companion.create(new SliderMediaModel(1, new ArrayList<>(Arrays.asList("a.jpg", "b.jpg")), null))).commitNow();
        // recreate tears the activity down and lets the fragment manager rebuild the slider from
        // saved state, so "2 из 2" afterwards means the start page survived the rebuild.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 из 2", ((TextView) controller.get().findViewById(R.id.countPager)).getText().toString());
    }
}
