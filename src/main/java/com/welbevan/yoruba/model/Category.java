package com.welbevan.yoruba.model;

/**
 * One category of the strip and of the progress grid; points are the category's correct answers
 * times CommonVariables.point.
 */
public class Category {
    private int id;
    private String name;
    private int points;
    private boolean select;

    public Category(int id, String name, int points, boolean select) {
        this.id = id;
        this.name = name;
        this.points = points;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public int getPoints() {
        return points;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
