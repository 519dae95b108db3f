package app.adapter;

import android.content.Intent;
import android.view.View;

import app.ui.activity.check.LineDetailActivity;

class SearchResultListAdapter$1 implements View.OnClickListener {
	final SearchResultAdapter adapter;
	final int position;

	SearchResultListAdapter$1(SearchResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Any exception while reading the item or starting LineDetailActivity ends the click with
		// no toast or log. The five extras travel together.
		try{
			Intent intent = new Intent(adapter.context, LineDetailActivity.class);
			intent.putExtra("lineId", adapter.items.get(this.position).lineId);
			intent.putExtra("vehTime", adapter.items.get(this.position).vehTime);
			intent.putExtra("onStationId", adapter.items.get(this.position).onStationId);
			intent.putExtra("offStationId", adapter.items.get(this.position).offStationId);
			intent.putExtra("openType", adapter.items.get(this.position).openType);
			adapter.context.startActivity(intent);
		}catch (Exception ex){
			return;
		}

	}
}
