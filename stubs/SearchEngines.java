//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  STAND-IN, not the real engines: Google, Yahoo! and Microsoft Bing can't be reached from here. A small HTTP
// ***  proxy on 127.0.0.1:3128 that answers the three search URLs of the back end with
// ***  the pages of stubs/pages.tsv holding every word of the query. Run from the project root:
// ***  java stubs/SearchEngines.java
//*********************************************************************************************************************
//*********************************************************************************************************************
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchEngines {

  // Each engine: name, host and path, key, query and count parameters, XML around the results and the tags of one.
  static final String[][] ENGINES = {
    {"google", "www.google.com/search", "cx", "q", "num",
      "<GSP><RES>", "</RES></GSP>", "R", "T", "U", "S"},
    {"yahoo", "search.yahooapis.com/WebSearchService/V1/webSearch", "appid", "query", "results",
      "<ResultSet>", "</ResultSet>", "Result", "Title", "ClickUrl", "Summary"},
    {"microsoft", "api.search.live.net/rss.aspx", null, "query", "web.count",
      "<rss version=\"2.0\"><channel>", "</channel></rss>", "item", "title", "link", "description"}
  };

  // Pages of the data file: engines that index it, title, URL, description.
  static final List<String[]> pages = new ArrayList<String[]>();

  /**
   * Reads the data file and answers each connection in a thread of its own.
   */
  public static void main(String[] args) throws IOException {
    for (String line : Files.readAllLines(Path.of("stubs", "pages.tsv"), StandardCharsets.UTF_8)) {
      if (!line.isBlank() && !line.startsWith("#")) {
        pages.add(line.split("\t"));
      }
    }
    try (ServerSocket server = new ServerSocket(3128, 50, InetAddress.getLoopbackAddress())) {
      System.out.println("[SearchEngines] " + pages.size() + " pages, proxy on 127.0.0.1:3128");
      while (true) {
        Socket client = server.accept();
        new Thread(() -> answer(client)).start();
      }
    }
  }

  /**
   * Answers one request, "GET http://host/path?parameters HTTP/1.1", whose parameters may hold raw spaces and UTF-8.
   */
  static void answer(Socket client) {
    try (client) {
      InputStream in = client.getInputStream();
      String line = readLine(in);

      // A connection that only checks that the stand-in is up sends nothing.
      if (line.isEmpty()) {
        return;
      }

      // Skip the headers.
      while (!readLine(in).isEmpty()) { }
      System.out.println("[SearchEngines] " + line);

      // Split the address into host and path, and the parameters.
      String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
      target = target.replaceFirst("^http://", "");
      int mark = target.indexOf('?');
      String where = mark < 0 ? target : target.substring(0, mark);
      Map<String, String> parameters = new HashMap<String, String>();
      for (String pair : (mark < 0 ? "" : target.substring(mark + 1)).split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          parameters.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
        }
      }

      // Find the engine and write its results, or answer that there is no such page.
      String status = "404 Not Found";
      String xml = "";
      for (String[] engine : ENGINES) {
        if (engine[1].equals(where)) {
          status = "200 OK";
          xml = results(engine, parameters);
        }
      }
      byte[] body = xml.getBytes(StandardCharsets.UTF_8);
      client.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=UTF-8\r\n"
        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
      client.getOutputStream().write(body);
    } catch (IOException | RuntimeException e) {
      System.out.println("[SearchEngines] error: " + e);
    }
  }

  /**
   * Lists, in the engine's XML, its pages that hold every word of the query, at most the count asked for; none
   * without a key.
   */
  static String results(String[] engine, Map<String, String> parameters) {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + engine[5] + "\n");
    String key = engine[2] == null ? "none" : parameters.getOrDefault(engine[2], "");
    String query = parameters.getOrDefault(engine[3], "").toLowerCase(Locale.ROOT);
    int count;
    try {
      count = Integer.parseInt(parameters.getOrDefault(engine[4], "").trim());
    } catch (NumberFormatException e) {
      count = 0;
    }
    if (key.isEmpty() || key.equals("null")) {
      count = 0;
    }
    for (String[] page : pages) {
      if (count <= 0) {
        break;
      }
      if (!(" " + page[0] + " ").contains(" " + engine[0] + " ")) {
        continue;
      }
      String text = (page[1] + " " + page[3]).toLowerCase(Locale.ROOT);
      boolean all = true;
      for (String word : query.trim().split("\\s+")) {
        all = all && text.contains(word);
      }
      if (all) {
        xml.append("<" + engine[7] + ">" + tag(engine[8], page[1]) + tag(engine[9], page[2])
          + tag(engine[10], page[3]) + "</" + engine[7] + ">\n");
        count--;
      }
    }
    return xml.append(engine[6]).append("\n").toString();
  }

  /**
   * Writes one element with its text escaped.
   */
  static String tag(String name, String text) {
    String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return "<" + name + ">" + escaped + "</" + name + ">";
  }

  /**
   * Decodes a parameter value; one that isn't well encoded is taken as it stands.
   */
  static String decode(String value) {
    try {
      return URLDecoder.decode(value, StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return value;
    }
  }

  /**
   * Reads one line of the request as UTF-8, without its line end; empty at the end of the stream.
   */
  static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
      if (b != '\r') {
        line.write(b);
      }
    }
    return line.toString(StandardCharsets.UTF_8);
  }
}
