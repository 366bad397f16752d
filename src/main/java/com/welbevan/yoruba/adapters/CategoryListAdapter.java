/*
 * Shows a strip of category labels and highlights the one whose category id equals a stored id.
 * The stored id comes from the constructor and is replaced either by a tap on a row or by
 * performClick. Both paths report the new id to the listener and rebind every row so the highlight
 * moves. The highlight is only a background drawable chosen by category id: v1f to v7f for the
 * matching id and v1 to v7 for the others. Ids outside 1 to 7 match no case, so no background is
 * set for them.
 */
package com.welbevan.yoruba.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.model.Category;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list is held by reference, and getItemCount reads its size on each call.
     */
    ArrayList<Category> categories = new ArrayList<>();
    private AppCompatActivity context;
    /**
     * Holds a category id, not a row position; every bind compares each category's getId() against
     * it.
     */
    private int id;
    /**
     * The adapter position of the last tapped row, starting at 0; performClick does not change it.
     */
    public int lastSelectedPosition = 0;
    /**
     * Called with a category id by both a tap and performClick, with no null check, so it must be
     * set before either runs.
     */
    public ListAdapterListener onClickCategoryListener;

    public interface ListAdapterListener {
        void onCategoryClick(int id);
    }


    public CategoryListAdapter(AppCompatActivity context, ArrayList<Category> categories, int id, ListAdapterListener listener) {
        this.categories = categories;
        this.context = context;
        this.id = id;
        this.onClickCategoryListener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            Category category = categories.get(position);

            category.setSelect(lastSelectedPosition == position);
            category.setSelect(category.getId() == id);
            // Example: with id 3, the category whose getId() is 3 gets v3f and every other row
            // gets its plain drawable, such as v1 or v4.
            if (category.getId() == id) {
                switch (category.getId()) {
                    case 1:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v1f);
                        break;
                    case 2:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v2f);
                        break;
                    case 3:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v3f);
                        break;
                    case 4:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v4f);
                        break;
                    case 5:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v5f);
                        break;
                    case 6:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v6f);
                        break;
                    case 7:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v7f);
                        break;
                }
            } else {
                switch (category.getId()) {
                    case 1:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v1);
                        break;
                    case 2:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v2);
                        break;
                    case 3:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v3);
                        break;
                    case 4:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v4);
                        break;
                    case 5:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v5);
                        break;
                    case 6:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v6);
                        break;
                    case 7:
                        viewHolder.tv_title.setBackgroundResource(R.drawable.v7);
                        break;
                }

            }
            // The listener captures the position from this bind; the full rebind after each tap
            // replaces every listener, so the captured positions stay current.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = position;
                    // The id, not the position, is stored because the id is what the next bind
                    // compares on.
                    id = categories.get(position).getId();
                    category.setSelect(true);
                    onClickCategoryListener.onCategoryClick(categories.get(position).getId());
                    // Every row is rebound because both the old and the new highlighted rows must
                    // change background.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // A failure while binding is only logged, and the row keeps whatever state it had
            // reached.
            e.printStackTrace();
        }
    }

    /**
     * Reports the id and rebinds with the highlight moved to it, as a tap does.
     */
    public void performClick(int id) {
        this.id = id;
        onClickCategoryListener.onCategoryClick(id);
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Holds the single label whose background shows whether the category is highlighted.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;


        public MyViewHolder(View view) {
            super(view);
            try {
                tv_title = view.findViewById(R.id.tv_title);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
