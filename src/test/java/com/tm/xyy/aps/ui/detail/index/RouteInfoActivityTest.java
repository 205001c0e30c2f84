/*
 * Opens the route info screen for each value of RouteInfoActivity.info_tag and checks its title
 * and text. It also covers how empty or missing sections show and what a failed request does.
 */
package com.tm.xyy.aps.ui.detail.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.tm.xyy.aps.AppTestBase;
import com.tm.xyy.aps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RouteInfoActivityTest extends AppTestBase {

	private String[] show(int route, int infoTag) throws Exception {
		clickRoute(route);
		// info_tag is static, so it is set before the activity is built and stays set for later
		// tests.
		RouteInfoActivity.info_tag = infoTag;
		RouteInfoActivity activity = Robolectric.buildActivity(RouteInfoActivity.class).setup().get();
		TextView text = activity.findViewById(R.id.route_features_text);
		// The text arrives asynchronously from the service, so the wait ends once the TextView is
		// not empty.
		await(() -> text.length() > 0);
		return new String[] { ((TextView) activity.findViewById(R.id.title_name)).getText().toString(),
				text.getText().toString() };
	}

	@Test
	public void showsEachKindOfInfo() throws Exception {
		assertEquals("线路特色", show(0, 1)[0]);
		assertEquals("漓江竹筏，阳朔西街", show(0, 1)[1]);
		assertEquals("行程安排", show(0, 2)[0]);
		// Tags 2 to 4 show their section followed by a newline and a tab, while tag 1 shows the
		// features alone.
		assertEquals("第一天 桂林；第二天 漓江；第三天 阳朔\n\t", show(0, 2)[1]);
		assertEquals("费用说明", show(0, 3)[0]);
		assertEquals("含往返车票、住宿和门票\n\t", show(0, 3)[1]);
		assertEquals("温馨提示", show(0, 4)[0]);
		assertEquals("请携带身份证\n\t", show(0, 4)[1]);
	}

	@Test
	public void emptyFeaturesShowTheRouteNameAndAbsentFeesNothing() throws Exception {
		// Route 1 has empty features, so the screen falls back to the route name.
		assertEquals("黄山二日游", show(1, 1)[1]);
		// Route 1 has no fees text, which leaves only the newline and tab.
		assertEquals("\n\t", show(1, 3)[1]);
	}

	@Test
	public void serviceDownGivesTheNetworkToast() throws Exception {
		clickRoute(0);
		// Stopping the stub after clickRoute makes the info request fail, so ServerWebService
		// sends 4 and RouteInfoManager forwards it.
		stub.stop();
		Robolectric.buildActivity(RouteInfoActivity.class).setup();
		await(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
		// RouteInfoManager sends 1 before forwarding 4, so the latest dialog must already be
		// closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
