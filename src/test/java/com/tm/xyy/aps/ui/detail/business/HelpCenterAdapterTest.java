/*
 * Checks the help list's one-open-row behaviour: the first answer starts open, and tapping another
 * row's header opens that row and closes the first.
 */
package com.tm.xyy.aps.ui.detail.business;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.ui.bean.HelpItem;
import com.tm.xyy.aps.util.AppConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterAdapterTest {

	@Test
	public void tappingARowOpensItAndClosesTheOpenOne() {
		ListView list = new ListView(AppConfig.getContext());
		HelpCenterAdapter adapter = new HelpCenterAdapter();
		adapter.setHelpItems(Arrays.asList(new HelpItem("如何预订？", "选择线路后提交"), new HelpItem("如何退订？", "致电客服")));
		list.setAdapter(adapter);
		assertEquals(2, adapter.getCount());
		assertEquals(View.VISIBLE, answer(adapter, list, 0).getVisibility());
		assertEquals(View.GONE, answer(adapter, list, 1).getVisibility());

		// Each view is built fresh with no convertView, so the open row must be remembered by the
		// adapter, not by the views.
		adapter.getView(1, null, list).findViewById(R.id.help_rela).performClick();
		assertEquals(View.GONE, answer(adapter, list, 0).getVisibility());
		assertEquals(View.VISIBLE, answer(adapter, list, 1).getVisibility());
	}

	private View answer(HelpCenterAdapter adapter, ListView list, int position) {
		return adapter.getView(position, null, list).findViewById(R.id.help_answer);
	}
}
