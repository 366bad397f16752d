/*
 * Data access contract for ResultBean rows: single-entity writes, bulk delete by c_id, listing all
 * rows or one c_id's rows, and counting rows by correct flag within a c_id.
 */
package com.welbevan.yoruba.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welbevan.yoruba.model.ResultBean;

import java.util.List;

@Dao
public interface ResultDao {


    @Insert
    void insert(ResultBean resultBean);

    @Delete
    void delete(ResultBean resultBean);

    @Update
    void update(ResultBean newResultBean);


    @Query("delete from resultbean where c_id = :id")
    void deleteCategorydb(int id);

    @Query("select * from resultBean")
    List<ResultBean> getAllResultBeans();




    @Query("select * from resultBean where c_id = :id")
    List<ResultBean> getCategoryResultBeans(int id);



    /**
     * Counts the rows for c_id whose correct flag equals the argument; passing false counts the
     * incorrect ones.
     */
    @Query("select COUNT(*) from resultbean where correct = :correct and " +
            " c_id = :id")
    int getCategoryValue(boolean correct, int id);

}
