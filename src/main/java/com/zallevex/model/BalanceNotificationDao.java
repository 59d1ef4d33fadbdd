/*
 * greenDAO data-access object that stores BalanceNotification entities in one SQLite table keyed
 * by an autoincrement _id. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity into an insert or update statement, and readKey and both readEntity
 * methods rebuild it from a cursor row starting at a given column offset. The column order in
 * Properties ties these together: bind slot n and cursor column offset + n - 1 hold the same
 * field. After an insert, updateKeyAfterInsert puts the new row id on the entity, which is what
 * getKey and hasKey then report.
 */
package com.zallevex.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BALANCE_NOTIFICATION".
*/
public class BalanceNotificationDao extends AbstractDao<BalanceNotification, Long> {

    /**
     * Matches the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "BALANCE_NOTIFICATION";

    /**
     * Properties of entity BalanceNotification.
    */
    public static class Properties {
        /**
         * Property ordinals equal column positions. The bind index is ordinal + 1 and the cursor
         * reads offset + ordinal. Keep both in line with createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountNumber = new Property(1, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property TransactionId = new Property(2, String.class, "transactionId", false, "TRANSACTION_ID");
        /**
         * known is a primitive boolean, so it has no null state and its column is INTEGER NOT
         * NULL.
         */
        public final static Property Known = new Property(3, boolean.class, "known", false, "KNOWN");
    }


    public BalanceNotificationDao(DaoConfig config) {
        super(config);
    }
    
    public BalanceNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives CREATE TABLE IF NOT EXISTS "BALANCE_NOTIFICATION" (...),
        // which leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_NUMBER\" TEXT," + // 1: accountNumber
                "\"TRANSACTION_ID\" TEXT," + // 2: transactionId
                "\"KNOWN\" INTEGER NOT NULL );"); // 3: known
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BalanceNotification entity) {
        // Statements are reused, so clearing first matters: a field that is null now leaves its
        // slot unbound, which SQLite reads as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert the AUTOINCREMENT column assigns the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(3, transactionId);
        }
        // known is stored as 1 or 0; both readEntity methods turn any non-zero value back into
        // true.
        stmt.bindLong(4, entity.getKnown() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BalanceNotification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(3, transactionId);
        }
        stmt.bindLong(4, entity.getKnown() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BalanceNotification readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal so the entity can start after other columns of a
        // joined row; e.g. offset 4 reads known from column 7.
        BalanceNotification entity = new BalanceNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // transactionId
            cursor.getShort(offset + 3) != 0 // known
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BalanceNotification entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTransactionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKnown(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BalanceNotification entity, long rowId) {
        // Copies SQLite's row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BalanceNotification entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BalanceNotification entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh be used on these entities, matched by _id.
        return true;
    }
    
}
