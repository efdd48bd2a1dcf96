/* Stand-in for the game's version server, not the real one: version.aspx?gid=..&ver=.. answers
 * "gid$latest$address" for an older ver and "gid$latest$-1" when ver is the latest. */
package jalratec.defence.en;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class VersionServer
{
	public static HttpServer start(final String latest, final String address) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/version.aspx", exchange ->
		{
			Map<String, String> query = new HashMap<String, String>();
			for (String pair : exchange.getRequestURI().getQuery().split("&"))
			{
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			String ver = query.get("ver");
			byte[] body = (query.get("gid") + "$" + latest + "$" + (latest.equals(ver) ? "-1" : address)).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		return server;
	}
}
