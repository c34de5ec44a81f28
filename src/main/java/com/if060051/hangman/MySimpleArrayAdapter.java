/*
 * Draws each category row with its name, an optional best time and a radio button, using the
 * selection and times that MainActivity sets. setTimes only stores the array. The rows change on
 * the next redraw, which setSelected and forceReload request through notifyDataSetChanged.
 */
package com.if060051.hangman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
	  private final Context context;
	  private final String[] values;
	  /**
	   * Best times parallel to values. The array stays null until setTimes is first called, and
	   * any slot may be null.
	   */
	  private String[] times;
	  /**
	   * Index of the one row whose radio button is drawn checked.
	   */
	  private int selected = 0;

	  public MySimpleArrayAdapter(Context context, String[] values) {
	    super(context, R.layout.custom_row_view, values);
	    this.context = context;
	    this.values = values;
	  }
	  
	  public void setTimes(String[] laikai) {
		  this.times = laikai;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // A fresh row is inflated on every call; convertView is not reused.
	    View rowView = inflater.inflate(R.layout.custom_row_view, parent, false);
	    TextView textView = (TextView) rowView.findViewById(R.id.text1);
	    TextView textView2 = (TextView) rowView.findViewById(R.id.text2);
	    RadioButton radioButton = (RadioButton) rowView.findViewById(R.id.radioButton);
	    
	    textView.setText(values[position]);
	    // A few category values are displayed with text that differs from their stored form. The
	    // stored value is left unchanged.
	    if(values[position].equals("Piante")) {
	    	textView.setText("Vegetali");
	    }
	    if(values[position].equals("Citta")) {
	    	textView.setText("Città");
	    }
	    if(values[position].equals("Vario")) {
	    	textView.setText("Varie");
	    }
	    if(values[position].equals("городов")) {
	    	textView.setText("городa");
	    }
	    
	    String times_string;
	    try {
	    	// Reading a times array that is null or too short throws here. The catch hides the
	    	// time instead of failing the row.
	    	times_string = times[position];
	    	// A time is shown only when it is longer than two characters; null or shorter values
	    	// keep the time hidden.
	    	if(times_string != null && times_string.length() > 2) {
	    		textView2.setVisibility(View.VISIBLE);
	    		// The label's inflated text comes first, so the row reads that text, a space, then
	    		// the time.
	    		textView2.setText(textView2.getText() + " "  + times_string);
	    	} else {
	    		textView2.setVisibility(View.INVISIBLE);
	    	}
	    	
	    } catch (Exception e) {
	    	textView2.setVisibility(View.INVISIBLE);
	    }
	    
	    if(position == selected) {
	    	radioButton.setChecked(true);
	    } else {
	    	radioButton.setChecked(false);
	    }

	    return rowView;
	  }
	  
	  public int getSelected() {
		  return selected;
	  }
	  
	  public void setSelected(int sel) {
		  this.selected = sel;
		  notifyDataSetChanged();
	  }
	  
	  public void forceReload() {
			notifyDataSetChanged();
		}
}
