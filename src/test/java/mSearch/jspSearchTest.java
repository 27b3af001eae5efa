package mSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import tools.Entry;
import tools.myExeption;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Searches through jspSearch as the page uses it, against PostgreSQL and the search-engine stand-in of stubs/.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class jspSearchTest {

  /**
   * Builds the bean from a request with q and p, as the page does, and asks the engine.
   */
  private jspSearch ask(String q, String p, String machine) throws myExeption {
    // The mock returns null for any parameter other than q and p.
    HttpServletRequest request = mock(HttpServletRequest.class);
    when(request.getParameter("q")).thenReturn(q);
    when(request.getParameter("p")).thenReturn(p);
    jspSearch search = new jspSearch();
    // build takes q and p from the request, so it runs before ask.
    search.build(request);
    search.ask(machine);
    return search;
  }

  /**
   * Lists the entries of a search, each as "title | url | description", or "title rank" for the combined one.
   */
  private List<String> rows(searchApi found, boolean ranked) {
    List<String> rows = new ArrayList<String>();
    // The loop is bounded by getTotal, so a search with a total of 0 never reads its results,
    // which may then be null.
    for (int i = 0; i < found.getTotal(); i++) {
      Entry entry = found.getSearchResults().getRow(i);
      rows.add(ranked ? entry.getName() + " " + entry.getValue()
        : entry.getName() + " | " + entry.getUrl() + " | " + entry.getDescription());
    }
    return rows;
  }

  /**
   * Google gives its pages for the query, no more than asked for.
   */
  @Test
  public void google() throws Exception {
    // Only three rows come back although more pages hold "java", because p caps the count at 3.
    assertEquals(Arrays.asList(
      "Java Platform | https://www.oracle.com/java/ | The Java language and platform.",
      "OpenJDK | https://openjdk.org/ | Open-source Java platform.",
      "Java Tutorials | https://docs.oracle.com/javase/tutorial/ | Lessons on the Java language."),
      rows(ask("java", "3", "google").get("google"), false));
  }

  /**
   * Yahoo! gives its pages that hold both words of the query.
   */
  @Test
  public void yahoo() throws Exception {
    assertEquals(Arrays.asList(
      "JDBC Basics | https://docs.oracle.com/javase/tutorial/jdbc/ | Java programs and a relational database.",
      "PostgreSQL JDBC Driver | https://jdbc.postgresql.org/ | Java driver for the PostgreSQL database."),
      rows(ask("Java database", "5", "yahoo").get("yahoo"), false));
  }

  /**
   * Microsoft Bing keeps Polish letters, whatever the JVM's default charset.
   */
  @Test
  public void microsoft() throws Exception {
    assertEquals(Arrays.asList("Kraków | https://pl.wikipedia.org/wiki/Krak%C3%B3w | Miasto nad Wisłą."),
      rows(ask("miasto", "5", "microsoft").get("microsoft"), false));
  }

  /**
   * The combined search merges the pages by URL, adds up their ranks, sorts them and saves them.
   */
  @Test
  public void all() throws Exception {
    // Entries are sorted by summed rank, highest first. The two entries of rank 6 must keep this
    // order for the list to match.
    List<String> expected = Arrays.asList("Java Platform 14", "OpenJDK 7", "Java Tutorials 6", "JDBC Basics 6",
      "PostgreSQL JDBC Driver 4", "Jetty 2", "Apache Maven 1");
    try (Connection db = DriverManager.getConnection("jdbc:postgresql://localhost:5433/appdb", "postgres",
      "DB_PASSWORD")) {
      // Clears earlier runs of this query; otherwise their saved rows would add to the count
      // checked below.
      db.createStatement().executeUpdate("DELETE FROM multiSearch_results WHERE query = 'java'");
      assertEquals(expected, rows(ask("java", "5", "all").get("all"), true));

      // Each entry is saved once, with the number of entries.
      List<String> saved = new ArrayList<String>();
      ResultSet rs = db.createStatement().executeQuery(
        "SELECT title, rank, total FROM multiSearch_results WHERE query = 'java'");
      while (rs.next()) {
        // Every row carries the number of merged entries, here 7.
        assertEquals(expected.size(), rs.getInt("total"));
        saved.add(rs.getString("title") + " " + rs.getInt("rank"));
      }
      // Rows come back in no set order, so both lists are sorted before they are compared.
      Collections.sort(saved);
      List<String> sorted = new ArrayList<String>(expected);
      Collections.sort(sorted);
      assertEquals(sorted, saved);
    }
  }

  /**
   * The request's q and p: an empty q makes no search, an empty p asks for no results, an apostrophe in q becomes
   * a double quote.
   */
  @Test
  public void requestRules() throws Exception {
    searchApi none = ask("", "5", "google").get("google");
    assertNull(none.getSearchResults());
    assertEquals(0, none.getTotal());

    jspSearch search = ask("java", "", "google");
    // An empty p is kept as the count "0", not left empty.
    assertEquals("0", search.get("google").getNum());
    assertEquals(0, search.get("google").getTotal());

    // java's is asked as java"s.
    assertEquals("java\"s", ask("java's", "5", "google").get("google").getQuery());
  }

  /**
   * An engine that doesn't exist can't be asked or read.
   */
  @Test
  public void unknownEngine() {
    jspSearch search = new jspSearch();
    // "bing" is not an engine name here. The bean was never built, yet the name alone throws.
    assertThrows(myExeption.class, () -> search.ask("bing"));
    assertThrows(myExeption.class, () -> search.get("bing"));
  }
}
