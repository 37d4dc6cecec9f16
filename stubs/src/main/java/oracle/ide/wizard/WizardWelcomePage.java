// Stand-in for the host IDE's WizardWelcomePage.
package oracle.ide.wizard;

import oracle.bali.ewt.wizard.WelcomeWizardPage;

public class WizardWelcomePage extends WelcomeWizardPage
{
  public WizardWelcomePage(String name)
  {
  }
}
