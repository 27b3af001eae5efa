package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import mSearch.jspSearch;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  The database and XML channel errors that the searches rest on, against PostgreSQL and the stand-in of stubs/.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class toolsTest {

  /**
   * A value is read by a name that holds an apostrophe; with the database unreachable, a search still runs.
   */
  @Test
  public void database() throws Exception {
    try (Connection db = DriverManager.getConnection("jdbc:postgresql://localhost:5433/appdb", "postgres",
      "DB_PASSWORD")) {
      // The doubled apostrophe is SQL for one apostrophe. ON CONFLICT DO NOTHING skips an insert
      // that would break a unique constraint, so reruns pass.
      db.createStatement().executeUpdate(
        "INSERT INTO multiSearch_config VALUES ('O''Reilly', 'key') ON CONFLICT DO NOTHING");
    }
    // The name is passed with its raw apostrophe, so getRow has to quote it itself.
    assertEquals("key", new databaseCoonnector().getRow("multiSearch_config", "value", "name", "O'Reilly"));

    // db_port is static and shared, so it is restored in finally. Port 1 leaves the database
    // unreachable.
    String port = databaseCoonnector.db_port;
    databaseCoonnector.db_port = "1";
    try {
      jspSearch search = new jspSearch();
      search.setQuery("java");
      search.setNum("3");
      search.ask("microsoft");
      assertEquals(3, search.get("microsoft").getTotal());
    } finally {
      databaseCoonnector.db_port = port;
    }
  }

  /**
   * A channel that can't be read is an error for the caller, not an empty or old list.
   */
  @Test
  public void channelErrors() {
    xmlGetter xmlData = new xmlGetter();
    xmlData.setChannelUrl("http://www.google.com/nothing");
    xmlData.setTagName("R");
    assertThrows(myExeption.class, xmlData::getData);
  }
}
