/*
 * Backs PlannerDatabase with SQLite through Room's open helper and hands out its DAOs. On a new
 * file createAllTables runs and then the builder's onCreate callbacks; an upgrade drops FTS sync
 * triggers, runs the configured migrations and checks the result with onValidateSchema; every open
 * records the connection and starts the invalidation tracker. Table names for creating, dropping,
 * clearing and tracking all come from PlannerSchema.tables, while the expected columns in
 * onValidateSchema are written out here and must stay in step with those CREATE statements.
 */
package com.apps.bralerex.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.entry.query.GalleryItemDao
import app.entry.query.InstagramAccountDao
import app.entry.query.PostDao
import kotlin.reflect.KClass

/**
 * Room's implementation of [PlannerDatabase], in the form Room generates it: it creates the
 * tables of [PlannerSchema], checks them after a migration and hands out one instance of each DAO.
 */
class PlannerDatabase_Impl : PlannerDatabase() {
    @Volatile
    private var _postDao: PostDao? = null

    @Volatile
    private var _galleryItemDao: GalleryItemDao? = null

    @Volatile
    private var _instagramAccountDao: InstagramAccountDao? = null

    /**
     * Room calls this when the database is built, and it only assembles the helper; the file is
     * opened, and the create, upgrade or open callbacks run, on the first request for a readable
     * or writable database.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper chooses between create, migrate and open, writes the identity row, and on
        // every open compares the stored identity with IDENTITY_HASH. That hash is passed as both
        // the current and the legacy value, so no other identity is accepted.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(PlannerSchema.VERSION) {
            // Runs for a new file and again after a destructive migration has dropped the tables;
            // IF NOT EXISTS leaves a table that is already present untouched instead of failing.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                for (table in PlannerSchema.tables) {
                    db.execSQL(table.createSql)
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row under key 42, so running this again
                // overwrites the identity instead of failing on a duplicate key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + PlannerSchema.IDENTITY_HASH + "')")
            }

            // Used when Room falls back to a destructive migration: every schema table is dropped,
            // with IF EXISTS tolerating one that is already gone. Each callback registered on the
            // builder is told, and then createAllTables rebuilds the tables.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                for (table in PlannerSchema.tables) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table.name + "`")
                }
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            // mDatabase is set and the invalidation tracker initialised on this connection before
            // the callbacks run, so a callback that uses this database already has both in place.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Before the configured migrations run, any Room FTS sync triggers in the old file are
            // dropped; onPostMigrate recreates none, since the schema has no FTS tables.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Runs after the configured migrations: for each of the five tables it builds the
            // TableInfo this schema expects and compares it with TableInfo.read of the live table.
            // The first mismatch returns an invalid result with the Expected and Found
            // descriptions, and Room then fails the migration with IllegalStateException. A
            // migration that leaves a column missing, renamed, retyped or with other nullability
            // therefore cannot open the database.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 17 matches post's 17 columns, so the map never resizes; each later map
                // is likewise sized to its table's column count: 9, 6, 6 and 3.
                val _columnspost: HashMap<String, TableInfo.Column> = HashMap(17)
                // The arguments are name, declared type, notNull, primary-key position and
                // default. id is nullable with position 1, the only key column, matching `id`
                // INTEGER PRIMARY KEY AUTOINCREMENT, while every other column has position 0.
                _columnspost.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("insta_id", TableInfo.Column("insta_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("account_id", TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("time", TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("is_scheduled", TableInfo.Column("is_scheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("preview", TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("preview_color", TableInfo.Column("preview_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("first_comment", TableInfo.Column("first_comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("is_published", TableInfo.Column("is_published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("is_proposed_to_delete", TableInfo.Column("is_proposed_to_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("pinned", TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("pin_time", TableInfo.Column("pin_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnspost.put("multiselect_margin", TableInfo.Column("multiselect_margin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The empty sets say the table has no foreign keys or indices; TableInfo equality
                // compares these too, so a migration that added one would fail validation.
                val _foreignKeyspost: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicespost: HashSet<TableInfo.Index> = HashSet(0)
                val _infopost = TableInfo("post", _columnspost, _foreignKeyspost, _indicespost)
                val _existingpost: TableInfo = TableInfo.read(db, "post")
                if (_infopost != _existingpost) {
                    return RoomOpenHelper.ValidationResult(false, "post(post).\n" +
                        " Expected:\n" + _infopost + "\n" +
                        " Found:\n" + _existingpost)
                }
                val _columnsGalleryItem: HashMap<String, TableInfo.Column> = HashMap(9)
                _columnsGalleryItem.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("post_id", TableInfo.Column("post_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("is_video", TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("duration", TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGalleryItem.put("matrix", TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysGalleryItem: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesGalleryItem: HashSet<TableInfo.Index> = HashSet(0)
                val _infoGalleryItem = TableInfo("GalleryItem", _columnsGalleryItem, _foreignKeysGalleryItem, _indicesGalleryItem)
                val _existingGalleryItem: TableInfo = TableInfo.read(db, "GalleryItem")
                if (_infoGalleryItem != _existingGalleryItem) {
                    return RoomOpenHelper.ValidationResult(false, "GalleryItem(GalleryItem).\n" +
                        " Expected:\n" + _infoGalleryItem + "\n" +
                        " Found:\n" + _existingGalleryItem)
                }
                // Unlike the other tables, InstagramAccount's id is notNull true, because its
                // CREATE declares `id` INTEGER NOT NULL with a separate PRIMARY KEY(`id`) clause
                // and no AUTOINCREMENT.
                val _columnsInstagramAccount: HashMap<String, TableInfo.Column> = HashMap(6)
                _columnsInstagramAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInstagramAccount.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInstagramAccount.put("login", TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInstagramAccount.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInstagramAccount.put("avatar_path", TableInfo.Column("avatar_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInstagramAccount.put("is_current", TableInfo.Column("is_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInstagramAccount: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesInstagramAccount: HashSet<TableInfo.Index> = HashSet(0)
                val _infoInstagramAccount = TableInfo("InstagramAccount", _columnsInstagramAccount, _foreignKeysInstagramAccount, _indicesInstagramAccount)
                val _existingInstagramAccount: TableInfo = TableInfo.read(db, "InstagramAccount")
                if (_infoInstagramAccount != _existingInstagramAccount) {
                    return RoomOpenHelper.ValidationResult(false, "InstagramAccount(InstagramAccount).\n" +
                        " Expected:\n" + _infoInstagramAccount + "\n" +
                        " Found:\n" + _existingInstagramAccount)
                }
                val _columnsAiCaptionGenerate: HashMap<String, TableInfo.Column> = HashMap(6)
                _columnsAiCaptionGenerate.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerate.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerate.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerate.put("language", TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerate.put("tone_of_voice", TableInfo.Column("tone_of_voice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerate.put("description_length", TableInfo.Column("description_length", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAiCaptionGenerate: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesAiCaptionGenerate: HashSet<TableInfo.Index> = HashSet(0)
                val _infoAiCaptionGenerate = TableInfo("AiCaptionGenerate", _columnsAiCaptionGenerate, _foreignKeysAiCaptionGenerate, _indicesAiCaptionGenerate)
                val _existingAiCaptionGenerate: TableInfo = TableInfo.read(db, "AiCaptionGenerate")
                if (_infoAiCaptionGenerate != _existingAiCaptionGenerate) {
                    return RoomOpenHelper.ValidationResult(false, "AiCaptionGenerate(AiCaptionGenerate).\n" +
                        " Expected:\n" + _infoAiCaptionGenerate + "\n" +
                        " Found:\n" + _existingAiCaptionGenerate)
                }
                // generate_id is a plain NOT NULL integer; with no foreign key declared, SQLite
                // does not check it against AiCaptionGenerate ids.
                val _columnsAiCaptionGenerateResult: HashMap<String, TableInfo.Column> = HashMap(3)
                _columnsAiCaptionGenerateResult.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerateResult.put("generate_id", TableInfo.Column("generate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAiCaptionGenerateResult.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAiCaptionGenerateResult: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesAiCaptionGenerateResult: HashSet<TableInfo.Index> = HashSet(0)
                val _infoAiCaptionGenerateResult = TableInfo("AiCaptionGenerateResult", _columnsAiCaptionGenerateResult, _foreignKeysAiCaptionGenerateResult, _indicesAiCaptionGenerateResult)
                val _existingAiCaptionGenerateResult: TableInfo = TableInfo.read(db, "AiCaptionGenerateResult")
                if (_infoAiCaptionGenerateResult != _existingAiCaptionGenerateResult) {
                    return RoomOpenHelper.ValidationResult(false, "AiCaptionGenerateResult(AiCaptionGenerateResult).\n" +
                        " Expected:\n" + _infoAiCaptionGenerateResult + "\n" +
                        " Found:\n" + _existingAiCaptionGenerateResult)
                }
                // Reached only when all five tables match, which lets Room write the identity and
                // finish opening.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, PlannerSchema.IDENTITY_HASH, PlannerSchema.IDENTITY_HASH)
        // config.name is the file name given to the builder, and a null name gives an in-memory
        // database; the factory builds the helper that drives _openCallback.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The five schema tables are tracked by name, taken from PlannerSchema.tables, so a table
     * added there is tracked too; the shadow-table and view maps are empty because there are no
     * FTS tables or views. Observing a name outside this list makes the tracker throw
     * IllegalArgumentException.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
            *PlannerSchema.tables.map { it.name }.toTypedArray())
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM below can block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        // All tables are emptied in one transaction: if a DELETE throws, setTransactionSuccessful
        // is skipped and endTransaction rolls every table back. DELETE leaves the AUTOINCREMENT
        // counters in sqlite_sequence as they are, so later ids continue past the highest ever
        // used.
        try {
            super.beginTransaction()
            for (table in PlannerSchema.tables) {
                _db.execSQL("DELETE FROM `" + table.name + "`")
            }
            super.setTransactionSuccessful()
        } finally {
            // The checkpoint and VACUUM run in finally, after the transaction has ended, even when
            // it was rolled back; the checkpoint cursor is closed at once because only its side
            // effect matters.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so the file is compacted only when this
            // call is not nested in an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No type converters, auto-migration specs or auto-migrations are declared here, so every
     * upgrade relies on the migrations passed to the builder.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return HashMap()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    /**
     * Double-checked lazy creation: the volatile read returns an existing DAO without locking, and
     * the second check inside synchronized(this) makes two racing callers share one PostDao; the
     * other two getters repeat the pattern.
     */
    override fun postDao(): PostDao {
        if (_postDao != null) {
            return _postDao!!
        } else {
            synchronized(this) {
                if (_postDao == null) {
                    _postDao = PostDao(this)
                }
                return _postDao!!
            }
        }
    }

    override fun galleryItemDao(): GalleryItemDao {
        if (_galleryItemDao != null) {
            return _galleryItemDao!!
        } else {
            synchronized(this) {
                if (_galleryItemDao == null) {
                    _galleryItemDao = GalleryItemDao(this)
                }
                return _galleryItemDao!!
            }
        }
    }

    override fun getInstagramAccountDao(): InstagramAccountDao {
        if (_instagramAccountDao != null) {
            return _instagramAccountDao!!
        } else {
            synchronized(this) {
                if (_instagramAccountDao == null) {
                    _instagramAccountDao = InstagramAccountDao(this)
                }
                return _instagramAccountDao!!
            }
        }
    }
}
