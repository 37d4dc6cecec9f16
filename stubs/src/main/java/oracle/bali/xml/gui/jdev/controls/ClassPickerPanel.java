// Stand-in for the host IDE's ClassPickerPanel.
package oracle.bali.xml.gui.jdev.controls;

import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.ide.model.Project;

// a class name field and a browse button choosing a class file of the project's classes folder
public class ClassPickerPanel
{
  private final JTextField _field = new JTextField(20);
  private final JButton _button = new JButton("Browse...");

  public ClassPickerPanel(Project project, Object filter)
  {
    _button.addActionListener(e -> {
      File classes = new File(project.getFolder(), "classes");
      JFileChooser chooser = new JFileChooser(classes);
      chooser.setFileFilter(new FileNameExtensionFilter("Java classes", "class"));
      if (chooser.showOpenDialog(_button) != JFileChooser.APPROVE_OPTION)
        return;
      String path = classes.toPath().relativize(chooser.getSelectedFile().toPath()).toString();
      if (path.endsWith(".class") && !path.startsWith(".."))
        _field.setText(path.substring(0, path.length() - 6).replace(File.separatorChar, '.'));
    });
  }

  public Component getLabelComponent()
  {
    return _field;
  }

  public Component getButtonComponent()
  {
    return _button;
  }

  public String getClassName()
  {
    return _field.getText().trim();
  }
}
