// Stand-in for the host IDE's XMLSourceNode.
package oracle.bali.xml.addin;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.Action;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.javatools.buffer.TextBuffer;

public class XMLSourceNode extends Node
{
  private TextBuffer _buffer;
  private long _loadedStamp;

  public synchronized TextBuffer acquireTextBuffer()
  {
    File file = getFile();
    // (re)load from disk unless the buffer holds unsaved changes
    if (_buffer == null || (!_buffer.isModified() && file != null && file.lastModified() != _loadedStamp))
    {
      TextBuffer buffer = new TextBuffer();
      try
      {
        if (file != null && file.isFile())
          buffer.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read " + file, e);
      }
      buffer.setModified(false);
      _buffer = buffer;
      _loadedStamp = file == null ? 0 : file.lastModified();
    }
    return _buffer;
  }

  public synchronized void releaseTextBuffer()
  {
  }

  public synchronized boolean hasEmptyTextBuffer()
  {
    try
    {
      return acquireTextBuffer().getLength() == 0;
    }
    finally
    {
      releaseTextBuffer();
    }
  }

  public synchronized void save() throws IOException
  {
    File file = getFile();
    if (file == null)
      throw new IOException("Not a file: " + getURL());
    TextBuffer buffer = acquireTextBuffer();
    try
    {
      if (file.getParentFile() != null)
        file.getParentFile().mkdirs();
      Files.write(file.toPath(), buffer.getText().getBytes(StandardCharsets.UTF_8));
      buffer.setModified(false);
      _loadedStamp = file.lastModified();
    }
    finally
    {
      releaseTextBuffer();
    }
  }

  public GrammarProvider createGrammarProvider(JDevXmlContext cx)
  {
    // a plain XML file: a schema provider that knows no schema yet
    return new SchemaGrammarProvider();
  }

  public MetadataProvider createMetadataProvider(JDevXmlContext cx, boolean fromCache)
  {
    return null;
  }

  protected XmlModel createXmlModel(JDevXmlContext cx, MetadataProvider provider)
  {
    return new XmlModel(provider);
  }

  public boolean supportsXmlContextAction(Action action)
  {
    return true;
  }

  // lets the editor opening (another package) reach the protected model hook
  public final XmlModel createModelFor(JDevXmlContext cx, MetadataProvider provider)
  {
    return createXmlModel(cx, provider);
  }

  // the file behind a file: URL, else null
  private File getFile()
  {
    if (getURL() == null || !"file".equals(getURL().getProtocol()))
      return null;
    try
    {
      return new File(getURL().toURI());
    }
    catch (URISyntaxException e)
    {
      return new File(getURL().getPath());
    }
  }
}
