/*
 * Grid adapter that draws one cell per language and keeps exactly one selected. Each cell shows
 * the title and icon and gets the accent background when its entry is selected. A click on any
 * part of a cell rewrites the isSelected flags in the shared array, then asks the grid to redraw.
 * Because the array is the one passed in, the selection is visible to whoever else holds it.
 */
package obribex.babyapp.appscommon.languages.languagePage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import obribex.babyapp.appscommon.R;
import obribex.babyapp.appscommon.languages.LanguageInfo;

class LanguageAdapter extends BaseAdapter {
    private Context context;
    private final LanguageInfo[] langs;

    public LanguageAdapter(Context context, LanguageInfo[] langs) {

        this.context = context;
        this.langs = langs;
    }

    /**
     * Inflates a new item view on every call and builds it from langs[position].
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View gridView = inflater.inflate(R.layout.language_item, null);
        TextView textView = (TextView) gridView.findViewById(R.id.lang_title);
        textView.setText(langs[position].title);
        ImageButton imageView = (ImageButton)gridView.findViewById(R.id.lang_icon);
        imageView.setImageResource(langs[position].icon);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        // The selected entry is highlighted with the accent colour, and every other cell is set
        // back to transparent.
        if(langs[position].isSelected)
        {
            gridView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
        else
        {
            gridView.setBackgroundColor(Color.TRANSPARENT);
        }

        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag first so at most one language stays selected after the click.
                for (LanguageInfo l: langs)
                {
                    l.isSelected=false;
                }

                langs[position].isSelected=true;
                // Redraws all cells so the old highlight is removed and the new one is shown.
                notifyDataSetChanged();
            }
        };
        // The same listener goes on the cell, icon and title, so a click anywhere in the cell
        // selects it.
        gridView.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        textView.setOnClickListener(clickListener);

        return gridView;
    }

    @Override
    public int getCount() {
        return langs.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, for example 2 for the third language.
        return position;
    }
}
