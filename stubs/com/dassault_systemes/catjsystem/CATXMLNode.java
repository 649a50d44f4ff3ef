// Stand-in for the host's XML node: one element, wrapping the JDK's DOM Element.
package com.dassault_systemes.catjsystem;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CATXMLNode
{
    protected Element _element;

    public CATXMLNode (Element element)
    {
        _element = element;
    }

    public boolean tagIs (String tag)
    {
        return _element.getTagName ().equals (tag);
    }

    public String getAttr (String name, String dflt)
    {
        return _element.hasAttribute (name) ? _element.getAttribute (name) : dflt;
    }

    public Enumeration getChildren ()
    {
        Vector v = new Vector ();
        for (Node n = _element.getFirstChild (); n != null; n = n.getNextSibling ())
            if (n instanceof Element)
                v.addElement (new CATXMLNode ((Element) n));
        return v.elements ();
    }
}
