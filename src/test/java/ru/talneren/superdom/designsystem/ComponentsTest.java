/*
 * Builds design system widgets directly in a themed application context, giving them attribute
 * sets made by attrs. Each test then checks that a widget reads its attributes, sizes and shows
 * its parts, and reports taps through its listeners. Other tests check the colour helpers against
 * the light and dark themes and the view extension helpers. The item decoration tests build lists
 * of fixed 100 × 40 px rows with list and read each row's offsets through offsets. Most widgets
 * have no activity behind them; where one is needed, as for the Tabs pager or share, a Robolectric
 * activity is built on the spot.
 */
package ru.talneren.superdom.designsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.talneren.superdom.designsystem.CatalogueScreensTest.find;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.list.ItemDecorationColumn;
import ru.talneren.superdom.core.list.MarginItemDecoration;
import ru.talneren.superdom.core.list.TitleItemDecoration;
import ru.talneren.superdom.core.utils.extensions.CallFormsKt;
import ru.talneren.superdom.core.utils.extensions.ThemeColorKt;
import ru.talneren.superdom.core.utils.extensions.ViewKt;
import ru.talneren.superdom.data.http.model.response.item.Shared;
import ru.talneren.superdom.data.http.model.response.item.SignalItem;
import ru.talneren.superdom.domain.enums.construction.DesignSystemColorEnum;
import ru.talneren.superdom.presentation.widget.design_system.accordion_title.AccordionTitle;
import ru.talneren.superdom.presentation.widget.design_system.check_box.CheckBox;
import ru.talneren.superdom.presentation.widget.design_system.chips_block.ChipsBlock;
import ru.talneren.superdom.presentation.widget.design_system.dates.Dates;
import ru.talneren.superdom.presentation.widget.design_system.dates.common.DateItem;
import ru.talneren.superdom.presentation.widget.design_system.dates.common.DatesMonthsMarginDecoration;
import ru.talneren.superdom.presentation.widget.design_system.info_item.InfoItem;
import ru.talneren.superdom.presentation.widget.design_system.radio_button.RadioButtonItem;
import ru.talneren.superdom.presentation.widget.design_system.row.Row;
import ru.talneren.superdom.presentation.widget.design_system.tabs.Tabs;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;
import ru.talneren.superdom.presentation.widget.design_system.text_field.TextArea;
import ru.talneren.superdom.presentation.widget.design_system.text_field.input.InputBlock;
import ru.talneren.superdom.presentation.widget.design_system.top_app_bar.TopAppBar;
import ru.talneren.superdom.presentation.widget.smarthome.SmarthomeJalousieView;

/** The components no catalogue screen shows, and the rules the components rest on (mdpi: 1 px a dp). */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Widgets resolve theme attributes such as R.attr.gray_gray_50 through this wrapper around the
     * application context; no activity backs it.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * pairs must alternate an Integer attribute id and its String value, as the casts require.
     * Values are written as they would be in XML, such as "20dp", "true" or an enum name like
     * "scrollable".
     */
    private static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        return builder.build();
    }

    private static int height(View widget, int id) {
        // Reads the height the widget set in layout params, not a measured size, so no layout pass
        // is needed. At mdpi, 20dp gives 20.
        return widget.findViewById(id).getLayoutParams().height;
    }

    @Test
    public void accordionFoldsItsChildrenAndReportsEachToggle() {
        AccordionTitle accordion = new AccordionTitle(context, attrs(R.attr.accordionTitle, "Документы"));
        TextView child = new TextView(context);
        // A child added to the accordion ends up inside viewContainer, not beside it, which is
        // what folding hides.
        accordion.addView(child, new ViewGroup.LayoutParams(-1, -2));
        View fold = accordion.findViewById(R.id.viewContainer);
        assertEquals(fold, child.getParent());
        assertEquals(View.GONE, fold.getVisibility());
        List<Boolean> reported = new ArrayList<>();
        accordion.setOnAccordionExpandListener(reported::add);
        // Each tap on the header toggles the fold and reports the new state, first true and then
        // false.
        accordion.findViewById(R.id.clickableLayout).performClick();
        assertEquals(View.VISIBLE, fold.getVisibility());
        accordion.findViewById(R.id.clickableLayout).performClick();
        assertEquals(Arrays.asList(true, false), reported);
        assertNotNull(find(accordion, "Документы"));
    }

    @Test
    public void checkBoxShowsTheLayoutsErrorAndReportsALabelTapOrAnAskedChangeOnce() {
        CheckBox box = new CheckBox(context, attrs(R.attr.checkBoxTitle, "Согласен", R.attr.checkBoxChecked, "true",
                R.attr.checkBoxError, "true"));
        assertTrue(box.isChecked());
        CompoundButton button = box.findViewById(R.id.checkBox);
        // The error attribute colours the current box drawable; here its fill is read as a
        // GradientDrawable.
        assertEquals(0xFFFF3B30, ((GradientDrawable) button.getButtonDrawable().getCurrent()).getColor().getDefaultColor());
        List<Boolean> reported = new ArrayList<>();
        box.setCheckChangeListener(reported::add);
        // Tapping the label toggles the box from checked to unchecked and reports false once.
        box.findViewById(R.id.textView).performClick();
        assertFalse(box.isChecked());
        assertEquals(Collections.singletonList(false), reported);
        // The second argument decides whether the change is reported. The call passing false adds
        // nothing, the one passing true adds false, giving [false, false].
        box.setChecked(true, false);
        box.setChecked(false, true);
        assertEquals(Arrays.asList(false, false), reported);
        // Once disabled, a label tap no longer changes the state.
        box.setEnabled(false);
        box.findViewById(R.id.textView).performClick();
        assertFalse(box.isChecked());
    }

    @Test
    public void radioButtonItemKeepsTheLayoutsTintsHidesItsErrorAndReportsALabelTapOnce() {
        RadioButtonItem disabled = new RadioButtonItem(context, attrs(R.attr.radio_button_item_is_enabled, "false"));
        CompoundButton button = disabled.findViewById(R.id.radioButton);
        // A disabled item tints its button with the theme's gray_gray_50; an item in error uses
        // the error colour checked below.
        assertEquals(CallFormsKt.getColorFromAttr(context, R.attr.gray_gray_50), button.getButtonTintList().getDefaultColor());
        RadioButtonItem error = new RadioButtonItem(context, attrs(R.attr.radio_button_item_is_error, "true"));
        button = error.findViewById(R.id.radioButton);
        assertEquals(0xFFFF3B30, button.getButtonTintList().getDefaultColor());
        List<Boolean> reported = new ArrayList<>();
        error.setOnCheckChangeListener(reported::add);
        // A label tap checks the item and reports true once.
        error.findViewById(R.id.textView).performClick();
        assertEquals(Collections.singletonList(true), reported);
        // hideError on an item in error restores the brand_button_tertiary tint. On a disabled
        // item it leaves the button disabled.
        error.hideError();
        assertEquals(CallFormsKt.getColorFromAttr(context, R.attr.brand_button_tertiary), button.getButtonTintList().getDefaultColor());
        disabled.hideError();
        assertFalse(disabled.findViewById(R.id.radioButton).isEnabled());
    }

    @Test
    public void textAreaCapsWhatIsTypedAndCountsIt() {
        TextArea area = new TextArea(context, attrs(R.attr.inputCountSymbolLimit, "5", R.attr.labelText, "Комментарий"));
        TextView field = area.findViewById(R.id.textAreaInputField);
        // With a limit of 5, typing seven characters keeps the first five, "12345", and the
        // counter reads "5 / 5".
        field.setText("1234567");
        assertEquals("12345", area.getTextAreaText());
        assertEquals("5 / 5", ((TextView) area.findViewById(R.id.inputCountSymbol)).getText().toString());
        assertNotNull(find(area, "Комментарий"));
    }

    @Test
    public void inputBlockClearsValidatesShowsErrorsAndKeysItsInputTypes() {
        InputBlock block = new InputBlock(context, attrs(R.attr.ibIsRequired, "true"));
        View clear = block.findViewById(R.id.clearInputFieldButton);
        // A required block fails validation while empty and passes once it has text.
        assertFalse(block.requiredFieldValidate());
        block.setInputText("Иванов");
        assertTrue(block.requiredFieldValidate());
        // The clear button is shown only while there is text. Tapping it empties the field and
        // hides the button again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", block.getTextToString());
        assertEquals(View.GONE, clear.getVisibility());

        // An error sets a foreground on the field container, and hideError removes it.
        block.showError("Заполните поле");
        assertTrue(block.errorIsShow());
        assertNotNull(block.findViewById(R.id.inputFieldContainer).getForeground());
        block.hideError();
        assertNull(block.findViewById(R.id.inputFieldContainer).getForeground());

        int[] calendars = {0};
        block.setActionListener(() -> calendars[0]++);
        // With the DATE input type, a tap on the field calls the action listener instead of
        // opening the keyboard for typing, counted here once.
        block.setInputType(InputBlock.InputType.DATE);
        block.getInputField().performClick();
        assertEquals(1, calendars[0]);

        // The ibInputType name maps to the platform flags: text_email_address becomes
        // TYPE_CLASS_TEXT with the email variation, and NUMBER_DECIMAL becomes the number class
        // with the decimal flag.
        InputBlock email = new InputBlock(context, attrs(R.attr.ibInputType, "text_email_address"));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputField().getInputType());
        email.setInputType(InputBlock.InputType.NUMBER_DECIMAL);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, email.getInputField().getInputType());
    }

    @Test
    public void jalousieViewShowsOneButtonPerChildSignal() {
        SignalItem jalousie = new SignalItem("Шторы", Arrays.asList(
                new SignalItem("Открыть", Collections.emptyList()), new SignalItem("Закрыть", Collections.emptyList())));
        // Each child signal becomes one button, so two children give two buttons. The view reports
        // no value of its own.
        SmarthomeJalousieView widget = new SmarthomeJalousieView(context, jalousie);
        ViewGroup buttons = (ViewGroup) widget.getView();
        assertEquals(2, buttons.getChildCount());
        assertNotNull(find(buttons, "Закрыть"));
        assertNull(widget.getValue());
    }

    @Test
    public void textAndRowHideWhatIsEmptyAndRowReportsItself() {
        Text text = new Text(context, attrs(R.attr.textTitleText, "Заголовок"));
        // A Text whose subtitle is not set hides the subtitle view, and setting an empty title
        // hides the title view as well.
        assertEquals(View.GONE, text.findViewById(R.id.subtitleText).getVisibility());
        text.setTitleText("");
        assertEquals(View.GONE, text.findViewById(R.id.titleText).getVisibility());

        Row row = new Row(context, attrs(R.attr.rowCounter, "3"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.counter).getVisibility());
        // A counter of 3 is shown, and setting it to 0 hides it.
        row.setCounter(0);
        assertEquals(View.GONE, row.findViewById(R.id.counter).getVisibility());
        View[] clicked = {null};
        row.setOnClickListener(v -> clicked[0] = v);
        ((ViewGroup) row.findViewById(R.id.rowText).getParent()).performClick();
        assertEquals(row, clicked[0]);
    }

    @Test
    public void textLinksAndAlignsAsItsLayoutSets() {
        Text text = new Text(context, attrs(R.attr.textTitleText, "Пишите на info@talneren.ru",
                R.attr.textTitleTextAutoLink, "email", R.attr.textAlignment, "center"));
        TextView title = text.findViewById(R.id.titleText);
        // The email autoLink turns the address in the title into a mailto URL span.
        assertEquals("mailto:info@talneren.ru", title.getUrls()[0].getURL());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, title.getTextAlignment());
    }

    /** Text, InfoItem, TopAppBar, Tabs, Dates and ChipsBlock read their attributes by index. */
    @Test
    public void widgetsReadTheirAttributesByIndex() {
        Text text = new Text(context, attrs(R.attr.textTitleText, "Т", R.attr.textSubtitleText, "П",
                R.attr.textTitleTextColor, "#FF0000", R.attr.textVerticalPadding, "20dp"));
        assertEquals(Color.RED, ((TextView) text.findViewById(R.id.titleText)).getCurrentTextColor());
        assertEquals("П", ((TextView) text.findViewById(R.id.subtitleText)).getText().toString());
        // At mdpi, 20dp gives 20 px, and the one vertical padding attribute sets both the top and
        // the bottom padding views.
        assertEquals(20, height(text, R.id.topPaddingView));
        assertEquals(20, height(text, R.id.bottomPaddingView));

        InfoItem info = new InfoItem(context, attrs(R.attr.infoItemTitleText, "Этаж", R.attr.infoItemRightText, "5",
                R.attr.infoItemRightButton, "Изменить", R.attr.infoItemVerticalPadding, "6dp"));
        assertNotNull(find(info, "Этаж"));
        assertNotNull(find(info, "5"));
        assertNotNull(find(info, "Изменить"));
        assertEquals(6, height(info, R.id.topPaddingView));
        // The icon is set first and then sized BIG, which puts it into the bigIcon view and makes
        // that view visible.
        info.setIcon(R.drawable.ic_car2);
        info.setIconSize(InfoItem.IconSize.BIG);
        assertNotNull(((ImageView) info.findViewById(R.id.bigIcon)).getDrawable());
        assertEquals(View.VISIBLE, info.findViewById(R.id.bigIcon).getVisibility());

        TopAppBar bar = new TopAppBar(context, attrs(R.attr.topAppBarTitle, "Профиль",
                R.attr.topAppBarShowBackButton, "false", R.attr.topAppBarRightButtonText, "Готово"));
        assertEquals(View.GONE, bar.findViewById(R.id.backButton).getVisibility());
        assertNotNull(find(bar, "Профиль"));
        assertNotNull(find(bar, "Готово"));

        Tabs tabs = new Tabs(context, attrs(R.attr.tabsBehaviorScrollType, "scrollable"));
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabMode());
        // The strip's context is not an activity: the pager pages with the activity it is given.
        ViewPager2 pager = new ViewPager2(context);
        tabs.attachViewPager(pager, Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertNotNull(pager.getAdapter());

        Dates dates = new Dates(context, attrs(R.attr.datesShowMonths, "false", R.attr.datesTopPadding, "3dp"));
        // Without the month line the day strip is 52 dp, which is 52 px at mdpi; the top padding
        // of 3dp is 3 px.
        assertEquals(52, height(dates, R.id.recyclerView));
        assertEquals(3, height(dates, R.id.topPaddingView));

        ChipsBlock chips = new ChipsBlock(context, attrs(R.attr.chipsType, "secondary"));
        chips.setItems(new ArrayList<>(Arrays.asList("Все", "Новости")));
        RecyclerView list = chips.findViewById(R.id.recyclerView);
        // Raw ints are passed as measure specs; their mode bits are zero, so both are UNSPECIFIED.
        // The layout call that follows gives the list 1000 × 200 px, so the chip rows are created.
        list.measure(1000, 200);
        list.layout(0, 0, 1000, 200);
        // The secondary chip type is the one whose items carry the borderImage view.
        assertNotNull(list.getChildAt(0).findViewById(R.id.borderImage));
    }

    @Test
    public void designSystemColoursFollowTheTheme() {
        ContextThemeWrapper dark = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DarkThemeActivity);
        // The same enum gives a different colour in the light theme and in the dark theme.
        assertEquals(0xFF1C1C1E, ThemeColorKt.getDesignSystemColorByEnum(DesignSystemColorEnum.TEXT_PRIMARY, context));
        assertEquals(Color.WHITE, ThemeColorKt.getDesignSystemColorByEnum(DesignSystemColorEnum.TEXT_PRIMARY, dark));
        assertEquals(0xFFFF3B30, ThemeColorKt.getDesignSystemColorByString("static_accent_red_system_red", context));
        // An unknown name gives white itself, not the id of the white resource.
        assertEquals(Color.WHITE, ThemeColorKt.getDesignSystemColorByString("no_such_colour", context));
        // CallFormsKt has its own enum lookup, checked here against the dark theme.
        assertEquals(0xFF8E8E93, CallFormsKt.getDesignSystemColorByEnum(DesignSystemColorEnum.GRAY_GRAY_60, dark));
        assertEquals(0xFFAEAEB2, CallFormsKt.getColorFromAttr(context, R.attr.text_tertiary));
        assertEquals(0xFF1C1C1E, CallFormsKt.getThemeColor(dark, R.attr.surface).getDefaultColor());
    }

    @Test
    public void viewHelpersDisableATreeClearTextAndShare() {
        LinearLayout group = new LinearLayout(context);
        Button button = new Button(context);
        group.addView(button);
        // Disabling the group disables the group and its child, and dims the child to 0.2 alpha
        // while the group keeps 1. Enabling it again restores the child's enabled state and alpha
        // 1.
        ViewKt.isUserInteractionEnabled(group, false);
        assertFalse(group.isEnabled());
        assertFalse(button.isEnabled());
        assertEquals(0.2f, button.getAlpha(), 0f);
        assertEquals(1f, group.getAlpha(), 0f);
        ViewKt.isUserInteractionEnabled(group, true);
        assertTrue(button.isEnabled());
        assertEquals(1f, button.getAlpha(), 0f);

        ViewKt.clearText(button);
        assertEquals("", button.getText().toString());
        // addForegroundRipple gives the view a foreground drawable.
        ViewKt.addForegroundRipple(button);
        assertNotNull(button.getForeground());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // share starts a chooser that wraps an ACTION_SEND intent carrying the link as EXTRA_TEXT.
        CallFormsKt.share(activity, new Shared("https://talneren.ru/msk/offers/15", "Квартира", null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://talneren.ru/msk/offers/15", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A laid-out list of n plain rows, 100 x 40 px each. */
    private RecyclerView list(int n, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(layoutManager);
        // The adapter binds nothing: every row is a plain View of 100 × 40 px, so the offsets
        // depend only on the position and the decoration.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return n;
            }
        });
        // The decoration is the list's only one, at index 0, which is where offsets reads it.
        list.addItemDecoration(decoration);
        // An exact 2000 × 2000 px size lays out every row of these small lists. Child order then
        // matches adapter position, as offsets assumes.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 2000);
        return list;
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        // getItemOffsets is called directly with a fresh State on the child at that position, so
        // only the decoration's own rule is measured.
        list.getItemDecorationAt(0).getItemOffsets(rect, list.getChildAt(position), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void itemDecorationsSpaceItemsByTheirRules() {
        ItemDecorationColumn grid = new ItemDecorationColumn(3, 5);
        grid.setSpaceBetweenHorizontalDp(10);
        grid.setMarginBottomToParentDp(20);
        RecyclerView cells = list(5, new GridLayoutManager(context, 3), grid);
        for (int column = 0; column < 3; column++) {
            Rect cell = offsets(cells, column);
            // Every column gives up the same total width of 6, and the right offset of one column
            // plus the left offset of the next is the 10 set between columns.
            assertEquals("every column gives up the same width", 6, cell.left + cell.right);
            if (column > 0) assertEquals(10, offsets(cells, column - 1).right + cell.left);
        }
        assertEquals(0, offsets(cells, 0).bottom);
        // Position 3 starts the second and last row of the 5 cells: it gets 10 on top and the 20
        // bottom margin to the parent, while row 0 gets nothing at its bottom.
        assertEquals(new Rect(0, 10, 6, 20), offsets(cells, 3));

        MarginItemDecoration margins = new MarginItemDecoration();
        margins.setOrientation(MarginItemDecoration.MarginOrientation.HORIZONTAL);
        margins.setInitTopBottomMargins(false);
        RecyclerView row = list(3, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), margins);
        // Horizontally with no top and bottom margins, the first item gets 16 on the left. The
        // last item gets 8 on the left and 16 on the right, so items are 8 apart and the ends are
        // 16 from the edges.
        assertEquals(new Rect(16, 0, 0, 0), offsets(row, 0));
        assertEquals(new Rect(8, 0, 16, 0), offsets(row, 2));

        HashMap<Integer, String> titles = new HashMap<>();
        titles.put(1, "Сегодня");
        RecyclerView titled = list(3, new LinearLayoutManager(context), new TitleItemDecoration(context, titles));
        assertEquals(0, offsets(titled, 0).top);
        // Only the position with a title gets 40 px of space above it; position 0 has no title and
        // gets none.
        assertEquals(40, offsets(titled, 1).top);

        // 31 January and 1 February 2024, 12:00 UTC: the month changes between them.
        ArrayList<DateItem> days = new ArrayList<>(Arrays.asList(
                new DateItem(0, 1706702400L, false, false), new DateItem(1, 1706788800L, false, false)));
        RecyclerView strip = list(2, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                new DatesMonthsMarginDecoration(days, TimeZone.getTimeZone("UTC"), context, true, false));
        // Both days get 24 on top. The second day starts a new month and is the last item, so it
        // gets 16 on both sides.
        assertEquals(new Rect(16, 24, 0, 0), offsets(strip, 0));
        assertEquals(new Rect(16, 24, 16, 0), offsets(strip, 1));
    }

    @Test
    public void datesSpaceTheMonthsInTheTimeZoneItsLayoutSetsAndTakeANewListInPlace() {
        // The time zone comes from the layout attribute, so the month change in the strip is
        // decided at UTC+14, not UTC.
        Dates dates = new Dates(context, attrs(R.attr.datesTimezone, "Pacific/Kiritimati"));
        // 30 and 31 January 2024, 12:00 UTC: 31 January and 1 February at UTC+14.
        dates.setItems(new ArrayList<>(Arrays.asList(
                new DateItem(0, 1706616000L, false, false), new DateItem(1, 1706702400L, false, false))));
        RecyclerView strip = dates.findViewById(R.id.recyclerView);
        strip.measure(1000, 200);
        strip.layout(0, 0, 1000, 200);
        // At UTC+14 the second day is the first of a new month, so it gets 16 on the left.
        assertEquals(16, offsets(strip, 1).left);
        // Passing a new list of timestamps replaces the items in the same RecyclerView, whose
        // adapter now counts 1.
        dates.setItemsLong(new ArrayList<>(Collections.singletonList(1706616000L)));
        assertEquals(1, strip.getAdapter().getItemCount());
    }
}
