/*
 * Records diagnostics as three parallel vectors holding a position, a message and a type. put
 * appends to all three, and remove deletes the same index from each, so the vectors stay the same
 * length and index i describes one entry. Entries can be read back by index, removed by exact
 * position and message, copied with clone, and printed one per line as position, type and message.
 */
package PeldeLix;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class C_Error
{
  // Position du grammar error
	private Vector<Integer> errorIndex = new Vector<Integer>();
	// Message d'erreur du grammar error
	private Vector<String> errorMsg   = new Vector<String>();
	// Type : E (error) ou W (warning)
	private Vector<String> errorType   = new Vector<String>();

	C_Error () {}	
	
	/**
	 * Entries added without a type get a single space as their type, so print shows only blanks
	 * between position and message.
	 */
	public void put(String emsg, Integer evalue)
	{
		errorIndex.add(evalue);
		errorMsg.add(emsg);
		errorType.add(" ");
	}

	public void put(String emsg, Integer evalue, String etype)
	{
		errorIndex.add(evalue);
		errorMsg.add(emsg);
		errorType.add(etype);
	}

	/**
	 * Only the first entry whose position and message both match is removed; any duplicates after
	 * it stay. Returns false when nothing matches.
	 */
	public Boolean remove(String emsg, Integer evalue)
	{
	  Integer i;
	  
		for (i=0;i<errorIndex.size();i++)
		{
			Integer v=errorIndex.elementAt(i);
			String  s=errorMsg.elementAt(i);
			Boolean c1 = (v.compareTo(evalue)==0);
			Boolean c2 = s.equals(emsg);
			if (c1 && c2)
			{
				errorIndex.remove(i.intValue());
				errorMsg.remove(i.intValue());
				errorType.remove(i.intValue());
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Rebuilds the copy through put, so it has its own vectors and later changes to either object
	 * do not affect the other.
	 */
	@Override
  public C_Error clone()
	{ 
		C_Error map = new C_Error();
		// COPIE DES ERREURS VERS LE NOUVEAU C_ERROR
		for(Integer i=0;i<errorIndex.size();i++)
		{
			Integer v=errorIndex.elementAt(i);
			String  s=errorMsg.elementAt(i);
			String  t=errorType.elementAt(i);
			map.put(s,v,t);
		}
		return map; 
	}

  public Integer getSize() { return errorIndex.size();}
	
	public String getErrorMsgAt(Integer eIndex)
	{
		// Out-of-range indexes give null here and in getErrorTypeAt.
		if (eIndex<0)                  return null;
		if (eIndex>=errorIndex.size()) return null;
		return errorMsg.elementAt(eIndex);
	}
	
	public Integer getErrorValueAt(Integer eIndex)
	{
		// An out-of-range index gives -1, which looks the same as a stored position of -1.
		if (eIndex<0)                  return -1;
		if (eIndex>=errorIndex.size()) return -1;
		return errorIndex.elementAt(eIndex);
	}
	
	public String getErrorTypeAt(Integer eIndex)
	{
		if (eIndex<0)                  return null;
		if (eIndex>=errorIndex.size()) return null;
		return errorType.elementAt(eIndex);
	}

	/**
	 * Any failure while opening or writing is replaced by an exception naming the file.
	 */
	public void print(String fileName) throws Exception
	{
	  try
    {
      FileOutputStream out = new FileOutputStream(fileName);
      PrintStream Pout = new PrintStream(out);
      for (Integer i=0;i<errorIndex.size();i++)
      {
        Pout.print(getErrorValueAt(i)+" ");
        Pout.print(getErrorTypeAt(i)+" ");
        Pout.println(getErrorMsgAt(i));
      }
      Pout.close();
    }
    catch (Exception e)
    {
      throw new Exception("Error in writing to file "+ fileName);
    }
	}
	
	public void print()
	{
		for (Integer i=0;i<errorIndex.size();i++)
		{
			System.out.print(getErrorValueAt(i)+" ");
			System.out.print(getErrorTypeAt(i)+" ");
			System.out.println(getErrorMsgAt(i));
		}
	}
}
