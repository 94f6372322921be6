/*
 * Declares the DAO accessors that PlannerDatabase_Impl overrides; each returns one DAO cached per
 * database instance, so repeated calls give the same object.
 */
package com.apps.bralerex.data.db

import androidx.room.RoomDatabase
import app.entry.query.GalleryItemDao
import app.entry.query.InstagramAccountDao
import app.entry.query.PostDao

/**
 * The planner's local database, file "database-planner": the planned and published posts, their
 * media items, the signed-in Instagram accounts and the generated captions. Room creates
 * [PlannerDatabase_Impl] for it.
 */
abstract class PlannerDatabase : RoomDatabase() {
    abstract fun postDao(): PostDao

    abstract fun galleryItemDao(): GalleryItemDao

    abstract fun getInstagramAccountDao(): InstagramAccountDao
}
