/*
 * Shows a list of strings in a Spinner, using spinner_row and its tvCategory text for both the
 * closed view and the drop-down rows.
 */
package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.belrorio.videobhajans.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;
    private ArrayList<String> items;
    private Context context;

    public SpinnerAdapter(Context context, ArrayList<String> arraylist) {
        // The same list goes to ArrayAdapter, whose count and getItem come from it, so items and
        // the superclass stay in step.
        super(context, R.layout.spinner_row, arraylist);
        this.context = context;
        items = arraylist;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View createView(int position, View view, ViewGroup viewgroup) {
        // The recycled view passed in is ignored, and a new row is inflated on every call.
        view = inflater.inflate(R.layout.spinner_row, viewgroup, false);
        ((TextView)view.findViewById(R.id.tvCategory)).setText(items.get(position).toString());
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewgroup) {
        return createView(position, view, viewgroup);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        return createView(position, view, viewgroup);
    }
}
