/*
 * Checks that AccountAuthStore saves, updates, reads back and deletes accounts in the
 * application's real database under Robolectric. Each test writes through one store, mostly reads
 * through fresh AccountAuthStore instances, and calls reopen in between. That way the assertions
 * see what reached the database file rather than objects still held in memory.
 */
package com.zallevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.zallevex.database.DatabaseManager;
import com.zallevex.model.Account;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved accounts in the application's encrypted database. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Closes and opens the application's database, so that reads come from the file, not from greenDAO's cache. */
    private void reopen() {
        DatabaseManager.from(app).close();
        DatabaseManager.from(app).open(app);
    }

    @Test
    public void savedAccountReadsBackAsTheCurrentOne() {
        // The first null leaves id unset for saveAccount to fill in; email and pin stay null and
        // must read back as null.
        Account account = new Account(null, "Z1000001", null, "ciphered-password", null, "security-code", 2);
        assertTrue(new AccountAuthStore(app).saveAccount(account));
        // The current id can be set only after saving, because the id exists from then on.
        new AccountAuthStore(app).setCurrentAccountId(account.id);
        reopen();

        Account read = new AccountAuthStore(app).getCurrentAccount();
        assertEquals(account.id, read.id);
        assertEquals("Z1000001", read.login);
        assertNull(read.email);
        assertEquals("ciphered-password", read.password);
        assertNull(read.pin);
        assertEquals("security-code", read.securityCode);
        assertEquals(2, read.invalidPinTriesCount);
    }

    @Test
    public void savingTheSameLoginOrEmailAgainUpdatesItsRow() {
        AccountAuthStore store = new AccountAuthStore(app);
        Account first = new Account("Z1000001");
        first.password = "old";
        store.saveAccount(first);
        Account again = new Account("Z1000001");
        again.password = "new";
        store.saveAccount(again);
        // A new Account with an already saved login takes over the first one's id, so the row was
        // updated rather than added.
        assertEquals(first.id, again.id);

        Account byEmail = new Account("user@example.com");
        store.saveAccount(byEmail);
        Account byEmailAgain = new Account("user@example.com");
        byEmailAgain.pin = "1234";
        store.saveAccount(byEmailAgain);
        // The same holds when the e-mail is the key: a second save reuses byEmail's row and id.
        assertEquals(byEmail.id, byEmailAgain.id);

        // An account with neither login nor e-mail is not saved.
        assertFalse(store.saveAccount(new Account()));
        reopen();
        List<Account> all = new AccountAuthStore(app).getAllAccounts();
        // Two rows remain, one per login and one per e-mail, and the test expects them in the
        // order they were first saved.
        assertEquals(2, all.size());
        assertEquals("new", all.get(0).password);
        assertEquals("1234", all.get(1).pin);
    }

    @Test
    public void deletingTheCurrentAccountLeavesNoCurrentAccount() {
        AccountAuthStore store = new AccountAuthStore(app);
        Account current = new Account("Z1000001");
        Account other = new Account("Z1000002");
        store.saveAccount(current);
        store.saveAccount(other);
        store.setCurrentAccountId(current.id);

        // Deleting an account that is not the current one leaves the current one in place.
        store.deleteAccount(other.id);
        assertEquals(current.id, new AccountAuthStore(app).getCurrentAccount().id);
        store.deleteAccount(current.id);
        // Once the current account is deleted, getCurrentAccount gives null instead of moving to
        // another account.
        assertNull(new AccountAuthStore(app).getCurrentAccount());
        assertTrue(new AccountAuthStore(app).getAllAccounts().isEmpty());
    }
}
