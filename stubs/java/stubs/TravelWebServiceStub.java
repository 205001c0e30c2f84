/*
 * Stand-in for the travel web service the app calls (not the real service): ServerWebService
 * posts each query as JSON to server_url + method, and this server answers it from the data in
 * stubs/travel-data.json. Orders and messages it accepts are kept for a test to read back.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TravelWebServiceStub {
	private final HttpServer server;
	private final JsonObject data;
	private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
	private final List<JsonObject> messages = new CopyOnWriteArrayList<>();

	public TravelWebServiceStub(int port) throws IOException {
		try (FileReader reader = new FileReader("stubs/travel-data.json", UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public List<JsonObject> orders() {
		return orders;
	}

	public List<JsonObject> messages() {
		return messages;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		int status = 200;
		if (method.startsWith("download/")) {
			body = Files.readAllBytes(Paths.get("stubs", method.substring(9)));
		} else {
			JsonObject query = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), UTF_8)).getAsJsonObject();
			JsonElement answer = answer(method, query);
			if (answer == null) {
				status = 404;
				answer = JsonNull.INSTANCE;
			}
			body = new Gson().toJson(answer).getBytes(UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JsonElement answer(String method, JsonObject query) {
		switch (method) {
		case "GetLineList":
			return routesOf(query.get("tripcId").getAsInt());
		case "GetIndexImgById":
			return routesOf(query.get("id").getAsInt());
		case "GetLineInfoById":
			return orNull(route(query.get("id").getAsString()));
		case "GetLineOtherInfo":
			return orNull(route(query.get("lineId").getAsString()));
		case "GetLinePrice":
			JsonObject type = priceType(route(query.get("lineId").getAsString()), query.get("priceTypeId").getAsString());
			return type == null ? JsonNull.INSTANCE : type.get("days");
		case "AddOrder":
			return result(validOrder(query), orders, query);
		case "AddMessage":
			return result(!string(query, "content").trim().isEmpty(), messages, query);
		case "GetNewVersions":
			JsonObject version = data.getAsJsonObject("versions").getAsJsonObject(query.get("id").getAsString());
			if (version == null) {
				return JsonNull.INSTANCE;
			}
			version = version.deepCopy();
			version.addProperty("download_url", "http://localhost:" + server.getAddress().getPort()
					+ "/download/" + version.get("file").getAsString());
			return version;
		default:
			return null;
		}
	}

	private JsonElement routesOf(int tripcId) {
		List<JsonElement> routes = new ArrayList<>();
		for (JsonElement route : data.getAsJsonArray("routes")) {
			if (route.getAsJsonObject().get("tripcId").getAsInt() == tripcId) {
				routes.add(route);
			}
		}
		return new Gson().toJsonTree(routes);
	}

	private JsonObject route(String routeId) {
		for (JsonElement route : data.getAsJsonArray("routes")) {
			if (route.getAsJsonObject().get("routeId").getAsString().equals(routeId)) {
				return route.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject priceType(JsonObject route, String ids) {
		if (route != null) {
			for (JsonElement type : route.getAsJsonArray("prices")) {
				if (type.getAsJsonObject().get("ids").getAsString().equals(ids)) {
					return type.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** The route, its price type and the start date must exist, with at least one adult. */
	private boolean validOrder(JsonObject order) {
		JsonObject type = priceType(route(string(order, "lineId")), string(order, "priceTypeId"));
		if (type == null || !string(order, "adultNum").matches("\\d{1,3}") || Integer.parseInt(string(order, "adultNum")) < 1) {
			return false;
		}
		for (JsonElement day : type.getAsJsonArray("days")) {
			if (day.getAsJsonObject().get("date").getAsString().equals(string(order, "startDate"))) {
				return true;
			}
		}
		return false;
	}

	private static JsonElement result(boolean accepted, List<JsonObject> records, JsonObject query) {
		if (accepted) {
			records.add(query);
		}
		JsonObject result = new JsonObject();
		result.addProperty("result", accepted ? "sucess" : "failure");
		return result;
	}

	private static JsonElement orNull(JsonObject object) {
		return object == null ? JsonNull.INSTANCE : object;
	}

	private static String string(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}
}
