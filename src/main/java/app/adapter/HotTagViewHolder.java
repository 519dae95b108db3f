/*
 * Caches a grid cell's name text and tap layout so HotTagGridAdapter can rebind a recycled cell
 * without looking its views up again.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class HotTagViewHolder {

	final HotTagGridAdapter adapter;

	public HotTagViewHolder(HotTagGridAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameView;
	public LinearLayout tagLayout;
	
	
}
