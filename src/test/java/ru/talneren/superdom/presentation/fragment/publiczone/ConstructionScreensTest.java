package ru.talneren.superdom.presentation.fragment.publiczone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.AppLauncher;
import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;

/** Construction progress, broadcasts, photo reports and an album, opened by deep links in the public zone. */
@RunWith(RobolectricTestRunner.class)
public class ConstructionScreensTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startServer();
    }

    private void open(String path) throws Exception {
        activity = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://talneren.ru/msk/" + path)));
    }

    /** The texts shown, once the list of that id has rows. */
    private List<String> shown(int listId) throws Exception {
        assertTrue(AppLauncher.settle(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getChildCount() > 0;
        }, 10000));
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.container), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private View row(int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    @Test
    public void progressShowsQuartersAndBuildingsAndOpensABuildingsBroadcasts() throws Exception {
        open("construction-progress/1");
        assertEquals(List.of("Ход строительства", "Квартал 1", "Корпус 1", "Отделочные работы: 80%", "Онлайн-трансляции", "Фотоотчёты"),
                shown(R.id.buildingsListRecyclerView));
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.buildingsListRecyclerView)).getAdapter().getItemCount());

        row(R.id.buildingsListRecyclerView, 1).findViewById(R.id.onlineTranslationsButton).performClick();
        assertEquals(List.of("Онлайн-трансляции", "Корпус 1", "Камера у въезда", "Камера на кране"), shown(R.id.broadcastCoversRecyclerView));
        row(R.id.broadcastCoversRecyclerView, 1).performClick();
        AppLauncher.settle(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000);
        assertEquals(Uri.parse("https://talneren.ru/streams/7-2"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void broadcastsByLinkAreLoadedForTheBuilding() throws Exception {
        open("construction-broadcasts/9");
        assertEquals(List.of("Онлайн-трансляции", "Корпус 3", "Камера над котлованом"), shown(R.id.broadcastCoversRecyclerView));
    }

    @Test
    public void photoReportsOpenAnAlbumAndItsPhotoInTheSlider() throws Exception {
        open("photo-reports/7");
        assertEquals(List.of("Фотоотчёты", "Ноябрь 2025", "Октябрь 2025"), shown(R.id.photoReportsRecyclerView));
        row(R.id.photoReportsRecyclerView, 0).performClick();
        assertEquals(List.of("Ноябрь 2025"), shown(R.id.photoAlbumRecyclerView));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.photoAlbumRecyclerView)).getAdapter().getItemCount());

        row(R.id.photoAlbumRecyclerView, 1).performClick();
        AppLauncher.settle(() -> activity.findViewById(R.id.countPager) != null, 5000);
        assertEquals("2 из 3", ((TextView) activity.findViewById(R.id.countPager)).getText().toString());
        activity.findViewById(R.id.ivCloseFragmentPhotoButton).performClick();
        assertEquals(List.of("Ноябрь 2025"), shown(R.id.photoAlbumRecyclerView));
    }
}
