/*
 * Holds the one description of the layout that PlannerDatabase_Impl reads: VERSION feeds its open
 * helper, each Table's createSql runs on a new file, and each name drives dropping, clearing and
 * change tracking. Any edit to a createSql must be matched in the expected columns of
 * onValidateSchema, or validation after a migration fails.
 */
package com.apps.bralerex.data.db

/**
 * The tables of [PlannerDatabase] at its current version, [VERSION]: each table's CREATE
 * statement and its columns with their declarations, as the open helper creates them and the
 * migration completes an older database to them.
 */
object PlannerSchema {
    /**
     * Raising this makes RoomOpenHelper treat existing files as older; opening one then throws
     * unless the builder supplies a matching migration or a destructive fallback.
     */
    const val VERSION = 2

    /**
     * columns pairs each column name with a declaration. SQLite rejects ALTER TABLE ADD COLUMN for
     * a NOT NULL column without a non-null default, so every NOT NULL declaration carries DEFAULT
     * 0, '' or a name, and nullable ones carry none.
     */
    class Table(val name: String, val createSql: String, val columns: List<Pair<String, String>>)

    /**
     * The list order is the order in which tables are created, dropped and cleared. `order` is
     * backquoted in the post CREATE because ORDER is an SQL keyword, and an unquoted column of
     * that name would fail. The type default 'POST' is read back through PostType.valueOf in
     * Converters, so it must name a PostType constant, or reading such a row throws
     * IllegalArgumentException.
     */
    val tables: List<Table> = listOf(
        Table(
            "post",
            "CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `insta_id` TEXT, `account_id` INTEGER, `time` INTEGER, `is_scheduled` INTEGER NOT NULL, `preview` TEXT NOT NULL, `preview_color` TEXT NOT NULL, `type` TEXT NOT NULL, `first_comment` TEXT NOT NULL, `description` TEXT NOT NULL, `is_published` INTEGER NOT NULL, `is_proposed_to_delete` INTEGER NOT NULL, `order` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `pin_time` INTEGER, `multiselect_margin` TEXT)",
            listOf(
                "id" to "INTEGER", "insta_id" to "TEXT", "account_id" to "INTEGER", "time" to "INTEGER",
                "is_scheduled" to "INTEGER NOT NULL DEFAULT 0", "preview" to "TEXT NOT NULL DEFAULT ''",
                "preview_color" to "TEXT NOT NULL DEFAULT ''", "type" to "TEXT NOT NULL DEFAULT 'POST'",
                "first_comment" to "TEXT NOT NULL DEFAULT ''", "description" to "TEXT NOT NULL DEFAULT ''",
                "is_published" to "INTEGER NOT NULL DEFAULT 0", "is_proposed_to_delete" to "INTEGER NOT NULL DEFAULT 0",
                "order" to "INTEGER NOT NULL DEFAULT 0", "hidden" to "INTEGER NOT NULL DEFAULT 0",
                "pinned" to "INTEGER NOT NULL DEFAULT 0", "pin_time" to "INTEGER", "multiselect_margin" to "TEXT",
            )
        ),
        Table(
            "GalleryItem",
            "CREATE TABLE IF NOT EXISTS `GalleryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content_id` INTEGER NOT NULL, `post_id` INTEGER, `cover` TEXT, `path` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `duration` TEXT, `position` INTEGER, `matrix` TEXT)",
            listOf(
                "id" to "INTEGER", "content_id" to "INTEGER NOT NULL DEFAULT -1", "post_id" to "INTEGER",
                "cover" to "TEXT", "path" to "TEXT NOT NULL DEFAULT ''", "is_video" to "INTEGER NOT NULL DEFAULT 0",
                "duration" to "TEXT", "position" to "INTEGER", "matrix" to "TEXT",
            )
        ),
        Table(
            "InstagramAccount",
            "CREATE TABLE IF NOT EXISTS `InstagramAccount` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `login` TEXT, `token` TEXT, `avatar_path` TEXT NOT NULL, `is_current` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            listOf(
                "id" to "INTEGER NOT NULL DEFAULT 0", "position" to "INTEGER NOT NULL DEFAULT 0", "login" to "TEXT",
                "token" to "TEXT", "avatar_path" to "TEXT NOT NULL DEFAULT ''", "is_current" to "INTEGER NOT NULL DEFAULT 0",
            )
        ),
        Table(
            "AiCaptionGenerate",
            "CREATE TABLE IF NOT EXISTS `AiCaptionGenerate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER NOT NULL, `description` TEXT NOT NULL, `language` TEXT NOT NULL, `tone_of_voice` TEXT NOT NULL, `description_length` TEXT NOT NULL)",
            listOf(
                "id" to "INTEGER", "time" to "INTEGER NOT NULL DEFAULT 0", "description" to "TEXT NOT NULL DEFAULT ''",
                "language" to "TEXT NOT NULL DEFAULT ''", "tone_of_voice" to "TEXT NOT NULL DEFAULT 'CREATIVE'",
                "description_length" to "TEXT NOT NULL DEFAULT 'SHORT'",
            )
        ),
        Table(
            "AiCaptionGenerateResult",
            "CREATE TABLE IF NOT EXISTS `AiCaptionGenerateResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `generate_id` INTEGER NOT NULL, `text` TEXT NOT NULL)",
            listOf("id" to "INTEGER", "generate_id" to "INTEGER NOT NULL DEFAULT 0", "text" to "TEXT NOT NULL DEFAULT ''")
        ),
    )

    /**
     * Room's identity of this schema, the MD5 of the CREATE statements above; a database whose
     * stored identity differs is rejected when opened.
     */
    const val IDENTITY_HASH = "cf5f1843d7d30bb2f8834e033532a0c9"
}
