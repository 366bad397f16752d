package com.welbevan.yoruba.application;

import com.welbevan.yoruba.model.SongsList;
import com.welbevan.yoruba.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Observable;

/**
 * The definition, explanation and tips flags of the song rows and the reminder list; every change
 * notifies the observers.
 */
public class AppObserver extends Observable {
    private boolean def = true;
    private boolean exp = true;
    private boolean tips = true;
    private ArrayList<SongsList> songs = new ArrayList<>();

    public boolean getDef() {
        return def;
    }

    public void setDef(boolean def) {
        this.def = def;
        changed();
    }

    public boolean getExp() {
        return exp;
    }

    public void setExp(boolean exp) {
        this.exp = exp;
        changed();
    }

    public boolean getTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
        changed();
    }

    public ArrayList<SongsList> getSongs() {
        return songs;
    }

    public void setSongs(SongsList song) {
        songs.add(song);
        changed();
    }

    /**
     * Position is that of the list as the Remind tab shows it, each song once.
     */
    public void removeSongs(int position) {
        songs = CommonMethods.removeDuplicates(songs);
        songs.remove(position);
        changed();
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }
}
