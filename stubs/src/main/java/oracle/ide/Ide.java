// Stand-in for the host IDE's Ide.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

public final class Ide
{
  private static final DTCache _dtCache = new DTCache();

  private Ide() {}

  public static String getOracleHomeDirectory()
  {
    String home = System.getProperty("ide.oracle.home");
    if (home == null)
      return null;
    return home.endsWith("/") ? home : home + "/";
  }

  public static DTCache getDTCache()
  {
    return _dtCache;
  }

  // design-time choices kept for the session
  public static final class DTCache
  {
    private final Map<String, Object> _values = new HashMap<String, Object>();

    public synchronized void putBoolean(String key, boolean value)
    {
      _values.put(key, value);
    }

    public synchronized void putInteger(String key, Integer value)
    {
      _values.put(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue)
    {
      Object v = _values.get(key);
      return v instanceof Boolean ? (Boolean)v : defaultValue;
    }

    public synchronized int getInteger(String key, int defaultValue)
    {
      Object v = _values.get(key);
      return v instanceof Integer ? (Integer)v : defaultValue;
    }
  }
}
