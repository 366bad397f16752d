package com.welbevan.yoruba.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.welbevan.yoruba.model.SongsList;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Logging, toasts, the two JSON assets and the reminder list's de-duplication.
 */
public class CommonMethods {

    public static void showLog(String message) {
        Log.d("Yoruba", "" + message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The categories with their song groups and songs.
     */
    public static String loadDataJSONFromAsset(Context context) {
        return loadJSONFromAsset(context, "data.json");
    }

    /**
     * The 20 quiz questions of each category.
     */
    public static String loadQuizJSONFromAsset(Context context) {
        return loadJSONFromAsset(context, "quiz.json");
    }

    /**
     * Returns the asset's text, or null when it can't be read.
     */
    private static String loadJSONFromAsset(Context context, String name) {
        try (InputStream is = context.getAssets().open(name)) {
            byte[] buffer = new byte[is.available()];
            int read = 0;
            while (read < buffer.length) {
                read += is.read(buffer, read, buffer.length - read);
            }
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new list with each song once (by id), in the order of first appearance.
     */
    public static ArrayList<SongsList> removeDuplicates(ArrayList<SongsList> songs) {
        ArrayList<SongsList> unique = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        for (SongsList song : songs) {
            if (!ids.contains(song.getId())) {
                ids.add(song.getId());
                unique.add(song);
            }
        }
        return unique;
    }
}
