/*
 * Callback through which ChangeSztAdapter passes the text the select-all button should show.
 */
package app.adapter;

public interface SelectAllListener {
	// 选中项有变化时的回调函数
	void onSelectLabelChanged(String label);
}
