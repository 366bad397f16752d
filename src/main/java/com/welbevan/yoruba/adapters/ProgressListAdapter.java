/*
 * Shows each category as a hexagon tile, with a background chosen by category id and a pass or
 * fail mark. Unlike the category strip, every row gets the v1f to v7f background for its id, with
 * no selection involved. The mark depends only on the category's points. The adapter sets no click
 * handlers, so its rows only display progress.
 */
package com.welbevan.yoruba.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerix.hexagonrecyclerview.view.HexagonImageView;
import com.welbevan.yoruba.R;
import com.welbevan.yoruba.model.Category;

import java.util.ArrayList;

public class ProgressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    ArrayList<Category> categories = new ArrayList<>();
    private AppCompatActivity context;
    public int lastSelectedPosition = 0;

    public ProgressListAdapter(AppCompatActivity context, ArrayList<Category> categories) {
        this.categories = categories;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_progress, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            Category category = categories.get(position);

            // Example: a category with id 4 gets v4f. Ids outside 1 to 7 set no background, so a
            // recycled view keeps its previous one.
            switch (category.getId()) {
                case 1:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v1f);
                    break;
                case 2:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v2f);
                    break;
                case 3:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v3f);
                    break;
                case 4:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v4f);
                    break;
                case 5:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v5f);
                    break;
                case 6:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v6f);
                    break;
                case 7:
                    viewHolder.tv_category.setBackgroundResource(R.drawable.v7f);
                    break;
            }

            // Every tile gets the same hexagon drawable, set on each bind.
            viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.hexagon_shape));
            // The threshold is 100: 99 points shows iv_false and 100 shows iv_true. Both
            // visibilities are set each time because a recycled view still carries the previous
            // row's state.
            if (category.getPoints() < 100) {
                viewHolder.iv_false.setVisibility(View.VISIBLE);
                viewHolder.iv_true.setVisibility(View.GONE);

            } else {
                viewHolder.iv_false.setVisibility(View.GONE);
                viewHolder.iv_true.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // A binding failure is logged, and the row may be left partly updated.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_category;
        private HexagonImageView imageView;
        /**
         * Only one of these two icons is visible after a bind.
         */
        private ImageView iv_true, iv_false;


        public MyViewHolder(View view) {
            super(view);
            try {
                tv_category = view.findViewById(R.id.tv_category);
                imageView = view.findViewById(R.id.img_view);
                iv_true = view.findViewById(R.id.iv_true);
                iv_false = view.findViewById(R.id.iv_false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
