package app.adapter;

import android.view.View;

class ReturnTicketListAdapter$1 implements View.OnClickListener {
	final ReturnTicketAdapter adapter;
	final ReturnTicketViewHolder holder;
	final int position;

	ReturnTicketListAdapter$1(ReturnTicketAdapter adapter, ReturnTicketViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	/**
	 * A row click flips the checkbox itself, then lets the adapter react to the new state.
	 */
	@Override
	public void onClick(View v) {
		holder.checkBox.setChecked(!holder.checkBox.isChecked());
		adapter.onItemChecked(holder, position);
	}
}
