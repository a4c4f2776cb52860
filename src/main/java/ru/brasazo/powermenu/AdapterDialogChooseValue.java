/*
 * Lists string choices for a single-choice dialog and marks the entry at the position given at
 * construction with a checked radio button.
 */
package ru.brasazo.powermenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class AdapterDialogChooseValue extends ArrayAdapter<String> {

    String[] data;
    int selectedPosition;
    LayoutInflater lInflater;

    public AdapterDialogChooseValue(Context context, String[] strs, int selectedPos) {
        super(context, 0, strs);
        data = strs;
        selectedPosition = selectedPos;
        lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A new row is inflated on every call instead of reusing convertView, so no checked state
        // carries over from another position; only selectedPosition is enabled and checked.
        View view = lInflater.inflate(R.layout.dialog_choose_value_cell, parent, false);
        TextView textView = (TextView)view.findViewById(R.id.text1);
        textView.setText(data[position]);
        RadioButton radioButton = (RadioButton)view.findViewById(R.id.btn_radio);
        if (selectedPosition == position) {
            radioButton.setEnabled(true);
            radioButton.setChecked(true);
        }
        return view;
    }

}
