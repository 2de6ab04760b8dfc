/*
 * Loads a charset properties resource from the classpath and exposes its keys and values. The
 * constructor runs checkCSVEncFile, which finds every copy of the resource through the class
 * loader from ClassUtils, or through the system loader when that lookup yields nothing. It loads
 * each copy into one Properties table and keeps an unread stream on the last copy opened.
 * getEncCharset then parses that stream to list keys in file order, and getDisplayName looks
 * values up in the table.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.url;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.share.common.ClassUtils;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

public class CSVCharsetEncoding {

  /* Name of the CSVfile*/
  public static final String CHARSETFILE=
    "oracle/eclipse/tools/adf/dtrt/vbundle/datacontrol/url/CSVCharsetEncoding.properties"; // NOI18N

  /**
   * Later copies of the resource overwrite the values of keys already loaded from earlier ones.
   */
  private Properties m_props = new Properties();
  /**
   * getEncCharset reads this stream to its end, so its keys can be listed once per instance.
   */
  private InputStream m_csvPropStream = null;

  /**
   * Construct the object to load the
   * properties
   */
  public CSVCharsetEncoding() throws Exception {
    this.checkCSVEncFile();
  }
  
  /**
   * Returns keys in file order, keeping duplicates; the key is the text before the first '=' once
   * leading whitespace is removed.
   */
  public Vector<String> getEncCharset() throws Exception {
    BufferedReader  reader =
      new BufferedReader(new InputStreamReader(m_csvPropStream));
      
    String ln;
    Vector<String> encKeys = new Vector<String>();
    while ((ln = reader.readLine()) != null) {
        int i;
        // Skips leading spaces and tabs; blank lines and lines starting with '#' are then dropped.
        // Example: "  UTF-8=x" gives i=2, t="UTF-8=x" and key "UTF-8".
        for(i=0;i<ln.length() && (ln.charAt(i)== ' ' || ln.charAt(i) == '\t');i++);
        if(i== ln.length() || ln.charAt(i) == '#') continue;
        String t = ln.substring(i);
        StringTokenizer st = new StringTokenizer(t,"=");
        if(st.hasMoreTokens()){
            String key = st.nextToken(); 
            encKeys.addElement(key);
        }
    }
    return encKeys;
  }
  
  public String  getDisplayName(String charset) {
    String displayName = null;
    displayName = m_props.getProperty(charset);
    return displayName;
  }

  /**
   * Checks for file oracle/eclipse/tools/adf/dtrt/vbundle/datacontrol/url/CSVCharsetEncoding.properties
   * and loads the contents into properties file
   * @throws Exception
   */
  public void checkCSVEncFile() throws Exception {
    Enumeration<URL> csvEnum = null;
    ClassLoader loader = null;
    try {
      loader = ClassUtils.getClassLoader(CSVCharsetEncoding.class);
      if (loader != null) {
        csvEnum =loader.getResources(CSVCharsetEncoding.CHARSETFILE);
      }
    } catch(Exception e) {
      DTRTvBundle.log(e);
    }
    // Reached when no loader was returned or the lookup threw, which was logged above.
    if (csvEnum == null) {
      csvEnum = ClassLoader.getSystemResources(CSVCharsetEncoding.CHARSETFILE);
    }
    
    // With no copy found, the table stays empty and no stream is kept.
    if (!csvEnum.hasMoreElements()) {
      return;
    }
    while (csvEnum.hasMoreElements()) {
      URL url = csvEnum.nextElement();
      try {
        // Each copy is opened twice: one stream is kept for getEncCharset and the other is
        // consumed by load; a failing copy is logged and the loop moves on.
        m_csvPropStream = url.openStream();
        m_props.load(url.openStream());
      } catch (Exception e) {
        DTRTvBundle.log(e);
      }
    }
  }
}
