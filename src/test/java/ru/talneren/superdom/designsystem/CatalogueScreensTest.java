/*
 * Drives the design system catalogue the way a user does. Each test uses open to start
 * MainActivity and tap one entry, binds the fragment that lands in the container, flips that
 * screen's switches and taps its views through click. It then checks what the components show and
 * report through toasts, MySelectDialog lists, started intents and listeners. click and find only
 * see visible text, searched depth first, and every tap idles the main looper so posted work has
 * run before the assertions. The attachment tests write real files through file, which needs main
 * to have been set by open.
 */
package ru.talneren.superdom.designsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import ru.talneren.superdom.R;
import ru.talneren.superdom.databinding.ActivityChipsBinding;
import ru.talneren.superdom.databinding.AttachmentsFragmentBinding;
import ru.talneren.superdom.databinding.DatesFragmentBinding;
import ru.talneren.superdom.databinding.InfoItemFragmentBinding;
import ru.talneren.superdom.databinding.TabsFragmentBinding;
import ru.talneren.superdom.databinding.TopAppBarFragmentBinding;
import ru.talneren.superdom.presentation.activity.ChipsActivity;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.widget.design_system.tabs.Tabs;

/** The catalogue screens, opened from the LK zone's entries the way a user opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueScreensTest {

    /**
     * Set by open on each call and read afterwards by the tests and by file. Every test must
     * therefore call open before anything else.
     */
    private FragmentActivity main;

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the roots it resolved in a static cache, and every test has its own
        // files directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection has to open it before the static map can be read and
        // cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts the LK zone and taps the entry with this title. */
    private View open(String entry) {
        // setup() takes the activity through create, start and resume, so the entries list is laid
        // out and can be tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.entries), entry);
        // The container stays empty when an entry starts another activity instead of showing a
        // fragment, and open then returns null; the chips test relies on this.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        return shown == null ? null : shown.requireView();
    }

    /** Taps the view showing this text, the way a finger does: its nearest clickable ancestor. */
    static void click(View root, String text) {
        // Matches on visible text only, so a label that is hidden or sits inside a hidden parent
        // cannot be tapped.
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Runs what the click posted, such as fragment transactions, dialog shows and list
        // updates, so the caller can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first in child order and returns the first match. Any subtree that is not
     * VISIBLE is skipped whole, which is why the tests can assert that a text is hidden with
     * assertNull(find(...)).
     */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so a styled or spanned CharSequence still
        // matches a plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of the MySelectDialog on screen. */
    static ListView dialogList() {
        // Takes whichever dialog was shown last, so it must be called right after the tap that
        // opens the selector. The cast fails if that dialog is of another type.
        MySelectDialog dialog = (MySelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The options are the first ListView found depth first under the dialog's decor view.
        return firstListView(dialog.getWindow().getDecorView());
    }

    private static ListView firstListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void infoItemFollowsTheSwitchesAndReportsEachTap() throws Exception {
        // The fragment's root view is bound by its generated binding, which gives the tests the
        // screen's switches and the component under test.
        InfoItemFragmentBinding b = InfoItemFragmentBinding.bind(open("Информационная строка"));
        // The edited title is what the info item shows, so the tap just below finds the row by
        // that new text.
        b.editTitle.setText("Квартира 12");
        click(b.infoItem, "Квартира 12");
        assertEquals("Info Item Clicked", ShadowToast.getTextOfLatestToast());

        // Turning on the button switch adds the button text to the info item; the tap on it shows
        // a different toast from the row tap above.
        b.buttonSwitch.setChecked(true);
        click(b.infoItem, "Кнопка");
        assertEquals("Button Clicked", ShadowToast.getTextOfLatestToast());

        b.iconSwitch.setChecked(true);
        // With the icon switch on, the button text is no longer visible, and the radio group
        // starts on position 0.
        assertNull(find(b.infoItem, "Кнопка"));
        assertEquals(0, b.radioButtonGroup.getSelectedPosition());
        click(b.radioButtonGroup, "Большой");
        assertEquals(1, b.radioButtonGroup.getSelectedPosition());
        ImageView bigIcon = b.infoItem.findViewById(R.id.bigIcon);
        assertTrue(bigIcon.isShown());
        assertFalse(b.infoItem.findViewById(R.id.smallIcon).isShown());
        // getCreatedFromResId names the drawable resource an image was loaded from, so it can be
        // checked which icon each size shows.
        assertEquals(R.drawable.ic_car2, shadowOf(bigIcon.getDrawable()).getCreatedFromResId());
        bigIcon.performClick();
        assertEquals("Icon Clicked", ShadowToast.getTextOfLatestToast());
        // Choosing the small size moves the icon into the smallIcon view, which then holds a
        // different drawable.
        click(b.radioButtonGroup, "Маленький");
        ImageView smallIcon = b.infoItem.findViewById(R.id.smallIcon);
        assertEquals(R.drawable.ic_arrow_down2, shadowOf(smallIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topAppBarFollowsTheSwitchesAndOpensTheSelector() throws Exception {
        TopAppBarFragmentBinding b = TopAppBarFragmentBinding.bind(open("Верхняя панель"));
        // With the selector switch on, tapping the title opens a MySelectDialog instead of doing
        // nothing.
        b.selectorSwitch.setChecked(true);
        click(b.topAppBar, "Заголовок");
        ListView list = dialogList();
        assertEquals(3, list.getAdapter().getCount());
        // Picking option 2 out of the 3 closes the dialog, which the next line checks through the
        // latest dialog.
        list.performItemClick(null, 2, 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        b.rightButtonSwitch.setChecked(true);
        click(b.topAppBar, "Готово");
        assertEquals("Нажато", ShadowToast.getTextOfLatestToast());
        // The circles switch replaces the text button: its label disappears and buttonsContainer
        // holds two children.
        b.circlesSwitch.setChecked(true);
        assertNull(find(b.topAppBar, "Готово"));
        assertEquals(2, ((ViewGroup) b.topAppBar.findViewById(R.id.buttonsContainer)).getChildCount());

        b.logoSwitch.setChecked(true);
        // Turning the logo on also turns the go-back switch off, so the back button is hidden and
        // the logo card is shown in its place.
        assertFalse(b.goBackSwitch.isChecked());
        assertFalse(b.topAppBar.findViewById(R.id.backButton).isShown());
        assertTrue(b.topAppBar.findViewById(R.id.logoCard).isShown());
    }

    @Test
    public void tabStripsShowTheirTitlesAndReportTheSelectedTab() throws Exception {
        TabsFragmentBinding b = TabsFragmentBinding.bind(open("Вкладки"));
        // counts[i] is the expected tab count of strips[i]. The last tab of each strip, at index
        // counts[i] - 1, carries the shared title.
        int[] counts = {2, 3, 6};
        Tabs[] strips = {b.tabs1, b.tabs2, b.tabs3};
        for (int i = 0; i < 3; i++) {
            TabLayout layout = strips[i].findViewById(R.id.tabLayout);
            assertEquals(counts[i], layout.getTabCount());
            assertEquals("Вкладка", layout.getTabAt(counts[i] - 1).getText().toString());
        }
        // A one-element array so the lambda can write the result that the test reads afterwards.
        int[] selected = {-1};
        b.tabs3.setOnTabSelectedListener(position -> selected[0] = position);
        ((TabLayout) b.tabs3.findViewById(R.id.tabLayout)).getTabAt(4).select();
        assertEquals(4, selected[0]);
    }

    @Test
    public void dateStripsCheckATappedDayButNotADisabledOne() throws Exception {
        DatesFragmentBinding b = DatesFragmentBinding.bind(open("Даты"));
        RecyclerView days = b.dates.findViewById(R.id.recyclerView);
        // The first strip holds 101 days. Its height at xhdpi comes from 76 dp × 2 = 152 px, while
        // the strip without the month line gets 52 dp × 2 = 104 px.
        assertEquals(101, days.getAdapter().getItemCount());
        // 76 dp with the month line, 52 dp without it (xhdpi: 2 px a dp).
        assertEquals(152, days.getHeight());
        assertEquals(104, ((View) b.dates2.findViewById(R.id.recyclerView)).getHeight());

        int[] tapped = {-1};
        b.dates.setOnDateItemClickListener((position, item) -> tapped[0] = position);
        // Position 2 is within the first screen of the strip, so its view holder exists without
        // scrolling.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, tapped[0]);
        assertTrue(b.dates.getItem(2).isChecked());
        // selectItem on another day unchecks day 2, so at most one day is checked at a time.
        b.dates.selectItem(3);
        assertFalse(b.dates.getItem(2).isChecked());

        RecyclerView random = b.dates3.findViewById(R.id.recyclerView);
        int disabled = 0;
        while (!b.dates3.getItem(disabled).isDisabled()) disabled++;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. The
        // strip is therefore scrolled to the disabled day and the looper idled before its view is
        // tapped.
        random.scrollToPosition(disabled);
        shadowOf(Looper.getMainLooper()).idle();
        random.findViewHolderForAdapterPosition(disabled).itemView.performClick();
        assertFalse(b.dates3.getItem(disabled).isChecked());

        // The screen's back button pops the fragment, leaving the container empty.
        b.goBackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void attachmentsScreenPutsPhotosAndFilesIntoTheirBlocks() throws Exception {
        AttachmentsFragmentBinding b = AttachmentsFragmentBinding.bind(open("Вложения"));
        // With titles on, each block shows its own heading above its items.
        b.titlesSwitch.setChecked(true);
        assertNotNull(find(b.attachPhoto, "Фотографии"));
        assertNotNull(find(b.attachFile, "Файлы"));
        // The shadow records the intents started for a result, so the test can answer them in the
        // picker's place.
        ShadowActivity activity = shadowOf(main);

        click(b.attachPhoto, "Добавить фото");
        ListView choices = dialogList();
        // Item 1 of the photo choices is the gallery; item 0 is the camera, used by the camera
        // test.
        assertEquals("Выбрать из галереи", choices.getAdapter().getItem(1));
        choices.performItemClick(null, 1, 1);
        Intent picker = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The gallery answer is a file URI to a small PNG written into the app's pictures
        // directory.
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("room.png", null))));

        click(b.attachFile, "Добавить файл");
        picker = activity.getNextStartedActivityForResult().intent;
        assertEquals("application/*", picker.getType());
        // The file answer goes through FileProvider with the authority built from the package
        // name. The file lies under the external pictures directory, so the provider has to
        // resolve its roots for this test's files directory, which is why the cache is emptied
        // before each test.
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(main,
                main.getPackageName() + ".Helpers.GenericFileProvider", file("plan.pdf", new byte[12_000]))));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = b.attachPhoto.findViewById(R.id.recyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertNotNull(find(b.attachFile, "plan.pdf"));
        assertNotNull(find(b.attachFile, "PDF"));
        // The 12 000 bytes written are shown as a size of 12 kB, next to the name and the PDF type
        // label.
        assertNotNull(find(b.attachFile, "12 kB"));
        RecyclerView files = b.attachFile.findViewById(R.id.recyclerView);
        File[] opened = {null};
        b.attachFile.setOnShowFileItemClickListener((uri, file) -> opened[0] = file);
        // The PDF sits at position 1 of the file list. The listener is handed a File holding the
        // same 12 000 bytes.
        files.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(12_000, opened[0].length());
        // Tapping the row's delete button and idling removes the file from the block, so its name
        // is no longer found.
        files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(b.attachFile, "plan.pdf"));
    }

    @Test
    public void aPhotoTakenWithTheCameraJoinsThePhotos() throws Exception {
        AttachmentsFragmentBinding b = AttachmentsFragmentBinding.bind(open("Вложения"));
        // The camera permission is granted up front, so choosing item 0 starts the capture intent
        // that is read next.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(b.attachPhoto, "Добавить фото");
        dialogList().performItemClick(null, 0, 0);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // The capture intent names its output URI in EXTRA_OUTPUT. The test writes a real picture
        // under that URI's last segment in the pictures directory, acting as the camera would.
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        file(output.getLastPathSegment(), null);
        // The result carries no data because the picture is already at the output URI; the photo
        // list then counts 2 items.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) b.attachPhoto.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A file where the app's FileProvider serves pictures: a small picture, or the given bytes. */
    private File file(String name, byte[] bytes) throws Exception {
        // The external pictures directory of main, which is where the app's FileProvider serves
        // from. This requires open to have run first.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (bytes == null) {
                // When no bytes are given, a 40 × 30 bitmap is compressed to PNG so that image
                // decoding of the file succeeds. The test runs in native graphics mode, so this is
                // a real encode.
                Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                picture.eraseColor(0xFF3478F6);
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(bytes);
            }
        }
        return file;
    }

    @Test
    public void chipsScreenKeepsOneChipCheckedAndSkipsDisabledOnes() throws Exception {
        open("Чипсы");
        // The chips entry starts ChipsActivity instead of showing a fragment, so open returned
        // null and the started intent is read from the shadow.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChipsActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from that intent so that anything the entry put into it reaches
        // ChipsActivity.
        ChipsActivity chips = Robolectric.buildActivity(ChipsActivity.class, started).setup().get();
        // The first child of android.R.id.content is the root inflated by setContentView, which is
        // what the binding binds.
        ActivityChipsBinding b = ActivityChipsBinding.bind(((ViewGroup) chips.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(12, ((RecyclerView) b.chips6.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(b.chips1, "Label 2");
        assertEquals("Label 2", b.chips1.getCheckedItem().getTitle());
        // Tapping a second chip in the first block moves the check to it, so only one chip is
        // checked.
        click(b.chips1, "Label 3");
        assertEquals("Label 3", b.chips1.getCheckedItem().getTitle());
        click(b.chips5, "Label 3");
        // In the fifth block the same label is disabled: the tap leaves no chip checked, and
        // getCheckedItem returns null.
        assertNull(b.chips5.getCheckedItem());
    }
}
