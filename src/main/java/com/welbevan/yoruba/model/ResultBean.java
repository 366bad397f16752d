/*
 * Room entity for one quiz answer: c_id ties it to a category, option holds the answer text, and
 * the correct flag feeds the per-category counts that ResultDao.getCategoryValue returns.
 */
package com.welbevan.yoruba.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored quiz answer; the columns are those that AppDbConnection_Impl creates.
 */
@Entity
public class ResultBean {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int c_id;
    private String option;
    private boolean correct;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
