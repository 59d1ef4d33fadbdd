/*
 * Adds 250 USD, opens the main screen, and checks the total, the per-currency line and that the
 * price strip is visible. It also checks that the messages, support and settings buttons each have
 * their own icon and description, and that the unread badge overlaps the messages button.
 */
package com.zallevex.balance;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends SignedInTestBase {
    @Test
    public void dashboardShowsTheAddedMoney() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("$250.00"));
        assertTrue(texts.toString(), texts.contains("250.00 USD"));
        assertTrue("the price strip shows", main.findViewById(R.id.crypto_trade_rate).getGlobalVisibleRect(new Rect()));
        // messages, support and settings: told-apart pictures with words, and the unread count on the messages button
        ImageButton[] buttons = {main.findViewById(R.id.buttonMessages), main.findViewById(R.id.buttonSupport), main.findViewById(R.id.buttonSettings)};
        Set<Object> looks = new HashSet<>();
        for (ImageButton button : buttons) {
            assertIcon(button);
            // HashSet.add returns false for a value already held, so a drawable state or
            // description shared by two of the buttons fails. Comparing constant states treats two
            // drawables from one resource as the same picture.
            assertTrue(looks.add(button.getDrawable().getConstantState()) && looks.add(button.getContentDescription()));
        }
        // The badge is looked up in the messages button's parent, so it must stay that button's
        // sibling.
        View badge = ((View) buttons[0].getParent()).findViewById(R.id.text_badge);
        assertTrue("the badge lies over its button", Rect.intersects(shownRect(buttons[0]), shownRect(badge)));
    }
}
