/*
 * Pairs an integer index with a date-time string, reachable through public fields or the getters
 * and setters; the no-argument constructor leaves the index at 0 and the string null.
 */
package com.welbevan.yoruba.notification;

public class DateTimeSorter {
    /**
     * This is the Holder class for Sorted Id and DateTime
     */

    public int mIndex;
    public String mDateTime;

    public DateTimeSorter(int index, String dateTime) {
        this.mIndex = index;
        this.mDateTime = dateTime;
    }

    public DateTimeSorter(){}

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public void setDateTime(String dateTime) {
        this.mDateTime = dateTime;
    }
}
