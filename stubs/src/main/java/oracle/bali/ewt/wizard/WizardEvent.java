// Stand-in for the host IDE's WizardEvent.
package oracle.bali.ewt.wizard;

import java.util.EventObject;

public class WizardEvent extends EventObject
{
  public WizardEvent(BaseWizard wizard, WizardPage page)
  {
    super(wizard);
    _page = page;
  }

  public WizardPage getPage()
  {
    return _page;
  }

  private final WizardPage _page;
}
