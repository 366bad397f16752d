package com.welbevan.yoruba.model;

/**
 * One answer of a quiz question; ids start at 1, since 0 means nothing is chosen.
 */
public class Option {
    private int id;
    private String option;
    private boolean correct;
    private boolean select;

    public Option(int id, String option, boolean correct, boolean select) {
        this.id = id;
        this.option = option;
        this.correct = correct;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
