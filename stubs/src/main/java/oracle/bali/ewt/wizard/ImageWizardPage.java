// Stand-in for the host IDE's ImageWizardPage.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

// A page with an image on the left and its interactive area on the right.
public class ImageWizardPage extends WizardPage
{
  public ImageWizardPage()
  {
    super(new JPanel(new BorderLayout(12, 0)));
    _imageLabel = new JLabel();
    _imageLabel.setVerticalAlignment(JLabel.TOP);
    getContent().setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    getContent().add(_imageLabel, BorderLayout.WEST);
  }

  public void setImage(Image image)
  {
    _imageLabel.setIcon(image == null ? null : new ImageIcon(image));
  }

  public void setInteractiveArea(JPanel area)
  {
    if (_area != null)
      getContent().remove(_area);
    _area = area;
    if (area != null)
      getContent().add(area, BorderLayout.CENTER);
  }

  private final JLabel _imageLabel;
  private JPanel _area;
}
