/*
 * Robolectric test of the start path. It resolves the launcher activity from the package manager,
 * runs it, and waits for the activity it starts. It checks that this is AuthActivity, then runs
 * that screen and reports what it shows. AppTestBase supplies the server and the helpers.
 */
package com.zallevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.zallevex.login.AuthActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone does: the stand-in server on a free local port, the app's base URL pointed at it, then
 * the manifest's launcher activity with the launcher intent. Writes the first screen to target/start-screen.png and
 * prints the texts it shows (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {
    @Test
    public void launcherRoutesNewUserToTheWelcomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the merged manifest, so the test follows whatever
        // activity is declared as launcher rather than a fixed class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as a real launch does.
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        Intent next = awaitStarted(splash);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        // Gives the auth screen's server calls time to be answered before the screen is drawn.
        settle();

        View screen = auth.getWindow().getDecorView();
        draw(screen, "target/start-screen.png");
        List<String> texts = texts(screen);
        System.out.println("Screen: " + auth.getClass().getSimpleName() + " -> target/start-screen.png");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
