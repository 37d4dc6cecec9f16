// Stand-in for the host IDE's WizardPage.
package oracle.bali.ewt.wizard;

import java.awt.Component;

import javax.swing.JComponent;

public class WizardPage
{
  public WizardPage(JComponent content)
  {
    _content = content;
  }

  public JComponent getContent()
  {
    return _content;
  }

  // The stand-in wizard lists no page labels.
  public void setLabel(String label)
  {
  }

  public Component getInitialFocus()
  {
    return _initialFocus;
  }

  public void setInitialFocus(Component component)
  {
    _initialFocus = component;
  }

  public boolean isCanAdvance()
  {
    return _canAdvance;
  }

  public void setCanAdvance(boolean canAdvance)
  {
    _canAdvance = canAdvance;
    if (_wizard != null)
      _wizard.__stateChanged();
  }

  // The wizard this page belongs to, or null.
  public BaseWizard getWizard()
  {
    return _wizard;
  }

  // Called by the wizard on Next and Finish; false keeps the wizard on this page.
  protected boolean validatePage()
  {
    return true;
  }

  // Called by the wizard on Finish after every page validated; false keeps the wizard open.
  protected boolean approveFinish(BaseWizard wizard)
  {
    return true;
  }

  // Called by the wizard once it has finished.
  protected void pageFinished(WizardEvent event)
  {
  }

  void __setWizard(BaseWizard wizard)
  {
    _wizard = wizard;
  }

  private final JComponent _content;
  private Component _initialFocus;
  private boolean _canAdvance = true;
  private BaseWizard _wizard;
}
