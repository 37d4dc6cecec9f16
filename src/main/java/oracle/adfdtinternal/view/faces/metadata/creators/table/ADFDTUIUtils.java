/*
 * Builds Swing widgets for the table wizard panels and arranges them on screen. The widget
 * factories take a label that may contain a mnemonic marker: StringUtils strips the marker from
 * the shown text and supplies its key code as the mnemonic. Small wrappers pin a component to one
 * edge of a BorderLayout, indent content under a heading, and tie the enabled state of components
 * to a toggle button. The private layout manager arranges a container's children in rows of three,
 * read by index: label, field, button. Fields share one width, so the columns line up across rows.
 */
package oracle.adfdtinternal.view.faces.metadata.creators.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.share.nls.StringUtils;

public final class ADFDTUIUtils
{
  /**
   * Keeps the look-and-feel's top and bottom margin but narrows the left and right margin to 2
   * pixels, which makes the button more compact.
   */
  public final static JButton createButton(String sLabel,boolean bEnabled)
  {
    JButton button = new JButton(StringUtils.stripMnemonic(sLabel));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(sLabel));
    button.setEnabled(bEnabled);
    Insets margin = button.getMargin();
    Insets insets = new Insets(margin.top, 2, margin.bottom, 2);
    button.setMargin(insets);

    return button;
  }

  public final static JLabel createLabel(String sLabel)
  {
    JLabel label = new JLabel(StringUtils.stripMnemonic(sLabel));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(sLabel));
    return label;
  }

  public final static JRadioButton createRadioButton(String sLabel, boolean bSelected)
  {
    JRadioButton b = new JRadioButton(StringUtils.stripMnemonic(sLabel));
    b.setMnemonic(StringUtils.getMnemonicKeyCode(sLabel));
    b.setSelected(bSelected);
    return b;
  }

  public final static JCheckBox createCheckBox(String sLabel, boolean bSelected)
  {
    JCheckBox b = new JCheckBox(StringUtils.stripMnemonic(sLabel));
    b.setMnemonic(StringUtils.getMnemonicKeyCode(sLabel));
    b.setSelected(bSelected);
    return b;
  }


  /**
   * The label sits on top and the content below it, with a 5-pixel gap; the content is pushed
   * right by a 12-pixel strut in the WEST slot.
   */
  public final static Component createIndentedComponent(Component labelComponent, 
                                                        Component content) 
  {
    JPanel mainPanel = new JPanel(new BorderLayout(0, 5));

    JPanel indentedPanel = new JPanel(new BorderLayout());

    indentedPanel.add(BorderLayout.WEST, Box.createHorizontalStrut(_INDENT_SIZE));
    indentedPanel.add(BorderLayout.CENTER, content);

    mainPanel.add(BorderLayout.NORTH, labelComponent);
    mainPanel.add(BorderLayout.CENTER, indentedPanel);

    return mainPanel;
  }

  /**
   * Enabled components are synced once to the button's current state, then follow later changes:
   * SELECTED enables them and DESELECTED disables them. The listener is returned so the caller can
   * remove it later.
   */
  public final static Object enableComponentsOnSelection(AbstractButton b, 
                                                         final Component[] cpnts)
  {
    final boolean bInitialState = b.isSelected();
    ItemListener listener = new ItemListener() {
       public void itemStateChanged(ItemEvent e) 
       {
          boolean b = e.getStateChange() == ItemEvent.SELECTED;
          for (int i = 0; i < cpnts.length; i++) {
             cpnts[i].setEnabled(b);
          }
       }
    };
    // Registering before the initial sync still leaves the components matching the button, because
    // the sync loop below runs right after and does not fire item events.
    b.addItemListener(listener);
    for (int i = 0; i < cpnts.length; i++) {
       cpnts[i].setEnabled(bInitialState);
    }
    return listener;
  }

  /**
   * A component in the WEST slot keeps its preferred width instead of stretching across the panel;
   * stickToEast and stickToNorth do the same for their edges.
   */
  public static Component stickToWest(Component cpnt)
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(BorderLayout.WEST, cpnt);
    return panel;
  }

  public static Component stickToEast(Component cpnt)
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(BorderLayout.EAST, cpnt);
    return panel;
  }

  public static Component stickToNorth(Component cpnt)
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(BorderLayout.NORTH, cpnt);
    return panel;
  }

  public static Container createLabelFieldButtonContainer() 
  {
    return new JPanel(new LabelFieldButtonLayout());
  }
 
  
  /**
   * The gap between the label column and the field column, also used as the indent width in
   * createIndentedComponent.
   */
  private static final int _INDENT_SIZE = 12;
  /**
   * The gap between the field column and the button column.
   */
  private static final int _BUTTON_SPACE = 3;

  /**
   * Stores no per-component state: the add and remove callbacks do nothing, and each method reads
   * the children by index. The order in which components are added therefore decides their role:
   * indices 0, 3, 6 are labels, 1, 4, 7 fields and 2, 5, 8 buttons. A last row may lack its field
   * or button.
   */
  private static class LabelFieldButtonLayout implements LayoutManager2 {
      public void addLayoutComponent(Component comp, Object constraints) 
      {
      }
      
      public void addLayoutComponent(String name, Component comp)       
      {
      }
      
      public void removeLayoutComponent(Component comp)     
      {
      }
      
      public void invalidateLayout(Container target) 
      {
      }
      
      public float getLayoutAlignmentX(Container target)
      {
          return 0.5f;
      }

      public float getLayoutAlignmentY(Container target)
      {
          return 0.5f;
      }
      
      public Dimension maximumLayoutSize(Container target) 
      {
          // The maximum size is the same as the preferred size.
          return _computeSize(target, true);
      }
      
      public Dimension preferredLayoutSize(Container target) 
      {
          return _computeSize(target, true);
      }
      
      public Dimension minimumLayoutSize(Container target)        
      {
          return _computeSize(target, false);
      }
      
      /**
       * Labels and buttons take the widest preferred width of their column, and fields get all the
       * width that is left. Example with zero insets, container width 400, widest label 80 and
       * widest button 60: the field width is 400-(80+60+12+3)=245, fields start at 80+12=92, and
       * buttons start at 92+245+3=340, ending at 400.
       */
      public void layoutContainer(Container target) 
      {
          Dimension size = target.getSize();
          Insets insets = target.getInsets();
          int left = insets.left;
          int top = insets.top;

          size.width -= insets.left + insets.right;
          size.height -= insets.top + insets.bottom;

          int maxLabelWidth = 0;
          int maxButtonWidth = 0;

          // The first pass looks only at labels and buttons, because field width is taken from
          // what is left over rather than from preferred sizes.
          int count = target.getComponentCount();

          // Determine max label and button widths
          for (int i = 0; i < count; i+=3) {
            Component compLabel = target.getComponent(i);
            Dimension dim = compLabel.getPreferredSize();
            if (dim.width > maxLabelWidth) {
                maxLabelWidth = dim.width;
            }

            if (i + 2 < count) {
                Component compButton = target.getComponent(i+2);
                dim = compButton.getPreferredSize();
                if (dim.width > maxButtonWidth) {
                    maxButtonWidth = dim.width;
                }                
            }   
          }

          int compFieldWidth = size.width - (maxLabelWidth + 
                                             maxButtonWidth +
                                             _INDENT_SIZE +
                                             _BUTTON_SPACE + left);

          for (int i = 0; i < count; i+=3) {
            Component compLabel = target.getComponent(i);
            Dimension dimLabel = compLabel.getPreferredSize();
            
            Component compField = null;
            Dimension dimField = new Dimension(0,0);
            if (i + 1 < count) {
                compField = target.getComponent(i+1);
                dimField = compField.getPreferredSize();

            }  

            Component compButton = null;
            Dimension dimButton = new Dimension(0,0);
            if (i + 2 < count) {
               compButton = target.getComponent(i+2);
               dimButton = compButton.getPreferredSize();
            }   
            
            // The shorter of label and field is centred vertically against the taller one; for
            // example, a 16-pixel label next to a 24-pixel field moves down (24-16)/2=4 pixels.
            int tempTopComp = top;
            if (dimField.height > dimLabel.height) {
               tempTopComp += (dimField.height - dimLabel.height)/2;
            }
            compLabel.setBounds(left, tempTopComp, maxLabelWidth, dimLabel.height);

            int compFieldLeft = left + maxLabelWidth + _INDENT_SIZE;
            if (compField != null) {   
                  tempTopComp = top;
                  if (dimLabel.height > dimField.height){
                    tempTopComp += (dimLabel.height - dimField.height)/2;
                  }
                  compField.setBounds(compFieldLeft, tempTopComp, 
                                    compFieldWidth, dimField.height);
             }
            
            int buttonLeft = compFieldLeft + compFieldWidth + _BUTTON_SPACE;
            if (compButton != null) {
               // Buttons are top-aligned in their row and are not centred.
               compButton.setBounds(buttonLeft, top, maxButtonWidth, dimButton.height);
            }  
            // Each row advances by its tallest member plus a 5-pixel gap, the same gap
            // createIndentedComponent uses.
            left = insets.left;
            top += Math.max(dimField.height, 
                                 Math.max(dimLabel.height, 
                                          dimButton.height)) + 5;
          }
      }

      /**
       * The width is the widest label, field and button combined, plus the two fixed gaps; the
       * preferred flag selects preferred or minimum sizes of the children. The height adds up the
       * tallest member of each row plus the spacing term at the end.
       */
      private Dimension _computeSize(Container target, boolean preferred)
      {
          int maxLabelWidth = 0;
          int maxCompWidth  = 0;
          int maxButtonWidth = 0;

          int count = target.getComponentCount();

          int targetHeight = 0;

          for (int i = 0; i < count ; i+=3) {
             Component compLabel = target.getComponent(i);
             Dimension dimLabel = preferred? compLabel.getPreferredSize() :compLabel.getMinimumSize();
             if (dimLabel.width > maxLabelWidth) {
                 maxLabelWidth = dimLabel.width;
             }

             
             Dimension dimField;
             if (i + 1 < count) {
              Component compField = target.getComponent(i+1);
              dimField = preferred ?  compField.getPreferredSize() : compField.getMinimumSize();
             } else {
               dimField = new Dimension(0,0);
             }
             if (dimField.width > maxCompWidth) {
                 maxCompWidth = dimField.width;
             }   
              
              
              Dimension dimButton;
              if (i + 2 < count) {
                Component compButton = target.getComponent(i+2);
                dimButton = preferred ? compButton.getPreferredSize() : compButton.getMinimumSize();
              } else {
                dimButton = new Dimension(0,0);
              }
              if (dimButton.width > maxButtonWidth) {
                  maxButtonWidth = dimButton.width;
              }

             
             targetHeight += Math.max(dimLabel.height, 
                                      Math.max(dimField.height, dimButton.height));
          }

          return new Dimension(maxLabelWidth + 
                               maxCompWidth + 
                               maxButtonWidth +
                               _INDENT_SIZE +
                               _BUTTON_SPACE,
                               targetHeight + (count - 1) * 5);
      }

    }

  /**
   * The private constructor keeps this static-only helper from being instantiated.
   */
  private ADFDTUIUtils() {
        super();
    }
}
