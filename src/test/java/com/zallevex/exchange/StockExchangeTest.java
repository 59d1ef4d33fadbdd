/*
 * Robolectric tests of the exchange tab, run against a server that lives through the whole class.
 * Helpers fund the account, place orders by posting to the server, open the order form, and run
 * frames so that MotionLayout's animation finishes. The tests check the pair dialog, including
 * across activity recreation, along with the price chart, the order book, order fees and balance
 * holds, cancelling an active order, and the trade history. The activity opened last is kept in a
 * field for the lookups that follow.
 */
package com.zallevex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.databinding.AppBarToolbarRecyclerBinding;
import com.zallevex.databinding.ChartBinding;
import com.zallevex.databinding.StockExchangeMainBinding;
import com.zallevex.databinding.StockExchangeUserOrdersBinding;
import com.zallevex.databinding.TabbedListBaseBinding;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StockExchangeTest extends SignedInTestBase {
    /**
     * Set by openExchange, or by the recreation test, before any lookup in the main window.
     */
    private MainActivity main;

    private ExchangeFragment openExchange() throws Exception {
        main = openTab(R.id.stock_exchange);
        return find(main.getSupportFragmentManager(), ExchangeFragment.class);
    }

    /**
     * A second of screen frames: the screen moves between market and order form by an animation drawn frame by frame,
     * which MotionLayout times by the real clock (the sleep), not the looper's.
     */
    private void frames() throws InterruptedException {
        // Drawing the decor view into an offscreen bitmap is what makes the views run their
        // per-frame work.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Fifty frames of 20 ms make up the second, and each frame advances the looper and the
        // real clock by the same step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            main.getWindow().getDecorView().draw(canvas);
        }
        settle();
    }

    private void trade(String action, String coin, String amount, String price) throws Exception {
        // USD is always the quote currency, and the amount and price are sent as strings.
        post(action, "{\"amount\":\"" + amount
                + "\",\"curr_out\":\"" + coin + "\",\"price\":\"" + price + "\",\"curr_in\":\"USD\"}");
    }

    /**
     * The coin for 300 USD, then a buy of 0.1 coin that the user's own sell of 0.05 half fills. The server lives
     * through the class, so each test trades its own pair: another test's leftover order would take the fill.
     */
    private void selfTrade(String coin, String price) throws Exception {
        addMoney("1000", "USD");
        // Spending 300 USD buys the coin at the server's rate, so there is coin to sell; the 1000
        // USD funded leave room for the 0.1 buy.
        post("exchange", "{\"curr_pay\":\"USD\",\"curr_receive\":\"" + coin + "\",\"sum_pay\":\"300\"}");
        trade("tradeBuy", coin, "0.1", price);
        // The 0.05 sell meets the 0.1 buy at the same price, which leaves 0.05 of the buy in the
        // book.
        trade("tradeSell", coin, "0.05", price);
    }

    /** Picks ETH, then USD, on the open pair dialog. */
    private static void pickEthUsd(ExchangeFragment exchange) throws InterruptedException {
        // The dialog is looked up in the exchange fragment's child manager because it hands the
        // picked pair to its parent fragment.
        RecyclerView currencies = ((AppBarToolbarRecyclerBinding) DataBindingUtil.getBinding(
                find(exchange.getChildFragmentManager(), ActiveOrdersDialog.class).requireView())).recyclerView;
        tap(currencies.getChildAt(3)); // ETH
        settle();
        // The second tap completes the pair, so the dialog dismisses itself and the exchange
        // switches to ETH / USD.
        tap(currencies.getChildAt(0)); // USD
        settle();
    }

    @Test
    public void exchangeShowsPairPricesChartAndOrderBook() throws Exception {
        selfTrade("ETH", "2900");
        ExchangeFragment exchange = openExchange();
        StockExchangeMainBinding binding = DataBindingUtil.getBinding(exchange.requireView());
        // Before any pick is made, the screen opens on BTC / USD.
        assertEquals("BTC / USD", binding.toolbar.getTitle().getText().toString());

        tap(binding.toolbar.getClickableContainer());
        settle();
        pickEthUsd(exchange);
        List<String> texts = texts(binding.getRoot());
        assertEquals("ETH / USD", binding.toolbar.getTitle().getText().toString());
        // The self-trade's fill sets the last price to 2900, shown as $2,900.00.
        assertTrue(texts.toString(), texts.contains("$2,900.00"));
        ChartBinding chart = DataBindingUtil.getBinding(find(exchange.getChildFragmentManager(), StockExchangeGraphFragment.class).requireView());
        // A single fill at a single price gives exactly one candle.
        assertEquals(1, chart.chart.getCandleData().getEntryCount());
        int buyTop = shownRect(binding.buyButton).top; // the prices and balances show above Buy and Sell
        for (View shown : new View[] {binding.getRoot().findViewById(R.id.bid_value), binding.getRoot().findViewById(R.id.last_price_value),
                binding.getRoot().findViewById(R.id.ask_value), binding.leftExchangeCurrencyBalance.balanceValue, binding.rightExchangeCurrencyBalance.balanceValue}) {
            assertTrue(shownRect(shown).bottom <= buyTop);
        }

        tap(binding.buyButton);
        // The move to the order form is animated, so frames must run before the form's list is
        // read.
        frames();
        texts = texts(binding.stockExchangeOrderContainer.recyclerView);
        // The book lists the unfilled half of the buy: 0.1 − 0.05 = 0.05 at a price of 2900.
        assertTrue(texts.toString(), texts.contains("$ 2,900.00") && texts.contains("Ξ 0.05"));
    }

    @Test
    public void pairDialogComesBackWithTheRecreatedScreen() throws Exception {
        // The activity is built here rather than through openTab so that the controller can
        // recreate it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        tap(controller.get().findViewById(R.id.bottom_nav).findViewById(R.id.stock_exchange));
        settle();
        tap(((StockExchangeMainBinding) DataBindingUtil.getBinding(find(controller.get().getSupportFragmentManager(),
                ExchangeFragment.class).requireView())).toolbar.getClickableContainer());
        settle();
        // Recreating while the dialog is open checks that the dialog comes back from its saved
        // arguments. The old fragments are gone, so the exchange fragment is looked up again from
        // the new activity.
        main = controller.recreate().get();
        settle();
        ExchangeFragment exchange = find(main.getSupportFragmentManager(), ExchangeFragment.class);
        pickEthUsd(exchange);
        assertEquals("ETH / USD", ((StockExchangeMainBinding) DataBindingUtil.getBinding(exchange.requireView()))
                .toolbar.getTitle().getText().toString());
    }

    /** Opens the order form of the default pair (BTC/USD) and types a price and an amount; the fee fills the total. */
    private StockExchangeMainBinding orderForm(String price, String amount) throws Exception {
        StockExchangeMainBinding binding = DataBindingUtil.getBinding(openExchange().requireView());
        tap(binding.buyButton);
        frames();
        binding.stockExchangeOrderContainer.sourceTextField.getEditText().setText(price);
        binding.stockExchangeOrderContainer.amountTextField.getEditText().setText(amount);
        // Two seconds of looper time let the form recompute the total from the typed price and
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return binding;
    }

    @Test
    public void buyOrderHoldsItsMoneyInTheBook() throws Exception {
        addMoney("1000", "USD");
        StockExchangeMainBinding binding = orderForm("59000", "0.01");
        assertEquals("Price", ((TextView) binding.stockExchangeOrderContainer.sourceTextField.findViewById(R.id.hint)).getText().toString());
        // 0.01 × 59000 = 590, and adding a fee of 1.18 (0.2% of 590) gives the 591.18 total.
        assertEquals("591.18", binding.stockExchangeOrderContainer.valueTextField.getText().toString());
        tap(binding.stockExchangeOrderContainer.nextButton);
        settle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("The order is in the book"));
        // 1000 − 591.18 = 408.82, so the whole total, fee included, is held while the order sits
        // in the book.
        assertEquals("408.82", balance("USD"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // The form's balance label catches up only after more looper time has passed.
        assertEquals("408.82", binding.stockExchangeOrderContainer.balanceLabel.getText().toString());
    }

    @Test
    public void orderBeyondTheBalanceIsRefused() throws Exception {
        addMoney("100", "USD");
        // The order needs 591.18 USD, more than the 100 funded, so it is refused.
        StockExchangeMainBinding binding = orderForm("59000", "0.01");
        tap(binding.stockExchangeOrderContainer.nextButton);
        settle();
        assertTrue(texts(main.getWindow().getDecorView()).toString(), texts(main.getWindow().getDecorView()).contains("Insufficient funds: the USD balance is 100.00"));
        // Nothing was held, so the balance stays as funded.
        assertEquals("100.0", balance("USD"));
    }

    @Test
    public void activeOrderIsListedAndCancelled() throws Exception {
        addMoney("1000", "USD");
        // The order is placed directly on the server, so the screen finds it when it loads.
        post("tradeBuy", "{\"amount\":\"0.01\",\"curr_out\":\"BTC\",\"price\":\"59000\",\"curr_in\":\"USD\"}");
        StockExchangeMainBinding exchange = DataBindingUtil.getBinding(openExchange().requireView());
        tap(exchange.toolbar.getChildAt(5)); // the toolbar's action icon: my active orders
        frames();
        ActiveOrdersFragment orders = find(main.getSupportFragmentManager(), ActiveOrdersFragment.class);
        TabbedListBaseBinding binding = DataBindingUtil.getBinding(orders.requireView());
        List<String> texts = texts(binding.getRoot());
        assertTrue(texts.toString(), texts.containsAll(List.of("Active orders (1)", "$ 59,000.00", "₿ 0.01")));
        tap(binding.recyclerView.getChildAt(0).findViewById(R.id.button_delete));
        settle();
        // The delete button asks for confirmation in an AlertDialog, and only the dialog's
        // positive button cancels the order.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        assertTrue(texts(binding.getRoot()).contains("No active orders"));
        // Cancelling returns the held money, so the balance is back to the 1000 funded.
        assertEquals("1000.0", balance("USD"));
    }

    @Test
    public void tradeHistoryListsMyFills() throws Exception {
        // Using LTC keeps this test's fills apart from the ETH test's leftover order.
        selfTrade("LTC", "80");
        StockExchangeMainBinding exchange = DataBindingUtil.getBinding(openExchange().requireView());
        tap(exchange.toolbar.getChildAt(5));
        settle();
        TabbedListBaseBinding orders = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), ActiveOrdersFragment.class).requireView());
        tap(orders.toolbar.getChildAt(5)); // the history icon
        settle();
        StockExchangeUserOrdersBinding history = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), OrderHistoryFragment.class).requireView());
        List<String> texts = texts(history.getRoot());
        assertEquals(texts.toString(), 2, texts.stream().filter("Ł 0.05"::equals).count()); // my buy and my sell
        // Each fill is worth 0.05 × 80 = 4.00 USD, shown next to the $ 80.00 price.
        assertTrue(texts.toString(), texts.contains("$ 80.00") && texts.contains("$ 4.00"));
        history.tabLayout.getTabAt(2).select(); // sells only
        settle();
        // With only sells shown, the single sell fill is the one row left.
        assertEquals(1, history.ordersList.getAdapter().getItemCount());
    }
}
