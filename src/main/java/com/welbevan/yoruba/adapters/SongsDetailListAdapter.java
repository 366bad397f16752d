/*
 * Lists entries showing a definition, an explanation and tips. Whether each text is shown follows
 * three switches on the application's shared observable object, and the list rebinds whenever that
 * object notifies. The tag decides what the hint icon does: with "songs", compared ignoring case,
 * a tap hands the entry to the shared object; any other tag makes a tap remove the entry from this
 * list and from the shared one. A speaker icon plays a raw resource named by the entry. One
 * MediaPlayer is held at a time, released before the next is created and when the adapter is
 * detached.
 */
package com.welbevan.yoruba.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.application.App;
import com.welbevan.yoruba.model.SongsList;
import com.welbevan.yoruba.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SongsDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Observer {


    /**
     * Held by reference, so the removal on a hint tap also changes the caller's list.
     */
    ArrayList<SongsList> songs = new ArrayList<>();
    private AppCompatActivity context;
    public int lastSelectedPosition = 0;
    /**
     * Any value other than "songs" in any letter case selects removal mode.
     */
    private String tag = "";
    private App myApp;
    /**
     * Stays null until the first speaker tap.
     */
    private MediaPlayer mediaPlayer;

    public SongsDetailListAdapter(AppCompatActivity context, ArrayList<SongsList> songs, String tag) {
        this.songs = songs;
        this.context = context;
        this.tag = tag;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_song, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final SongsList song = songs.get(position);
            // Set on each bind and then used by the click handlers below.
            myApp = (App) context.getApplication();
            // Runs on every bind, but java.util.Observable keeps an observer only once; it is
            // deleted again when the list is detached.
            myApp.getObserver().addObserver(this);
            // GONE is used rather than INVISIBLE, so a hidden text takes no space in the row.
            viewHolder.tv_song_name.setVisibility(myApp.getObserver().getDef() ?
                    View.VISIBLE : View.GONE);
            viewHolder.tv_exp.setVisibility(myApp.getObserver().getExp() ?
                    View.VISIBLE : View.GONE);
            viewHolder.tv_hint.setVisibility(myApp.getObserver().getTips() ?
                    View.VISIBLE : View.GONE);


            viewHolder.tv_song_name.setText(song.getDefinition());
            viewHolder.tv_exp.setText(song.getExplanation());
            viewHolder.tv_hint.setText(song.getTips());
            if (tag.equalsIgnoreCase("songs"))
                viewHolder.iv_hint.setImageResource(R.drawable.ic_hint);
            else
                viewHolder.iv_hint.setImageResource(R.drawable.ic_false);

            viewHolder.iv_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The file name is resolved to a resource only when the icon is tapped.
                    audioPlayer(context, song.getFile());

                }
            });

            viewHolder.iv_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (tag.equalsIgnoreCase("songs")) {
                        // The row stays in this list; only the shared object receives the entry.
                        myApp.getObserver().setSongs(song);
                        CommonMethods.showToast(context, "Item added in reminder list.");
                    } else {
                        // The local list removes by object while the observer removes by the row's
                        // current position, so both lists must keep the same order.
                        int current = viewHolder.getAdapterPosition();
                        songs.remove(song);
                        myApp.getObserver().removeSongs(current);
                        CommonMethods.showToast(context, "Item removed from reminder list.");
                        // Only the removed row is announced, so the other rows keep their views
                        // without a full rebind.
                        notifyItemRemoved(current);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return songs.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_song_name, tv_exp, tv_hint;
        private ImageView iv_sound, iv_hint;


        public MyViewHolder(View view) {
            super(view);
            try {
                tv_song_name = view.findViewById(R.id.tv_song_name);
                tv_exp = view.findViewById(R.id.tv_exp);
                tv_hint = view.findViewById(R.id.tv_hint);
                iv_hint = view.findViewById(R.id.iv_hint);
                iv_sound = view.findViewById(R.id.iv_sound);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Observable.notifyObservers lands here, and every row is rebound so the new visibility
        // switches apply.
        notifyDataSetChanged();
    }

    /**
     * A replaced or dropped list stops following the observer and releases its player.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        ((App) context.getApplication()).getObserver().deleteObserver(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public void audioPlayer(Context context, String audioName) {
        try {
            // Releasing the previous player stops its sound before the new one starts.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // getIdentifier returns 0 when no raw resource has that name, and MediaPlayer.create
            // then returns null. The start call then throws, and the catch below only logs the
            // message.
            mediaPlayer = MediaPlayer.create(context, context.getResources().getIdentifier(audioName, "raw", context.getPackageName()));
            mediaPlayer.start();
        } catch (Exception e) {
            CommonMethods.showLog(e.getMessage());
        }
    }


}
