/*
 * Holds one song's texts and sound name; name and select have no getter here, so only id,
 * definition, explanation, file and tips are read from it.
 */
package com.welbevan.yoruba.model;

/**
 * One song of a song group; file is the name of its sound in res/raw.
 */
public class SongsList {
    /**
     * CommonMethods.removeDuplicates compares only this id, so two entries with the same id count
     * as one song even if their texts differ.
     */
    private int id;
    private String name;
    private String definition;
    private String explanation;
    private String file;
    private String tips;
    private boolean select;

    public SongsList(int id, String name, String definition, String explanation, String file, String tips,
                     boolean select) {
        this.id = id;
        this.name = name;
        this.definition = definition;
        this.explanation = explanation;
        this.file = file;
        this.tips = tips;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getFile() {
        return file;
    }

    public String getTips() {
        return tips;
    }
}
