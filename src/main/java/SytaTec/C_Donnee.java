/*
 * Holds one record with two strings and a start and an end value, set by the constructor.
 */
package SytaTec;

public class C_Donnee {
	String Initiale ; 
	String Ipu      ;
	double IntDeb   ;
	double IntFin   ;
	
	public C_Donnee(String _Initiale, String _Ipu, double _IntDeb, double _IntFin){
		this.Initiale = _Initiale;
		this.Ipu = _Ipu;
		this.IntDeb = _IntDeb;
		this.IntFin = _IntFin;
	
	}
	
}
