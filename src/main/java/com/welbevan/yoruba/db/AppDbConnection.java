/*
 * Room database over the ResultBean and CategoryBean tables at schema version 1, exposing one DAO
 * per table.
 */
package com.welbevan.yoruba.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.welbevan.yoruba.model.CategoryBean;
import com.welbevan.yoruba.model.ResultBean;

@Database(entities = {ResultBean.class, CategoryBean.class}, exportSchema = false, version = 1)
public abstract class AppDbConnection extends RoomDatabase {
    public abstract ResultDao resultDao();

    public abstract CategoryDao categoryDao();

}
