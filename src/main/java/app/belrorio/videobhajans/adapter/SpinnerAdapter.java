package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.belrorio.videobhajans.R;

import java.util.ArrayList;

/**
 * Spinner adapter over plain strings. The closed spinner and its dropdown both use spinner_row.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;
    private ArrayList<String> items;
    private Context context;

    public SpinnerAdapter(Context context1, ArrayList<String> arraylist) {
        super(context1, R.layout.spinner_row, arraylist);
        context = context1;
        items = arraylist;
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    public View createView(int i, View view, ViewGroup viewgroup) {
        // The passed-in view is ignored, so every call inflates a new row.
        view = inflater.inflate(R.layout.spinner_row, viewgroup, false);
        ((TextView)view.findViewById(R.id.tvCategory)).setText(items.get(i).toString());
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        return createView(i, view, viewgroup);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        return createView(i, view, viewgroup);
    }
}
