/*
 * Pairs a label with a start and an end position held in a private inner object. The constructor
 * that takes only a label sets both positions to -1.
 */
package SytaTec;

public class C_Objet 
{
  private class C_Localization 
  {
    double start ;
    double end     ;
  }
  
  private C_Localization loc = new C_Localization();
  private String                          label   ;
	
  C_Objet(double s,double e ,String l) {loc.start = s; loc.end = e; label = l; }
  C_Objet(String l)                     {loc.start=-1;loc.end=-1;label = l; }
  
  public double getStart() { return loc.start; }
  public double getEnd () { return loc.end; }
  
  public String getLabel() { return label; }
  
  /**
   * The Double argument is unboxed, so passing null here or to setEnd throws NullPointerException.
   */
  public void setStart(Double s) { loc.start = s; }
  public void setEnd(Double e) { loc.end = e; }
  
  public void setLabel(String l) { label = l; }
  
  public void print() { 
    System.out.println("Objet : " + label);
    System.out.println("     - loc.start = " + loc.start);
    System.out.println("     - loc.end   = " + loc.end);
  }  
}
