/*
 * Room entity row whose complete flag marks a category's quiz as done; Room reads and writes each
 * column through the matching getter and setter.
 */
package com.welbevan.yoruba.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Marks a category's quiz as complete; the columns are those that AppDbConnection_Impl creates.
 */
@Entity
public class CategoryBean {
    /**
     * An int id left at 0 counts as unset, so Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The category this row belongs to; completion is looked up and deleted by this value.
     */
    private int c_id;
    private int pos;
    private boolean complete;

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

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
