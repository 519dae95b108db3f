package app.adapter;

import android.view.View;

class ReturnTicketListAdapter$2 implements View.OnClickListener {
	final ReturnTicketAdapter adapter;
	final ReturnTicketViewHolder holder;
	final int position;

	ReturnTicketListAdapter$2(ReturnTicketAdapter adapter, ReturnTicketViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	/**
	 * Leaves the checkbox as it is and only tells the adapter its current state.
	 */
	@Override
	public void onClick(View v) {
		adapter.onItemChecked(ReturnTicketListAdapter$2.this.holder, position);
	}
}
