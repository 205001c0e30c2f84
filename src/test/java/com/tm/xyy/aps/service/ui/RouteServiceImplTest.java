/*
 * Calls RouteServiceImpl against the stub and checks the lists it parses; each call gets its own
 * tag so awaitMessage picks the matching reply.
 */
package com.tm.xyy.aps.service.ui;

import static org.junit.Assert.assertEquals;

import com.tm.xyy.aps.AppTestBase;
import com.tm.xyy.aps.entity.RouteEntity;
import com.tm.xyy.aps.entity.query.LineQuery;
import com.tm.xyy.aps.entity.query.QueryById;

import java.util.List;

import org.junit.Test;

public class RouteServiceImplTest extends AppTestBase {

	@SuppressWarnings("unchecked")
	@Test
	public void listsTheRoutesOfTheQuery() throws Exception {
		new RouteServiceImpl().getLineList(handler, 5, new LineQuery(1));
		List<RouteEntity> lines = (List<RouteEntity>) awaitMessage(5).obj;
		// The stub returns every route whose tripcId is 1, in data order; two are expected.
		assertEquals(2, lines.size());
		assertEquals("黄山二日游", lines.get(1).getRouteName());

		// The stub reads id as a tripcId, so id 2 selects one route, whose id is "3".
		new RouteServiceImpl().getIndexImgById(handler, 6, new QueryById(2));
		List<RouteEntity> index = (List<RouteEntity>) awaitMessage(6).obj;
		assertEquals(1, index.size());
		assertEquals("3", index.get(0).getRouteId());
	}
}
