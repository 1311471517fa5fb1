/*
 * Room database with one table of MediaItem rows, read and written through downloadDao;
 * getInstance opens it once per process and returns that same object on later calls.
 */
package com.dalnera.saver.pro.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.downloads.model.MediaDao
import app.downloads.model.MediaItem

@Database(entities = [(MediaItem::class)], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {

        private var instance: AppDatabase? = null
        /**
         * Builds the database file "db" from the application context on first call; main-thread
         * queries are allowed, so callers may query without switching threads.
         */
        @JvmStatic fun getInstance(context: Context): AppDatabase {

            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "db")
                    .allowMainThreadQueries()
                    .build()
            }
            return instance as AppDatabase
        }

    }

    abstract fun downloadDao(): MediaDao
}
