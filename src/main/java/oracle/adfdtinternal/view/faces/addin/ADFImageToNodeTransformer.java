package oracle.adfdtinternal.view.faces.addin;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.GraphicsUtils;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformer;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerConstants;
import oracle.jdevimpl.webapp.common.html.ImageUtils;
import oracle.jdevimpl.webapp.model.content.dom.util.XmlDomUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * URLToNodeTransformer that handles inserting ADF Faces image tags with the ADF Faces Namespace.
 */
public class ADFImageToNodeTransformer 
    extends URLToNodeTransformer
{
    public float getSuitabilityRank() 
    {
        return URLToNodeTransformerConstants.JSF_IMAGE_SUITABILITY_RANK;
    }
    /**
     * Tries to transform the URL into an {@link
     * org.w3c.dom.Element} with the ADF Faces image tag, 
     * as determined by {@link #canTransform(URL, AbstractModel, DomPosition)}.
     * @param url The URL to transform.
     * @param model Where the element should go.
     * @param pos Where, in the model, the element should go.
     * @return An {@link Element} containing the ADF Faces image representation of <code>url</code>,
     *     {@code null} if it cannot be created.    
     */
    public Node transform(
        URL url,
        AbstractModel model,
        DomPosition pos)
    {      
        // Re-checked here because transform may be called without a prior canTransform.
        if ( ! canTransform(url, model, pos) )
            return null;

        final String ADFFACESNSURI = "http://xmlns.oracle.com/adf/faces";


        Element el = null;
        // The read lock covers only document access. The element is created detached, is filled in
        // below without the lock, and is left for the caller to insert.
        model.acquireReadLock();
        try
        {
            Document document = model.getDocument();
            el = document.createElementNS( ADFFACESNSURI, IMG_EL_NAME );
        }
        finally
        {
            model.releaseReadLock();
        }

        if ( el == null )
            return null;
        
        
        Image image = Toolkit.getDefaultToolkit().createImage( url );
        // Constructing the ImageIcon waits for the image to load, so the status checked below is
        // final.
        ImageIcon imageIcon = new ImageIcon(image);

        // Only ERRORED rejects the URL. Any other status continues, and the dimensions may then be
        // -1.
        switch ( imageIcon.getImageLoadStatus() )
        {
        case MediaTracker.ERRORED:
            return null;
        }

        int height = imageIcon.getIconHeight();
        int width = imageIcon.getIconWidth();

        // Size attributes are written only when both dimensions are known. For example, a 120x40
        // image gives width="120" and height="40".
        if ( height > 0 && width > 0 )
        {
            el.setAttributeNS( null, HEIGHT_ATTRIBUTE_NAME, Integer.toString(height) );
            el.setAttributeNS( null, WIDTH_ATTRIBUTE_NAME, Integer.toString(width) );
        }

        XmlContext context = model.getContext();
        // In a JDeveloper context, url becomes whatever addImageToProject returns. The source
        // attribute then points to that location, made relative to the page.
        if (context instanceof JDevXmlContext)
        {
            url = ImageUtils.addImageToProject( url, JDevXmlContext.createContext( (JDevXmlContext) context ));
        }
        String relPath = context.getRelativePathForURL(url);
            
        el.setAttributeNS( null, URL_ATTRIBUTE_NAME, relPath );
               
        return el;
    }
    
    public XmlKey potentialKey(
        URL url,
        AbstractModel model,
        DomPosition pos)
    {
        // Always the image tag key, whatever the URL or position.
        return IMAGE_TAG_KEY;
    }

    public boolean canTransform(
        URL url,
        AbstractModel model,
        DomPosition pos) 
    {
        // Only allowed when the ADF Faces grammar is available.
        XmlContext ctx = model.getContext();
        
        // Checks run in this order: ADF Faces grammar available, not a jar URL, position inside a
        // JSF core view, image file suffix. A null position is rejected.
        if (ctx.getGrammarProvider().getGrammarForNamespace( "http://xmlns.oracle.com/adf/faces" ) == null)
        {
          return false;
        }
        
        // Not transformable if it comes from inside a jar.
        if ("jar".equalsIgnoreCase(url.getProtocol()))
            return false;
        
        // If the position is not within a <f:view>, then we don't
        // transform this URL.
        if ( pos == null ||
             XmlDomUtils.getAncestorOrNode( pos.getContainerNode(), VIEW_TAG_KEY ) == null )
          return false;

        // if we have an image suffix, then we can transform it
        return ( URLFileSystem.hasSuffix(
            url, GraphicsUtils.getImageExtensions()));
    }
  
    private static final QualifiedName VIEW_TAG_NAME = 
                QualifiedName.getQualifiedName(
                    "http://java.sun.com/jsf/core", "view");
    private static final XmlKey VIEW_TAG_KEY = ImmutableXmlKey.createElementKey(VIEW_TAG_NAME);

    private static final String WIDTH_ATTRIBUTE_NAME = "width";
    private static final String HEIGHT_ATTRIBUTE_NAME = "height";
    /**
     * Used both for the created element and for IMAGE_TAG_KEY, so both stay on the same tag.
     */
    private static final String IMG_EL_NAME = "objectImage";
    private static final String URL_ATTRIBUTE_NAME = "source";

    private static final QualifiedName IMAGE_TAG_NAME = 
                QualifiedName.getQualifiedName(
                    "http://xmlns.oracle.com/adf/faces", IMG_EL_NAME);

    private static final XmlKey IMAGE_TAG_KEY = ImmutableXmlKey.createElementKey(IMAGE_TAG_NAME);
}
