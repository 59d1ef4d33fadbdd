/*
 * Checks the history tab and the screens its rows lead to: the deposit row, the transaction
 * details, claiming a code-protected incoming transfer, repeating a transfer or a deposit, and
 * filtering by type and date. Each test seeds the server first, through addMoney, post, or a
 * second account made by serverSignUp, and only then opens the tab, so the list loads those
 * transactions. openLatest taps the first row and returns the details fragment, whose action
 * button leads on to the claim, repeat or add-money flow. A second account is held as a
 * one-element session array and passed to post and balance.
 */
package com.zallevex.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.addmoney.AddMoneyFragment2;
import com.zallevex.databinding.AbstractBalanceBinding;
import com.zallevex.databinding.CalendarFormBinding;
import com.zallevex.databinding.ExchangeBinding;
import com.zallevex.history.filter.HistoryFilterFragment;
import com.zallevex.info.InfoActivity;
import com.zallevex.transfer.accounts.TransferAccountsFragment;
import com.zallevex.transfer.accounts.TransferConfirmFragment;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends SignedInTestBase {
    @Test
    public void historyTabListsTheDeposit() throws Exception {
        addMoney("250", "USD");
        MainActivity main = openTab(R.id.page_history);
        List<String> texts = texts(main.getWindow().getDecorView());
        // Every row shows a line starting with "ID: ", so at least one such line means the list
        // has rows.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("ID: ")));
        assertTrue(texts.toString(), texts.contains("$250.00"));
    }

    @Test
    public void historyRowOpensTheTransactionDetails() throws Exception {
        addMoney("250", "USD");
        MainActivity main = openTab(R.id.page_history);
        View details = openLatest(main).requireView();
        List<String> texts = texts(details);
        assertTrue(texts.toString(), texts.contains("$250.00"));
        assertTrue(texts.toString(), texts.contains("Bank card"));
        assertTrue(texts.toString(), texts.contains("Completed"));
        ArrayList<View> debited = new ArrayList<>();
        details.findViewsWithText(debited, "Debited", View.FIND_VIEWS_WITH_TEXT);
        Rect label = new Rect();
        Rect amount = new Rect();
        // The Debited label and the money view in the same parent must not overlap on screen.
        debited.get(0).getGlobalVisibleRect(label);
        ((View) debited.get(0).getParent()).findViewById(R.id.money).getGlobalVisibleRect(amount);
        assertFalse("the amount lies over its label", Rect.intersects(label, amount));
    }

    @Test
    public void claimAProtectedTransferWithItsCode() throws Exception {
        // serverSignUp fills this slot with the second account's session, which later calls use to
        // act as that account.
        String[] other = new String[1];
        serverSignUp(other);
        addMoney(other, "100", "USD");
        // The second account sends 100 USD to this account with protection on, so it reaches this
        // balance only after the code is given.
        post(other, "payout", "{\"ps\":\"1136053\",\"curr_pay\":\"USD\",\"curr_receive\":\"USD\","
                + "\"sum_pay\":\"100\",\"param_ACCOUNT_NUMBER\":\"" + accountNumber + "\",\"protect\":\"Y\",\"protect_code\":\"s3cret\",\"protect_day\":\"3\"}");
        MainActivity main = openTab(R.id.page_history);
        // On a protected incoming transfer, the action button opens a dialog that asks for the
        // code.
        tap(openLatest(main).requireView().findViewById(R.id.button_action));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The code field is reached by position: the first child of the first child of the
        // dialog's custom view.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) ((ViewGroup) custom.getChildAt(0)).getChildAt(0)).setText("s3cret");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // A successful claim starts InfoActivity, and only then does the balance show the 100.
        assertEquals(InfoActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertEquals("100.0", balance("USD"));
    }

    @Test
    public void repeatAPastTransfer() throws Exception {
        addMoney("250", "USD");
        // The earlier transfer of 40 is the latest row, so repeating it sends another 40: 40 + 40
        // = 80 on the other account.
        String[] other = sendToAnotherAccount("40");
        MainActivity main = openTab(R.id.page_history);
        tap(openLatest(main).requireView().findViewById(R.id.button_action));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the form asks the fee once typing pauses
        settle();
        // The repeat opens the transfer form already filled; its next button leads to the confirm
        // screen, whose button sends the transfer.
        tap(((ExchangeBinding) DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), TransferAccountsFragment.class)
                .requireView())).nextButton);
        settle();
        tap(((AbstractBalanceBinding) DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), TransferConfirmFragment.class)
                .requireView())).button);
        settle();
        assertEquals("80.0", balance(other, "USD"));
    }

    @Test
    public void repeatADepositOpensAddMoneyWithItsAmount() throws Exception {
        addMoney("250", "USD");
        MainActivity main = openTab(R.id.page_history);
        tap(openLatest(main).requireView().findViewById(R.id.button_action));
        settle();
        // The add-money form opens with the deposit's amount already filled in.
        assertTrue(texts(find(main.getSupportFragmentManager(), AddMoneyFragment2.class).requireView()).contains("$250.00"));
    }

    @Test
    public void filterTheHistoryByTypeAndDates() throws Exception {
        addMoney("250", "USD");
        sendToAnotherAccount("40");
        MainActivity main = openTab(R.id.page_history);
        tap(optionalButton(find(main.getSupportFragmentManager(), TransactionHistoryFragment.class).requireView().findViewById(R.id.toolbar)));
        settle();
        CalendarFormBinding filter = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), HistoryFilterFragment.class).requireView());
        // Both transactions were made today, so a range of today to today keeps both, and only the
        // type choice can leave the deposit out.
        String today = DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
        filter.startField.setText(today);
        filter.endField.setText(today);
        // Tapping rightContainer chooses a type, and the expected result shows the $40 transfer
        // without the $250 deposit.
        tap(filter.rightContainer);
        tap(filter.submitButton);
        settle();
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("$40.00") && !texts.contains("$250.00"));
    }

    /** Sends the amount in USD to a new account, as the transfer job does; returns that account's session. */
    private String[] sendToAnotherAccount(String amount) throws Exception {
        String[] other = new String[1];
        serverSignUp(other);
        // The new account's number comes from its own info call and is used as the payout's
        // target.
        String number = post(other, "info", "{}").path("accountNumber").asText();
        post("payout", "{\"ps\":\"1136053\",\"curr_pay\":\"USD\",\"curr_receive\":\"USD\","
                + "\"sum_pay\":\"" + amount + "\",\"param_ACCOUNT_NUMBER\":\"" + number + "\"}");
        return other;
    }

    /** Opens the details of the history tab's first row. */
    private TransactionDetailsFragment openLatest(MainActivity main) throws Exception {
        // The fragment's view is itself the list, and the tests rely on its first row being the
        // transaction they made last.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView)
                find(main.getSupportFragmentManager(), HistoryTransactionsFragment.class).requireView();
        tap(rows.getChildAt(0));
        settle();
        return find(main.getSupportFragmentManager(), TransactionDetailsFragment.class);
    }
}
