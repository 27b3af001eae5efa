package tools;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Application exception carrying an error message.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class myExeption extends Exception {
  /**
   * A fixed serialVersionUID keeps serialized instances readable while the class stays unchanged.
   */
  private static final long serialVersionUID = -3349071313755770721L;

  /**
   * Default constructor.
   */
  public myExeption() {
  	  
  }
  
  /**
   * Constructor accepting a error message.
   * @param err- error message description.
   */
  public myExeption(String err) {
    // The message is returned by getMessage. Callers here prefix it with the reporting class in
    // brackets.
    super(err);
  }
};
