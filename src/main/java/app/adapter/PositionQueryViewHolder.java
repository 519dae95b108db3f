/*
 * Caches one query row's clickable layout and its title and snippet views, reached later through
 * the row's tag.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class PositionQueryViewHolder {
	final PositionQueryListAdapter adapter;

	public LinearLayout layout;
	public TextView titleText;
	public TextView snippetText;


	public PositionQueryViewHolder(PositionQueryListAdapter adapter) {
		this.adapter = adapter;

	}


}
