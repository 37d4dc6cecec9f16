// Stand-in for the host IDE's ELUtils.
package oracle.jdeveloper.el;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.model.Project;

import org.w3c.dom.Node;

public final class ELUtils
{
  private ELUtils() {}

  /**
   * The EL builder: a dialog listing the managed beans and their properties (those the filter
   * accepts) and a field for the expression. Returns the entered expression, null when cancelled.
   * Without a display no dialog can open and the expression is returned unchanged.
   */
  public static String getELExpression(Context context, Node node, ELType type,
                                       PropertyFilter filter, String expression)
  {
    if (GraphicsEnvironment.isHeadless())
      return expression;
    JTextField field = new JTextField(expression, 30);
    DefaultListModel<String> choices = new DefaultListModel<String>();
    Project project = (context == null) ? null : context.getProject();
    ELManager manager = ELManager.getELManager();
    for (Map.Entry<String, String> bean : manager.getManagedBeans(project).entrySet())
    {
      Property beanProp = manager.getBeanProperty(project, bean.getKey());
      if (beanProp == null)
        continue;
      if (filter == null || filter.accept(beanProp))
        choices.addElement("#{" + bean.getKey() + "}");
      for (Property p : Property.getProperties(beanProp.getPropertyClass()))
        if (filter == null || filter.accept(p))
          choices.addElement("#{" + bean.getKey() + "." + p.getName() + "}");
    }
    JList<String> list = new JList<String>(choices);
    list.addListSelectionListener(e -> {
      if (list.getSelectedValue() != null)
        field.setText(list.getSelectedValue());
    });
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    if (filter != null)
      panel.add(new JLabel(filter.getName()), BorderLayout.NORTH);
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    panel.add(field, BorderLayout.SOUTH);
    int answer = JOptionPane.showConfirmDialog(null, panel, "Expression Builder",
                                               JOptionPane.OK_CANCEL_OPTION,
                                               JOptionPane.PLAIN_MESSAGE);
    return (answer == JOptionPane.OK_OPTION) ? field.getText() : null;
  }
}
