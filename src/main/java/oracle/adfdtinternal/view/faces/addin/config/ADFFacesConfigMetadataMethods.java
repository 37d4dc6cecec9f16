/*
 * Supplies help topic ids for config editor keys, built only from each key's local name.
 */
package oracle.adfdtinternal.view.faces.addin.config;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

/**
 * Metadata-related methods for the adf-faces-config.xml editor.
 */
public class ADFFacesConfigMetadataMethods {

  public static String getHelpTopic(XmlContext cx, XmlKey key, Node node) {
    // Example: local name skin-family gives f1_afcf_skin-family_html; the context and node are
    // unused.
    return "f1_afcf_" + key.getLocalName() + "_html";
  }

}
