/*
 * Callback through which ReturnTicketAdapter reports the selected count and the summed price.
 */
package app.adapter;

public interface SelectionListener {
	// 当前选中的项目有增加或减少是的回调函数
	void onTotalChanged(int count, Double amount);
}
