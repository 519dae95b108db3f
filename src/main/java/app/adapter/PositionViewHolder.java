/*
 * Caches a POI row's name, address and select button views, stored in the row's tag.
 */
package app.adapter;

import android.widget.Button;
import android.widget.TextView;

class PositionViewHolder {
	final PositionListAdapter adapter;

	TextView nameText;
	TextView addressText;
	Button button;

	PositionViewHolder(PositionListAdapter adapter) {
		this.adapter = adapter;
	}
}
