package com.tm.xyy.aps;

import android.widget.TextView;

import com.tm.xyy.aps.ui.detail.index.BookRouteActivity;
import com.tm.xyy.aps.ui.detail.index.RouteInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start under Robolectric, its host: the stand-in runs, the first route is clicked, and
 * the route info and booking screens open and print what they show.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// This fills ClickRouteStore with the first route and its first price type.
		clickRoute(0);
		RouteInfoActivity info = Robolectric.buildActivity(RouteInfoActivity.class).setup().get();
		TextView text = info.findViewById(R.id.route_features_text);
		// The text is filled from a reply on another thread, so the test waits until it appears.
		await(() -> text.length() > 0);
		// This prints rather than asserts, so it only fails on a crash or timeout.
		System.out.println(((TextView) info.findViewById(R.id.title_name)).getText() + ": " + text.getText());
		BookRouteActivity book = Robolectric.buildActivity(BookRouteActivity.class).setup().get();
		System.out.println(((TextView) book.findViewById(R.id.book_single_price)).getText());
	}
}
