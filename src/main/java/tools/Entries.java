package tools;

import java.util.Hashtable;

//*********************************************************************************************************************
//*********************************************************************************************************************
//*** Table of search result entries indexed by row number.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class Entries {

  // Hash table containing the results of the possible search engine.
  private Hashtable<Integer, Entry> entries;
  
  // Number of rows in the table of results.
  private int rows;

  /**
   * Constructor, accepting total number of entries.
   * @param n- total number of rows.
   */
  public Entries(int n) {
    
    // Initialize the results variable.
    this.entries = new Hashtable<Integer, Entry>(n);
  }
  
  /**
   * Empty constructor for initializing an object of the class.
   */
  public Entries() {}

  /**
   * Sets the value rows, storing the number of rows of the table to receive a new variable for
   * storing hash table results.
   * @param rows - number of rows.
   */
  public void setRows(int rows) {
    
    // Set the number of rows in the object.
    this.rows = rows;
    
    // Create a new hash table for storing results.
    this.entries = new Hashtable<Integer, Entry>(this.rows);
  }
  
  /**
   * Adds a row to the table and fill it with data.
   * @param index - the row index to store results.
   * @param row - new row with the data.
   */
  public void putRow(int index,Entry row) {
    // setRows or the int constructor must run first, because the empty constructor leaves the
    // table null. Putting at an existing index replaces that row. rows only sizes the table, and
    // higher indices are still accepted.
    this.entries.put(index, row);
  }

  /**
   * Retrieves the table row with the results find search engine.
   * @param index - the row index.
   */
  public Entry getRow(int index) {
    // Returns null for an index never put, such as a result skipped for having no title.
    return entries.get(index);
  }
}
