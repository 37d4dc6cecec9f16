// Stand-in for the host IDE's WelcomeWizardPage.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;

// The first page of a wizard: a title and a description.
public class WelcomeWizardPage extends ImageWizardPage
{
  public WelcomeWizardPage()
  {
    JPanel area = new JPanel(new BorderLayout(0, 12));
    _title.setFont(_title.getFont().deriveFont(Font.BOLD, _title.getFont().getSize2D() + 4f));
    area.add(_title, BorderLayout.NORTH);
    area.add(_description, BorderLayout.CENTER);
    setInteractiveArea(area);
  }

  public void setTitle(String title)
  {
    _title.setText(title);
  }

  public void setDescription(String description)
  {
    _description.setText(description);
  }

  private final JLabel _title = new JLabel();
  private final MultiLineLabel _description = new MultiLineLabel(WordWrapper.getTextWrapper(), null);
}
