// Stand-in for the host IDE's BaseWizard.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

// A sequence of pages with Back, Next, Finish and Cancel. The host-side methods
// (selectPage, next, back, finish, cancel) play the user's actions; runDialog shows it.
public class BaseWizard
{
  public BaseWizard()
  {
  }

  public void addPage(WizardPage page)
  {
    _pages.add(page);
    page.__setWizard(this);
  }

  public List<WizardPage> getPages()
  {
    return Collections.unmodifiableList(_pages);
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public void addWizardListener(WizardAdapter listener)
  {
    _listeners.add(listener);
  }

  public WizardPage getSelectedPage()
  {
    return (_index < 0) ? null : _pages.get(_index);
  }

  public void selectPage(int index)
  {
    if (index == _index)
      return;
    _index = index;
    WizardPage page = _pages.get(index);
    if (_cards != null)
      ((CardLayout)_cards.getLayout()).show(_cards, String.valueOf(index));
    WizardEvent event = new WizardEvent(this, page);
    for (WizardAdapter l : new ArrayList<>(_listeners))
      l.wizardSelectionChanged(event);
    __stateChanged();
    Component focus = page.getInitialFocus();
    if (focus != null && _dialog != null)
      focus.requestFocusInWindow();
  }

  public void setCanFinish(boolean canFinish)
  {
    _canFinish = canFinish;
    __stateChanged();
  }

  public boolean isFinished()
  {
    return _finished;
  }

  // Next: the current page must allow advancing and validate.
  public boolean next()
  {
    if (_index < 0 && !_pages.isEmpty())
    {
      selectPage(0);
      return true;
    }
    WizardPage page = getSelectedPage();
    if (page == null || _index >= _pages.size() - 1 || !page.isCanAdvance() || !page.validatePage())
      return false;
    selectPage(_index + 1);
    return true;
  }

  public boolean back()
  {
    if (_index <= 0)
      return false;
    selectPage(_index - 1);
    return true;
  }

  // Finish: the current page, then every other page, validates; then each page approves.
  // Returns whether the wizard finished.
  public boolean finish()
  {
    if (_finished || !_canFinish)
      return false;
    WizardPage current = getSelectedPage();
    if (current != null && !current.validatePage())
      return false;
    for (int i = 0; i < _pages.size(); i++)
    {
      WizardPage page = _pages.get(i);
      if (page != current && !page.validatePage())
      {
        selectPage(i);
        return false;
      }
    }
    for (WizardPage page : _pages)
      if (!page.approveFinish(this))
        return false;
    _finished = true;
    fireWizardFinished(new WizardEvent(this, current));
    _close();
    return true;
  }

  public void cancel()
  {
    WizardEvent event = new WizardEvent(this, getSelectedPage());
    for (WizardAdapter l : new ArrayList<>(_listeners))
      l.wizardCanceled(event);
    _close();
  }

  // Shows the wizard as a modal dialog; returns whether it finished. Headless, it does not open.
  public boolean runDialog(Component parent)
  {
    if (GraphicsEnvironment.isHeadless())
      return false;
    Window owner = (parent == null) ? null : SwingUtilities.getWindowAncestor(parent);
    _dialog = new JDialog(owner, _title, JDialog.DEFAULT_MODALITY_TYPE);
    _dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    _dialog.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent e)
      {
        cancel();
      }
    });
    _cards = new JPanel(new CardLayout());
    for (int i = 0; i < _pages.size(); i++)
      _cards.add(_pages.get(i).getContent(), String.valueOf(i));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    _back = new JButton("< Back");
    _next = new JButton("Next >");
    _finish = new JButton("Finish");
    JButton cancel = new JButton("Cancel");
    _back.addActionListener(e -> back());
    _next.addActionListener(e -> next());
    _finish.addActionListener(e -> finish());
    cancel.addActionListener(e -> cancel());
    buttons.add(_back);
    buttons.add(_next);
    buttons.add(_finish);
    buttons.add(cancel);
    _dialog.getContentPane().add(_cards, BorderLayout.CENTER);
    _dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    int start = (_index < 0) ? 0 : _index;
    _index = -1;
    if (!_pages.isEmpty())
      selectPage(start);
    _dialog.pack();
    _dialog.setLocationRelativeTo(parent);
    _dialog.setVisible(true);
    return _finished;
  }

  // Runs the pages' and listeners' finish handling; hosts wrap it (for a transaction, say).
  protected void fireWizardFinished(WizardEvent event)
  {
    for (WizardPage page : new ArrayList<>(_pages))
      page.pageFinished(event);
    for (WizardAdapter l : new ArrayList<>(_listeners))
      l.wizardFinished(event);
  }

  void __stateChanged()
  {
    if (_next == null)
      return;
    WizardPage page = getSelectedPage();
    _back.setEnabled(_index > 0);
    _next.setEnabled(page != null && _index < _pages.size() - 1 && page.isCanAdvance());
    _finish.setEnabled(_canFinish && !_finished);
  }

  private void _close()
  {
    if (_dialog != null)
    {
      _dialog.dispose();
      _dialog = null;
      _cards = null;
      _next = null;
    }
  }

  private final List<WizardPage> _pages = new ArrayList<>();
  private final List<WizardAdapter> _listeners = new ArrayList<>();
  private int _index = -1;
  private boolean _canFinish = true;
  private boolean _finished;
  private String _title;
  private JDialog _dialog;
  private JPanel _cards;
  private JButton _back;
  private JButton _next;
  private JButton _finish;
}
