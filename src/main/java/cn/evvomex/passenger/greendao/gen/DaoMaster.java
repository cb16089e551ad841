/*
 * Defines schema version 2 for four tables and is the starting point for opening sessions.
 * createAllTables and dropAllTables hand the DDL to each DAO's static method. OpenHelper creates
 * every table when the database file is new. DevOpenHelper drops and recreates them on a version
 * change, which discards the stored rows. The constructor registers the four DAO classes into
 * daoConfigMap, which newSession passes to each DaoSession it creates.
 */
package cn.evvomex.passenger.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it on an existing database triggers onUpgrade, which in
     * DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Creation order does not matter here, since none of the DDL declares references between
        // tables.
        CookieTBDao.createTable(db, ifNotExists);
        HistoryPoiInfoEntityTBDao.createTable(db, ifNotExists);
        UserConfigTBDao.createTable(db, ifNotExists);
        UserTBDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        CookieTBDao.dropTable(db, ifExists);
        HistoryPoiInfoEntityTBDao.dropTable(db, ifExists);
        UserConfigTBDao.dropTable(db, ifExists);
        UserTBDao.dropTable(db, ifExists);
    }
    
    /**
     * Handles only table creation; what happens on a version change is left to subclasses such as
     * DevOpenHelper.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses ifNotExists false because onCreate runs only for a freshly created database,
            // where none of the tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a table that was never created from aborting the drop. onCreate
            // then rebuilds the tables empty, so all previous data is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and opens the database writable, so it can trigger
        // creation or the destructive upgrade.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Delegates to the other constructor with the database wrapped in StandardDatabase.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // registerDaoClass records each DAO's table and property metadata in daoConfigMap. A DAO
        // left out here has no entry, and DaoSession's constructor then fails when it looks it up.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CookieTBDao.class);
        registerDaoClass(HistoryPoiInfoEntityTBDao.class);
        registerDaoClass(UserConfigTBDao.class);
        registerDaoClass(UserTBDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded objects by key, so reading the same row twice in one session
        // gives back the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching behaviour, for example IdentityScopeType.None to get
        // a new object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
