/*
 * Decodes Base64 text from a Reader into bytes on an OutputStream, four characters per group. The
 * constructor builds a reverse table from each alphabet character to its six-bit value, with -1
 * for every other slot, and decode looks each character up through getValidIndexOfChar.
 */
package cm.common.util.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Arrays;

public class Base64 {
  public static final String BASE_64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  public static final char SUFFIX = '=';
  public static final int BYTE_MODULUS = 3;
  public static final int CHAR_MODULUS = 4;

  private char[] chars = null;
  private int[] charIndices = null;
  public Base64() {
    chars = new char[BASE_64.length()];
    for (int i=0;i<BASE_64.length();i++) {
      chars[i] = BASE_64.charAt(i);
    }
    
    char maxChar=0;
    for (int i=0;i<BASE_64.length();i++) {
      if (BASE_64.charAt(i)>maxChar)
      maxChar=BASE_64.charAt(i);
    }
    charIndices = new int[maxChar+1];
    Arrays.fill(charIndices,-1);
    for (int i=0;i<BASE_64.length();i++) {
      char c=BASE_64.charAt(i);
      charIndices[c] = i;
    }  
  }
  
  private int getValidIndexOfChar(char c) {
    int index =charIndices[c];
    if (index<0)
      throw new RuntimeException("invalid base64 character: "+c);;
    return index;
  }
  
  public final long decode(Reader in,OutputStream out) throws IOException {
    long result=0;
    
    byte bbuf[]=new byte[BYTE_MODULUS];
    char cbuf[]=new char[4];
    while (true) {
      int count = in.read(cbuf);
      if (count==-1)
        break;
      // A read may return fewer than four characters, so this keeps reading until the group is
      // full or the input ends; a short final group fails as invalid padding.
      while (count<4) {
        int n = in.read(cbuf,count,4-count);
        if (n==-1)
          break;
        count+=n;
      }
      if (count!=4)
        throw new RuntimeException("Invalid source padding");
      
      int size=1; //one unsigned byte is decoded
      
      int v0=getValidIndexOfChar(cbuf[0]);
      int v1=getValidIndexOfChar(cbuf[1]);
      
      // Example: "TWFu" gives 19, 22, 5, 46, so the bytes are 76+1=77, 96+1=97 and 64+46=110,
      // which is "Man".
      bbuf[0] = (byte) ((v0<<2)+(v1>>4));
      // An '=' in the third or fourth place shortens the group to one or two bytes.
      if (cbuf[2]!=SUFFIX) {
        int v2=getValidIndexOfChar(cbuf[2]);
        bbuf[1] = (byte) ((v1<<4 & 0xF0)+(v2>>2));
        
        size=2; //two unsigned bytes are decoded
        
        if (cbuf[3]!=SUFFIX) {
          int v3=getValidIndexOfChar(cbuf[3]);
          bbuf[2] = (byte) ((v2<<6 & 0xC0)+v3);
          
          size=3; //three unsigned bytes are decoded
        }
      }
      out.write(bbuf,0,size);
      result+=size;
    }
    // Total number of bytes written across all groups.
    return result;
  }
}
