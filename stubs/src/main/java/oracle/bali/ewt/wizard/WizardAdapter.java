// Stand-in for the host IDE's WizardAdapter.
package oracle.bali.ewt.wizard;

import java.util.EventListener;

public class WizardAdapter implements EventListener
{
  public void wizardSelectionChanged(WizardEvent event)
  {
  }

  public void wizardFinished(WizardEvent event)
  {
  }

  public void wizardCanceled(WizardEvent event)
  {
  }
}
