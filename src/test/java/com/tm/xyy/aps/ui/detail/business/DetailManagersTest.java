/*
 * Runs RouteDetailManager and FeedBackManager through the shared handler against the stub, then
 * checks what they keep and what the stub records.
 */
package com.tm.xyy.aps.ui.detail.business;

import static org.junit.Assert.assertEquals;

import com.tm.xyy.aps.AppTestBase;
import com.tm.xyy.aps.entity.Prices;
import com.tm.xyy.aps.entity.query.QueryById;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailManagersTest extends AppTestBase {

	@Test
	public void routeDetailKeepsThePricesOfTheRoute() throws Exception {
		// Message 24 is awaited as the sign that the detail reply has been stored.
		RouteDetailManager.instance().init(handler).getLineInfoById(new QueryById(1));
		awaitMessage(24);
		List<Prices> prices = RouteDetailManager.instance().getRouteDetail().getPrices();
		assertEquals(2, prices.size());
		// Reads the second of route 1's two price types to check that list order and each field
		// survive parsing.
		assertEquals("12", prices.get(1).getIds());
		assertEquals("90", prices.get(1).getPriceTripcChild());
	}

	@Test
	public void feedbackIsRecordedAndAnEmptyOneRefused() throws Exception {
		// The stub keeps a message only when its content is not blank and answers sucess, which
		// shows as the success toast.
		FeedBackManager.instance().init(handler).addMessage("13800138000", "导游很好");
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, stub.messages().size());
		assertEquals(1, stub.messages().get(0).get("tripcId").getAsInt());
		assertEquals("导游很好", stub.messages().get(0).get("content").getAsString());

		// A single space trims to empty, so the stub refuses it and records nothing, leaving the
		// count at one.
		FeedBackManager.instance().init(handler).addMessage("13800138000", " ");
		await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, stub.messages().size());
	}
}
