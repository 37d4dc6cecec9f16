// Stand-in for the host IDE's TextBuffer.
package oracle.javatools.buffer;

public class TextBuffer
{
  private final StringBuilder _text = new StringBuilder();
  private boolean _modified;

  public synchronized void insert(int offset, char[] data)
  {
    _text.insert(offset, data);
    _modified = true;
  }

  public synchronized String getText()
  {
    return _text.toString();
  }

  public synchronized void setText(String text)
  {
    _text.setLength(0);
    _text.append(text);
    _modified = true;
  }

  public synchronized int getLength()
  {
    return _text.length();
  }

  // whether the buffer holds changes not yet saved
  public synchronized boolean isModified()
  {
    return _modified;
  }

  public synchronized void setModified(boolean modified)
  {
    _modified = modified;
  }
}
