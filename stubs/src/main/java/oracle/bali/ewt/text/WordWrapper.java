// Stand-in for the host IDE's WordWrapper.
package oracle.bali.ewt.text;

// Breaks label text at word boundaries.
public class WordWrapper
{
  public static WordWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  private WordWrapper()
  {
  }

  private static final WordWrapper _INSTANCE = new WordWrapper();
}
