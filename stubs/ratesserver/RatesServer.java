/*
 * Stand-in for the rates server behind http://gold-rates.example/android_gold/ and
 * http://rates.example/android_gold/android_silver/, which can't be had here. It listens on
 * 127.0.0.1 port 80 (stubs/hosts points both names there) and computes every answer from a data
 * file, stubs/rates.csv unless -Drates.file names another. Each line of the file is
 * metal,city,key,date,rate_22_or_10g,rate_24_or_1kg; key is the city's menu key, empty for a city
 * that is on no menu.
 */
package ratesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RatesServer {

	private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
	private static HttpServer server;

	/** Starts the server once per class loader; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("rates.file", "stubs/rates.csv")))) {
			if (!line.isBlank() && !line.startsWith("metal,")) {
				rows.add(line.split(",", -1));
			}
		}
		// newest day first, so the first row of a city is its newest
		rows.sort(Comparator.comparing((String[] row) -> row[3]).reversed());

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/android_gold/menu_data.php",
				exchange -> answer(exchange, menu(rows, "gold", "_22", "_24")));
		server.createContext("/android_gold/chart_data.php",
				exchange -> answer(exchange, chart(rows, "gold", city(exchange), "karat_22", "karat_24")));
		server.createContext("/android_gold/android_silver/menu_data.php",
				exchange -> answer(exchange, menu(rows, "silver", "_10g", "_1kg")));
		server.createContext("/android_gold/android_silver/chart_data.php",
				exchange -> answer(exchange, chart(rows, "silver", city(exchange), "silver_10g", "silver_1kg")));
		server.start();
	}

	/** A JSON array of one object: each menu city's newest two rates under its key, and the newest date. */
	private static String menu(List<String[]> rows, String metal, String suffix1, String suffix2) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		String date = null;
		for (String[] row : rows) {
			if (row[0].equals(metal)) {
				if (date == null) {
					date = row[3];
				}
				if (!row[2].isEmpty() && !fields.containsKey(row[2] + suffix1)) {
					fields.put(row[2] + suffix1, row[4]);
					fields.put(row[2] + suffix2, row[5]);
				}
			}
		}
		StringBuilder json = new StringBuilder("[{");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			json.append('"').append(field.getKey()).append("\":").append(field.getValue()).append(',');
		}
		return json.append("\"date\":\"").append(date).append("\"}]").toString();
	}

	/** The city's newest 30 days, newest first, each with its date, month and two rates. */
	private static String chart(List<String[]> rows, String metal, String city, String name1, String name2) {
		List<String> days = new ArrayList<String>();
		for (String[] row : rows) {
			if (days.size() < 30 && row[0].equals(metal) && row[1].toLowerCase(Locale.ROOT).equals(city)) {
				days.add("{\"date\":\"" + row[3] + "\",\"month\":\"" + LocalDate.parse(row[3]).format(MONTH)
						+ "\",\"" + name1 + "\":" + row[4] + ",\"" + name2 + "\":" + row[5] + "}");
			}
		}
		return "{\"data\":[" + String.join(",", days) + "]}";
	}

	/** The form field city of the posted body, empty when there is none. */
	private static String city(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String pair : body.split("&")) {
			if (pair.startsWith("city=")) {
				return URLDecoder.decode(pair.substring(5), StandardCharsets.ISO_8859_1);
			}
		}
		return "";
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.ISO_8859_1);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
