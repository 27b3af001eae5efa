package tools;

//*********************************************************************************************************************
//*********************************************************************************************************************
//*** A single search result: its title, address, description and rank.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class Entry {

  // Title of the result.
  private String name;

  // Address of the result.
  private String url;

  // Description of the result.
  private String description;

  // Rank of the result, added up by the combined search.
  private int value;

  /**
   * Returns the title of the result.
   */
  public String getName() {
    // Fields start as null and value as 0. No constructor fills them, so each getter returns these
    // until its setter runs.
    return name;
  }

  /**
   * Sets the title of the result.
   * @param name - title of the result.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the address of the result.
   */
  public String getUrl() {
    return url;
  }

  /**
   * Sets the address of the result.
   * @param url - address of the result.
   */
  public void setUrl(String url) {
    // Stored as given, with no check. Entry has no equals or hashCode, so two entries with the
    // same address are still distinct objects, and any merging must compare this string.
    this.url = url;
  }

  /**
   * Returns the description of the result.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the description of the result.
   * @param description - description of the result.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Returns the rank of the result.
   */
  public int getValue() {
    return value;
  }

  /**
   * Sets the rank of the result.
   * @param value - rank of the result.
   */
  public void setValue(int value) {
    this.value = value;
  }
}
