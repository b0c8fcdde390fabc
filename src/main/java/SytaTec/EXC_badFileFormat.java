package SytaTec;

/** Class D'EXCeption du package SytaTec */

class EXC_badFileFormat extends Exception 
{
  /**
   * Exception is Serializable, so a fixed version id is declared here.
   */
  private static final long serialVersionUID = 1L;
  
  public EXC_badFileFormat(String msg) 
  {
    super(msg);
  }
}
