/*
 * Turns each MenuDataModel into a menu_row view for a ListView, putting the city and its two rates
 * into the row's three TextViews; the silver menu uses it unchanged with its 10g and 1kg figures.
 */
package testexternal.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import testexternal.database.R;

/**
 * One menu row per model: the city, then its 22 and 24 carat rates (10g and 1kg for silver).
 */
public class CustomMenuAdapter extends ArrayAdapter<MenuDataModel> {

	public CustomMenuAdapter(Context context, ArrayList<MenuDataModel> models) {
		super(context, R.layout.menu_row, models);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row the list hands back for reuse is refilled rather than inflated again, so every
		// text is set on each call.
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.menu_row, parent, false);
		}
		MenuDataModel model = getItem(position);
		((TextView) row.findViewById(R.id.rowcity)).setText(model.getCity());
		((TextView) row.findViewById(R.id.rowcarat22)).setText(model.getCarat22());
		((TextView) row.findViewById(R.id.rowcarat24)).setText(model.getCarat24());
		return row;
	}
}
