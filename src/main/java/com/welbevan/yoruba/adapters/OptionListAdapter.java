/*
 * Shows answer options as checkboxes, with at most one checked at a time. A tap stores the row
 * position, clears every option's select flag, marks the tapped option and rebinds all rows.
 * Binding checks only the row at lastSelectedPosition and rewrites that option's flag to match.
 * getSelected and getSelectedOption scan the model flags, not the views, and return the first
 * option found selected.
 */
package com.welbevan.yoruba.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.model.Option;

import java.util.ArrayList;

public class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    ArrayList<Option> options = new ArrayList<>();
    private AppCompatActivity context;
    /**
     * -1 means nothing chosen yet, so no row is checked on the first bind and getSelected returns
     * 0.
     */
    public int lastSelectedPosition = -1;


    public OptionListAdapter(AppCompatActivity context, ArrayList<Option> options) {
        this.options = options;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_option, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            Option option = options.get(position);
            viewHolder.tv_option.setText(option.getOption());
            // Rewriting the flag from the stored position keeps each visible row's model and
            // checkbox in agreement.
            option.setSelect(lastSelectedPosition == position);
            viewHolder.tv_option.setChecked(lastSelectedPosition == position);
            viewHolder.tv_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = position;
                    // Rows scrolled out of sight are not rebound, so their flags are cleared here.
                    for (Option other : options) {
                        other.setSelect(false);
                    }
                    option.setSelect(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelected() {
        // Returns 0 when no option is selected, for example before any tap, so an option whose own
        // id is 0 cannot be told apart from no choice.
        int id = 0;
        for (int i = 0; i < options.size(); i++) {

            if (options.get(i).isSelect()) {
                id = options.get(i).getId();
                break;
            }

        }
        return id;
    }

    public Option getSelectedOption() {
        // Returns null when no option is selected, so callers must check before use.
        Option option = null;
        for (int i = 0; i < options.size(); i++) {

            if (options.get(i).isSelect()) {
                option = options.get(i);
                break;
            }

        }
        return option;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox tv_option;


        public MyViewHolder(View view) {
            super(view);
            try {
                tv_option = view.findViewById(R.id.tv_option);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
