// Stand-in for the host IDE's TraversableContext.
package oracle.ide.panels;

public class TraversableContext {
}
