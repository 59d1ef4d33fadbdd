/*
 * Saves a payout receiver as a template and deletes it from Settings. After 100 USD is added, a
 * payout of 50 through the server's payout call leaves a template. The seventh details row of
 * SettingsFragment opens TemplatesFragment, whose group list must hold one group titled Bank card.
 * Expanding the group shows the template, labelled with the card number and carrying a close
 * button; confirming the delete must hide the list and leave the server's template list empty.
 * list looks the RecyclerView up again on each call, since the fragment may not have a view yet.
 */
package com.zallevex.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.SignedInTestBase;
import com.zallevex.databinding.ImageButtonTextBinding;
import com.zallevex.databinding.LayoutDetailsBinding;
import com.zallevex.databinding.RecyclerListBinding;
import com.zallevex.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 44: a payout saves its receiver as a template; Settings lists it by payment system and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesFragmentTest extends SignedInTestBase {
    @Test
    public void deletesASavedTemplate() throws Exception {
        addMoney("100", "USD");
        // The payout goes straight to the server, so the template exists before Settings is
        // opened; its card number is later expected back as the template label.
        post("payout", "{\"ps\":\"57378077\",\"curr_pay\":\"USD\",\"curr_receive\":\"USD\","
                + "\"sum_pay\":\"50\",\"param_CARD_NUMBER\":\"4000000000000002\"}");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        LayoutDetailsBinding rows = DataBindingUtil.getBinding(find(settings.getSupportFragmentManager(), SettingsFragment.class).requireView());
        tap(rows.rowSeven);
        // The wait requires exactly one group row, so an extra or a missing group keeps it
        // polling.
        await("the templates", () -> find(settings.getSupportFragmentManager(), TemplatesFragment.class) != null
                && list(settings) != null && list(settings).getChildCount() == 1);
        RecyclerListBinding group = DataBindingUtil.getBinding(list(settings).getChildAt(0));
        assertEquals("Bank card", group.emptyText.getText().toString());
        // Tapping containerLayout expands the group, so its items list fills in.
        tap(group.containerLayout);
        settle();
        // The group binding is fetched again after the tap, because the expanded row is read from
        // the current RecyclerView child.
        ImageButtonTextBinding template = DataBindingUtil.getBinding(
                ((RecyclerListBinding) DataBindingUtil.getBinding(list(settings).getChildAt(0))).itemsList.getChildAt(0));
        assertEquals("4000000000000002", template.label.getText().toString());
        assertIcon(template.closeButton);
        tap(template.closeButton);
        // Deleting asks for confirmation; the positive button of the latest dialog confirms it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // With no template left, the screen hides the group list entirely rather than showing it
        // empty.
        await("the empty list", () -> list(settings).getVisibility() == View.GONE);
        // The server must also report no templates, not just the screen.
        assertTrue(post("getTemplatesPS", "{}").path("list").isEmpty());
    }

    private static RecyclerView list(SettingsActivity settings) {
        View view = find(settings.getSupportFragmentManager(), TemplatesFragment.class).getView();
        // Null before the fragment has a view, which the callers' wait treats as not ready yet.
        return view == null ? null : view.findViewById(com.zallevex.R.id.recycler_templates_groups);
    }
}
