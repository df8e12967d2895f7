/*
 * Runs the real app under Robolectric against the stub server. launch builds the starting intent
 * from system properties, and start follows the chain of activities that hand off to each other.
 * settle pumps the main looper until a condition holds or time runs out, and printTexts and
 * saveScreenshot report what the last activity shows. The qualifiers give a 360 by 640 dp screen
 * at xhdpi, which is 720 by 1280 pixels. The static helpers are public, and Calls uses settle to
 * wait for listener calls.
 */
package ru.talneren.superdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;
import ru.talneren.superdom.stub.StubServer;

/**
 * The program's start: starts the stub server, then the launcher activity the way the system would,
 * following each activity it starts; lets it settle, prints the visible texts and saves
 * target/screenshots/app.png. Run it by name (Surefire does not pick it up by itself):
 *   mvn -q test -Dtest=AppLauncher
 * Any screen or push intent: -Dactivity=<class name>, -Dextras="key=value;key=value" (true/false
 * become booleans), -Ddata=<uri> for a deep link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        startServer();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent also serves to look up this package's launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String name = System.getProperty("activity", "");
        // With no name given, the first resolved match is taken; get(0) throws if the package has
        // no launcher activity.
        if (name.isEmpty()) {
            List<ResolveInfo> found = context.getPackageManager()
                    .queryIntentActivities(intent.setPackage(context.getPackageName()), 0);
            name = found.get(0).activityInfo.name;
        } else {
            // A named activity gets a bare intent, without the MAIN action or the LAUNCHER
            // category.
            intent = new Intent();
        }
        // Entries split on ';' and at the first '='; "id=5;push=true" puts the string "5" and the
        // boolean true. Entries with no '=' or with an empty key are skipped, and numbers stay
        // String extras.
        for (String extra : System.getProperty("extras", "").split(";")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String value = extra.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(extra.substring(0, eq), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(extra.substring(0, eq), value);
                }
            }
        }
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) {
            // A deep link sets the action to VIEW, replacing MAIN on the launcher intent.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        // setClassName fixes the component, so the intent goes straight to that class and is not
        // resolved.
        Activity activity = start(intent.setClassName(context, name));
        // A condition that is never true makes this a fixed 3-second pump, letting pending loads
        // and layouts finish.
        settle(() -> false, 3000);
        printTexts(activity.getWindow().getDecorView());
        saveScreenshot(activity.getWindow().getDecorView(), "app.png");
    }

    /** Starts the stub server on the port of the app's api_base_url setting, with fresh state. */
    public static void startServer() throws IOException {
        StubServer.start(API.getBaseUrl());
        StubServer.reset();
    }

    /** Starts the activity, then each activity that the one in front starts while finishing. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException, InterruptedException {
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // when it comes back; the component's class must be an Activity subclass.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        System.out.println("started " + activity.getClass().getName());
        // Runs the tasks posted during startup before the handoff check.
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher may wait for its bootstrap request before it routes.
        Activity started = activity;
        // Only WelcomeActivity is waited on, for up to 5 s, until it finishes; any other activity
        // passes at once. started is a fixed copy because the lambda cannot capture the reassigned
        // activity.
        settle(() -> !(started instanceof WelcomeActivity) || started.isFinishing(), 5000);
        // Takes the oldest intent that this activity passed to startActivity, removing it from the
        // shadow's queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows only an activity that is finishing, that is, one that handed off; a screen that
        // opens another while staying alive is returned as it is, and an intent with no component
        // ends the chain.
        while (next != null && next.getComponent() != null && activity.isFinishing()) {
            activity = start(next);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it) or time is up. */
    public static boolean settle(BooleanSupplier condition, long millis) throws InterruptedException {
        // A wall-clock deadline, because the main looper only runs when idled here while
        // background threads deliver results in real time.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The short sleep gives background threads time to post their results before the next
            // idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // One last idle and check after the deadline, so a result posted during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    static void printTexts(View view) {
        // INVISIBLE and GONE subtrees are skipped; overlap is not checked, so text under a
        // covering view is still printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too, under their class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    public static File saveScreenshot(View view, String name) throws IOException {
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The path is relative to the working directory; mkdirs does nothing when the folder
        // already exists.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        return file;
    }
}
