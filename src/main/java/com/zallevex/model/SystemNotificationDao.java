/*
 * greenDAO data access for stored system notifications, mapping each entity's id, title, text and
 * details URL to four table columns. Properties, createTable, both bindValues overloads and both
 * readEntity methods rely on the same column order, 0 for id through 3 for detailsUrl, so a new
 * column must take the same position in each of them. AbstractDao calls bindValues to fill insert
 * and update statements, readKey and readEntity to turn cursor rows back into entities, and
 * updateKeyAfterInsert to store the generated row id.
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
 * DAO for table "SYSTEM_NOTIFICATION".
*/
public class SystemNotificationDao extends AbstractDao<SystemNotification, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFICATION";

    /**
     * Properties of entity SystemNotification.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key and the last names the column, so id maps to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property DetailsUrl = new Property(3, String.class, "detailsUrl", false, "DETAILS_URL");
    }


    public SystemNotificationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass straight to AbstractDao; this one also links the DAO to a DaoSession.
     */
    public SystemNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, SQLite skips creation without failing if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFICATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TEXT\" TEXT," + // 2: text
                "\"DETAILS_URL\" TEXT);"); // 3: detailsUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotification entity) {
        // The statement is reused across entities, and null fields are skipped below. Clearing
        // first makes a skipped parameter bind as NULL; without it, the parameter would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds as NULL, and SQLite then gives the AUTOINCREMENT primary key a new row
        // id on insert.
        if (id != null) {
            // Statement parameters are 1-based, so property ordinal 0 binds at index 1, and 3
            // binds at 4.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String detailsUrl = entity.getDetailsUrl();
        if (detailsUrl != null) {
            stmt.bindString(4, detailsUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotification entity) {
        // This overload does the same binding for the platform SQLiteStatement; the two overloads
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String detailsUrl = entity.getDetailsUrl();
        if (detailsUrl != null) {
            stmt.bindString(4, detailsUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. Without the isNull check, a NULL
        // _id would read as 0 instead of a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemNotification readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the four-argument constructor in column order; each NULL
        // column becomes null.
        SystemNotification entity = new SystemNotification(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // detailsUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemNotification entity, int offset) {
        // Fills an existing entity in place and overwrites every field, setting null where a
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetailsUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemNotification entity, long rowId) {
        // Writes the generated row id back into the entity so that later updates and deletes can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemNotification entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNotification entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this entity may be updated.
        return true;
    }
    
}
