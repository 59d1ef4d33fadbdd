/*
 * Opens and closes the app's encrypted greenDAO database and hands out its DaoSession; the
 * instance is obtained through the application object. open must run before getSession or close.
 * If opening fails, the exception is recorded and the session stays null.
 */
package com.zallevex.database;

import android.content.Context;
import android.util.Base64;

import com.zallevex.ZallevexApplication;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.DaoMaster;
import com.zallevex.model.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    public static DatabaseManager from(Context context) {
        return ((ZallevexApplication) context.getApplicationContext()).getStorage();
    }

    private DaoSession session;

    /**
     * Clears the session's cached entities before closing the underlying database.
     */
    public void close() {
        Database db = session.getDatabase();
        session.clear();
        db.close();
    }

    public DaoSession getSession() {
        return session;
    }

    public void open(Context context) {
        try {
            String base64Key = "aTlMbmEjRHAtKjNXCg==";

            // The Base64-decoded constant becomes the passphrase handed to the encrypted open
            // helper.
            String key = new String(Base64.decode(base64Key, Base64.DEFAULT));
            EncryptedOpenHelper helper = new EncryptedOpenHelper(context, "zallevex.db");

            Database db = helper.getEncryptedWritableDb(key.toCharArray());
            DaoMaster daoMaster = new DaoMaster(db);

            session = daoMaster.newSession();

        } catch (Exception e){
            TrackingManager.INSTANCE.recordException(new Throwable("Db: Throw by "+e.getMessage()));
            e.printStackTrace();
        }
    }


}
