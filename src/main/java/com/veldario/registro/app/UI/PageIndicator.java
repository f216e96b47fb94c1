/*
 * Describes a ViewPager page indicator that listens for page changes itself and can be bound to a
 * pager, moved, refreshed and given another listener.
 */
package com.veldario.registro.app.UI;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view, int initialPosition);
	void setViewPager(ViewPager view);
	void notifyDataSetChanged();
	void setCurrentItem(int item);
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
