/*
 * Data access contract for CategoryBean rows: insert, update and delete single entities, delete or
 * read by c_id, and list all rows.
 */
package com.welbevan.yoruba.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welbevan.yoruba.model.CategoryBean;

import java.util.List;

@Dao
public interface CategoryDao {


    @Insert
    void insert(CategoryBean categoryBean);

    @Delete
    void delete(CategoryBean categoryBean);

    @Update
    void update(CategoryBean newCategoryBean);


    @Query("delete from categorybean where c_id = :id")
    void deleteCategorydb(int id);

    @Query("select * from categorybean")
    List<CategoryBean> getAllCategoryBeans();

    /**
     * Reads the complete flag for a c_id; the implementation returns false when no row matches.
     */
    @Query("select complete from categorybean where c_id = :id")
    boolean isCategoryComplete(int id);
}
