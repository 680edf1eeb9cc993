/*
 * Backs a single-choice list of language names, mapping each name to its code through the given
 * map. The checked row is the one at index selected; taps and setSelectedLanguage change it, and
 * getView redraws the checks after notifyDataSetChanged.
 */
package com.lantavex.backuprestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row a language with the selected one checked; a tap on a row selects it. The first
 * language is selected until another is.
 */
public class LanguageAdapter extends ArrayAdapter<String> {
    private final HashMap<String, String> codes;
    private int selected = 0;

    public LanguageAdapter(Context context, ArrayList<String> names, HashMap<String, String> codes){
        super(context, android.R.layout.simple_list_item_single_choice, names);
        this.codes = codes;
    }

    public String getSelectedLanguage(){
        // Returns the code mapped to the selected name, or null when the map has no entry for it.
        return codes.get(getItem(selected));
    }

    public void setSelectedLanguage(String code){
        // Scans every row, so when several names share the code the last one ends up selected; an
        // unknown code leaves the selection as it was.
        for(int i = 0; i < getCount(); i++){
            if(code.equals(codes.get(getItem(i)))){
                selected = i;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        // The single-choice row layout is a CheckedTextView, which makes this cast hold.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setChecked(position == selected);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the row is bound; redrawing the list unchecks the row
                // selected before.
                selected = position;
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
