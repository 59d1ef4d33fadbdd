/*
 * Base class for Robolectric tests that drive the app as a user does. One ZallevexServer runs for
 * each test class, and its address goes into the zallevex.baseUrl system property before the app
 * is created. The helpers fall into three groups. Waiting helpers pump the main looper while other
 * threads finish. Screen helpers find, tap and check controls by what is actually drawn. Direct
 * helpers talk to the server over HTTP or hand a push to the messaging service.
 */
package com.zallevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.zallevex.api2.DataRepository;
import com.zallevex.notifications.MobileServicesNotificationService;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zallevex.server.ZallevexServer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app against the stand-in server: the server starts before Robolectric creates the application, which then
 * builds its API on the server's address (the zallevex.baseUrl setting). Screens lay out with real fonts (native
 * graphics) on a phone's screen (robolectric.properties), so a tap finds controls where a user finds them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /**
     * Shared by every test in the class; the HTTP helpers talk to it directly.
     */
    protected static ZallevexServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ZallevexServer();
        server.setLogging(true);
        // Port 0 asks for any free port; the base URL read next carries the port actually used.
        server.start(0);
        // Only applications created after this line see the property.
        System.setProperty("zallevex.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper while the app's calls to the server are answered, until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds with a 50 ms sleep each, so a condition that never holds fails after
        // about ten seconds plus the looper work.
        for (int i = 0; i < 200; i++) {
            // Idling runs every task due on the main looper, including callbacks that background
            // work has posted, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives other threads time to finish and post their results to the looper.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next activity that the given one starts, once it starts one. */
    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda store the intent, since a lambda can capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        await(activity.getClass().getSimpleName() + " to start an activity",
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next activity of the given class that the app starts, once it starts one. */
    protected static Intent awaitStarted(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(activity.getSimpleName() + " to start", () -> {
            // Intents for other classes are taken from the queue and dropped while searching, so a
            // later call will not see them.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent without a component, an implicit one, is skipped.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lets the main looper and the server's answers settle. */
    protected static void settle() throws InterruptedException {
        // A fixed 20 rounds of idling and a 50 ms sleep, about one second, with no condition to
        // stop early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Taps a control as a user does: it must show where a user finds it ({@link #shownRect}) and its words, if any,
     * must stand out from what lies behind them; the touch goes to the window at its centre, so whatever lies over it
     * takes the tap instead.
     */
    protected static void tap(View view) {
        // shownRect scrolls the view into place first and fails if the view is hidden, has no size
        // or lies outside the window.
        Rect shown = shownRect(view);
        // Only text views that hold text are checked for contrast; images and empty controls skip
        // the check.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            assertReadable((TextView) view, shown);
        }
        View window = view.getRootView();
        // Both events share one timestamp, so the pair reads as a quick tap, not a long press.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The coordinates are the centre of the visible rectangle in window pixels; the last
            // argument is the meta state.
            MotionEvent touch = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
        // Idling runs the click handler, and anything it posts, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Where a control shows in its window, scrolled into view if its container scrolls; fails when it is hidden, has no
     * size or lies outside the window.
     */
    protected static Rect shownRect(View view) {
        // Requesting the whole view's rectangle with immediate true makes scrolling parents jump
        // there without animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Idling lets the scroll and the relayout apply before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        String name = name(view);
        if (!view.isShown()) throw new AssertionError(name + " is hidden");
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError(name + " has no size");
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        // Example: in a window 1080 pixels wide, a view at x 1000 with width 200 ends at 1200 and
        // fails; getGlobalVisibleRect also fails when no part of the view is visible.
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth() || at[1] + view.getHeight() > window.getHeight()
                || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError(name + " lies outside the window");
        }
        return shown;
    }

    /** Fails unless something other than the text colour is drawn where the text view shows: else its words can't be read. */
    private static void assertReadable(TextView view, Rect shown) {
        // Only the view's own rectangle is drawn, but the whole window is drawn into it, so the
        // pixels include whatever lies behind or over the text.
        Bitmap bitmap = drawn(view, shown, shown.height());
        int text = view.getCurrentTextColor();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Sums the absolute channel differences from the text colour, ignoring alpha; e.g.
                // black text over a pixel of (20, 20, 20) gives 60, which exceeds 48 and passes.
                if (Math.abs(Color.red(pixel) - Color.red(text)) + Math.abs(Color.green(pixel) - Color.green(text))
                        + Math.abs(Color.blue(pixel) - Color.blue(text)) > 48) {
                    // One pixel that differs enough is enough to pass.
                    return;
                }
            }
        }
        throw new AssertionError(name(view) + "'s words have the colour of what lies behind them");
    }

    /** Fails if the field shows what is typed in it, as a password field doesn't. */
    protected static void assertHidden(EditText field) {
        TransformationMethod shown = field.getTransformationMethod();
        // A null transformation, or one that returns the typed text unchanged, means the
        // characters show as typed; a password transformation replaces them.
        if (shown == null || shown.getTransformation(field.getText(), field).toString().equals(field.getText().toString())) {
            throw new AssertionError(name(field) + " shows what is typed");
        }
    }

    /**
     * Gives the field focus and fails unless its label stands out from the field's box: in the band above the typed
     * text, where the label lies, something must have a contrast of 2 or more with the band's commonest colour (the box's).
     */
    protected static void assertLabelReads(TextInputLayout field) {
        field.getEditText().requestFocus();
        // Advancing the clock 500 ms lets the floating label's focus animation finish before
        // drawing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Rect shown = shownRect(field);
        // band is the height from the layout's top to where the edit text's content starts; e.g.
        // an edit text at top 40 with total top padding 30 gives 70 rows.
        int band = field.getEditText().getTop() + field.getEditText().getTotalPaddingTop();
        Bitmap bitmap = drawn(field, shown, band);
        // The bitmap has exactly band rows, so every one of its pixels is read.
        int[] pixels = new int[bitmap.getWidth() * band];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), band);
        Map<Integer, Integer> counts = new HashMap<>();
        // Starting with the first pixel cannot fail: the loop's first merge counts that pixel, so
        // counts.get(box) is never null.
        int box = pixels[0];
        for (int pixel : pixels) {
            // A colour replaces box only when its count passes the current leader's, so a tie
            // keeps the colour that got there first.
            if (counts.merge(pixel, 1, Integer::sum) > counts.get(box)) box = pixel;
        }
        for (int pixel : pixels) {
            // Alpha is forced to full because calculateContrast rejects a translucent background;
            // e.g. pure black against pure white gives 21, well above 2.
            if (ColorUtils.calculateContrast(pixel | 0xFF000000, box | 0xFF000000) >= 2) return;
        }
        throw new AssertionError(name(field) + "'s label has the colour of its box");
    }

    /** What the window that shows the view draws in the top rows (as many as given) of the shown rectangle. */
    private static Bitmap drawn(View view, Rect shown, int rows) {
        Bitmap bitmap = Bitmap.createBitmap(shown.width(), rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Translating by the rectangle's origin puts that area of the window at the bitmap's
        // top-left corner; anything beyond the bitmap is clipped.
        canvas.translate(-shown.left, -shown.top);
        // The whole root view is drawn, so overlays and the backgrounds of other views count too.
        view.getRootView().draw(canvas);
        return bitmap;
    }

    private static String name(View view) {
        // Prefers the resource entry name of the view's id, the part after the slash in @+id/...,
        // and falls back to the simple class name for a view without an id.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** Draws the window that shows the given view to a PNG file. */
    protected static void draw(View view, String file) throws IOException {
        View screen = view.getRootView();
        // The bitmap takes the root view's laid-out size, so the window must already have been
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts that the visible views under the given one show. */
    protected static List<String> texts(View view) {
        // Texts are gathered in depth-first order of the view tree.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The activity's action bar names the screen, and its up arrow takes the user back. */
    protected static void backUp(Activity activity, String title) {
        // Looks up AppCompat's action bar container; an activity without one fails here.
        ViewGroup bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        if (bar == null || !texts(bar).contains(title)) throw new AssertionError(activity.getLocalClassName() + " shows no title " + title);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Taps every ImageButton that is a direct child of the bar; the up arrow is expected
            // to be one of them.
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) tap(bar.getChildAt(i));
        }
        // After the tap the activity must be finishing; an up action that leaves it running fails.
        if (!activity.isFinishing()) throw new AssertionError(activity.getLocalClassName() + " has no way back");
    }

    /** Fails unless the image control shows a picture and has words for it (its content description). */
    protected static void assertIcon(ImageView view) {
        // A null drawable fails, and so does a null content description.
        if (view.getDrawable() == null || view.getContentDescription() == null) throw new AssertionError(name(view) + " has no picture or no words");
    }

    /** The toolbar's optional (action) icon: its clickable image other than the back arrow. */
    protected static View optionalButton(View view) {
        // The first match in depth-first order wins; R.id.toolbar_arrow is the back arrow and is
        // excluded.
        if (view instanceof ImageView && view.hasOnClickListeners() && view.getId() != R.id.toolbar_arrow) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = optionalButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment the activity shows in its container. */
    protected static Fragment shown(FragmentActivity activity) {
        // Gives null when nothing is attached to R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Types the digits on the number pad under the given view. */
    protected static void typePin(View screen, String pin) {
        ViewGroup pad = screen.findViewById(R.id.num_pad_view);
        // Each digit is matched against the labels of the pad's direct Button children, and every
        // matching key is tapped.
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i);
                if (key instanceof Button && ((Button) key).getText().toString().equals(String.valueOf(c))) {
                    tap(key);
                }
            }
        }
    }

    /** Delivers a data push (keys and values in turn) the way Firebase hands it to the app's messaging service. */
    protected static void deliverPush(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments pair up as key then value; e.g. ("a", "1") puts one string. An odd count
        // throws ArrayIndexOutOfBoundsException when the last key is read.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service is built and created for every push, and onMessageReceived runs at once on
        // the calling thread.
        Robolectric.buildService(MobileServicesNotificationService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    /**
     * Posts one action over HTTP as the app does, in the session whose cookie header session[0] holds (none if null),
     * which then holds the session the server sets; returns the answer's result.
     */
    protected static JsonNode post(String[] session, String action, String req) throws IOException {
        // Every action goes to the base URL itself; the action name travels in the JSON body.
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl()).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (session[0] != null) {
            http.setRequestProperty("Cookie", session[0]);
        }
        // req is inserted as is, so it must already be a JSON value, e.g. {} or {"k":"v"}; action
        // is placed inside quotes unchanged.
        http.getOutputStream().write(("{\"action\":\"" + action + "\",\"lang\":\"en\",\"req\":" + req + "}")
                .getBytes(StandardCharsets.UTF_8));
        // path gives a missing node instead of null when there is no result key, so callers can
        // keep chaining path calls.
        JsonNode result = new ObjectMapper().readTree(http.getInputStream()).path("result");
        String cookie = http.getHeaderField("Set-Cookie");
        // Only a PHPSESSID cookie replaces the session; e.g. "PHPSESSID=abc; path=/" keeps
        // "PHPSESSID=abc", the form that a Cookie header takes.
        if (cookie != null && cookie.startsWith("PHPSESSID=")) {
            session[0] = cookie.split(";")[0];
        }
        return result;
    }

    /** Posts one action in the app's session. */
    protected static JsonNode post(String action, String req) throws IOException {
        // The app's cookie is read on each call into a new array, so a session the server sets
        // here never reaches the app.
        return post(appSession(), action, req);
    }

    /** The app's session, as {@link #post} takes it. */
    protected static String[] appSession() {
        // The array holds DataRepository's cookie header; when that is null, post sends no Cookie.
        return new String[] {DataRepository.from(RuntimeEnvironment.getApplication()).getCookieHeader()};
    }

    /**
     * Opens an account over HTTP through the server's own registration (a captcha answer stands in for the human
     * check), as another device would; returns its login, password, secret word and master key; session[0] takes its
     * session.
     */
    protected static String[] serverSignUp(String[] session) throws IOException {
        // The address includes System.nanoTime(), so each call registers a different e-mail.
        post(session, "registration", "{\"email\":\"u" + System.nanoTime() + "@example.com\",\"g-recaptcha-response\":\"t\"}");
        // A second registration call in the same session finishes the sign-up and returns the new
        // account's data.
        JsonNode data = post(session, "registration", "{\"without_confirmation\":\"Y\"}").path("data");
        return new String[] {data.path("login").asText(), data.path("password").asText(), data.path("secret_word").asText(), data.path("masterkey").asText()};
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view ends the walk for its whole subtree; views that are merely
        // scrolled away are still collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
