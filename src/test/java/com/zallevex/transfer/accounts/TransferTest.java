package com.zallevex.transfer.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.databinding.AccountDetailsBinding;
import com.zallevex.databinding.ExchangeBinding;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TransferTest extends SignedInTestBase {
    @Test
    public void sendTheBalanceToAnotherAccount() throws Exception {
        addMoney("250", "USD");
        String other = otherAccount();
        String otherNumber = post(other, "{\"action\":\"info\",\"lang\":\"en\",\"req\":{}}").path("result").path("accountNumber").asText();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.page_transfer);
        settle();
        PaymentSystemFragment systems = find(main.getSupportFragmentManager(), PaymentSystemFragment.class);
        AccountDetailsBinding list = DataBindingUtil.getBinding(systems.requireView());
        list.historyList.getChildAt(0).performClick();
        list.actionButton.performClick();
        settle();
        TransferAccountsFragment form = find(main.getSupportFragmentManager(), TransferAccountsFragment.class);
        ExchangeBinding binding = DataBindingUtil.getBinding(form.requireView());
        ((EditText) form.requireView().findViewById(R.id.edit_account_value)).setText(otherNumber);
        EditText amount = binding.feeTextField.getEditText();
        amount.requestFocus();
        amount.setText("250");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        binding.nextButton.performClick();
        settle();
        find(main.getSupportFragmentManager(), TransferConfirmFragment.class).binding.button.performClick();
        settle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Transfer completed"));
        assertEquals("0.0", balance("USD"));
        assertEquals("250.0", balance(other, "USD"));
    }
}
