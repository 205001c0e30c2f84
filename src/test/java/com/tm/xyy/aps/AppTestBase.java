/*
 * Base for tests that run the app against TravelWebServiceStub. Before each test it starts the
 * stub and a main-looper handler that records every message; after each test it stops the stub.
 * Because the service answers on its own threads, tests call await to step the main looper until a
 * condition holds. clickRoute puts a route and its first price type into ClickRouteStore, as the
 * route screens expect.
 */
package com.tm.xyy.aps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tm.xyy.aps.entity.RouteEntity;
import com.tm.xyy.aps.entity.query.LineQuery;
import com.tm.xyy.aps.entity.query.QueryById;
import com.tm.xyy.aps.service.ui.RouteServiceImpl;
import com.tm.xyy.aps.ui.bean.ClickRouteStore;
import com.tm.xyy.aps.ui.detail.business.RouteDetailManager;
import com.tm.xyy.aps.util.AppConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.TravelWebServiceStub;

/** Runs the web service's stand-in at the port of server_url and collects what reaches a handler. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected TravelWebServiceStub stub;
	/**
	 * Copies of every message the test handler got, in arrival order; clickRoute clears it so
	 * later waits see only new messages.
	 */
	protected List<Message> received = new ArrayList<>();
	protected Handler handler;

	@Before
	public void startStub() throws Exception {
		// The stub listens on the port named in server_url, so the app's request URLs reach it as
		// they are.
		stub = new TravelWebServiceStub(new URL(AppConfig.getContext().getString(R.string.server_url)).getPort());
		// Bound to the main looper, which Robolectric leaves paused, so messages posted here run
		// only when a test idles that looper, as await does.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles msg once handleMessage returns, so a copy is kept instead.
				received.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void stopStub() {
		stub.stop();
	}

	/** Lets the main looper run the replies of the service's threads until done holds. */
	protected void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, each letting the service threads work and
		// then running what they queued.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition is still false after the last round.
		assertTrue(done.getAsBoolean());
	}

	protected Message awaitMessage(int what) throws InterruptedException {
		await(() -> received.stream().anyMatch(m -> m.what == what));
		// If several messages share the what, the earliest one is returned.
		return received.stream().filter(m -> m.what == what).findFirst().get();
	}

	/** What the route list and detail screens do before the route screens open. */
	@SuppressWarnings("unchecked")
	protected void clickRoute(int index) throws InterruptedException {
		// The route list is asked for the tripcId held in resources; tag 7 is chosen here only to
		// find the reply.
		int tripcId = AppConfig.getContext().getResources().getInteger(R.integer.tripc_id);
		new RouteServiceImpl().getLineList(handler, 7, new LineQuery(tripcId));
		RouteEntity route = ((List<RouteEntity>) awaitMessage(7).obj).get(index);
		ClickRouteStore.instance().setRouteEntity(route);
		// routeId comes as a string and is parsed to the int that QueryById sends; a non-numeric
		// id would throw here.
		RouteDetailManager.instance().init(handler).getLineInfoById(new QueryById(Integer.parseInt(route.getRouteId())));
		awaitMessage(24);
		// The first price type of the route is always stored; the booking tests then expect its
		// ids as priceTypeId.
		ClickRouteStore.instance().setPrices(RouteDetailManager.instance().getRouteDetail().getPrices().get(0));
		received.clear();
	}
}
