/*
 * Turns a list of expression names into image cells for an expression grid, one cell per name.
 * Each cell's picture is looked up by name among the app's drawables when the cell is bound. The
 * delete marker is the exception and gets the platform delete icon instead.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.administrator.stuparentapp.R;

import java.util.List;

/**
 * Cells of an expression page: each name (ee_N) shows its picture; "delete_expression" the delete key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    /**
     * The id goes to ArrayAdapter, but getView below inflates item_expression itself, so cells are
     * not built from it.
     */
    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; the root of item_expression must be an ImageView for
        // either cast to hold.
        ImageView view = convertView != null ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_expression, parent, false);
        String filename = getItem(position);
        view.setImageResource("delete_expression".equals(filename) ? android.R.drawable.ic_input_delete
                : getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName()));
        return view;
    }
}
