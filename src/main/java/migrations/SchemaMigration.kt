/*
 * Migrates by comparing the live database with PlannerSchema's tables instead of by fixed steps,
 * so the same code serves any pair of versions. For each table it reads the existing column names.
 * It creates the table when there are none and otherwise adds only the missing columns.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.apps.bralerex.data.db.PlannerSchema

/**
 * Brings the planner database from startVersion to endVersion, the schema of PlannerSchema: tables
 * that are missing are created, and columns missing from a table are added, NOT NULL ones with
 * their default. Rows and existing columns are kept as they are. kind names the database the
 * migration belongs to; 7 is the planner database.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        for (table in PlannerSchema.tables) {
            val existing = HashSet<String>()
            db.query("PRAGMA table_info(`" + table.name + "`)").use { cursor ->
                val nameIndex = cursor.getColumnIndexOrThrow("name")
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex))
                }
            }
            if (existing.isEmpty()) {
                db.execSQL(table.createSql)
                continue
            }
            for ((column, declaration) in table.columns) {
                if (column !in existing) {
                    // SQLite rejects ADD COLUMN for a NOT NULL column without a default value, so
                    // each NOT NULL declaration in PlannerSchema has to carry one.
                    db.execSQL("ALTER TABLE `" + table.name + "` ADD COLUMN `" + column + "` " + declaration)
                }
            }
        }
    }
}
