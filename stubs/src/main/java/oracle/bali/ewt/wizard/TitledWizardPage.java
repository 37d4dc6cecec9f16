// Stand-in for the host IDE's TitledWizardPage.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;

// A page with an image, a bold title and the given component below it.
public class TitledWizardPage extends ImageWizardPage
{
  public TitledWizardPage(Component content, Image image, String label, String title)
  {
    setImage(image);
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    JPanel area = new JPanel(new BorderLayout(0, 6));
    area.add(titleLabel, BorderLayout.NORTH);
    if (content != null)
      area.add(content, BorderLayout.CENTER);
    setInteractiveArea(area);
  }
}
