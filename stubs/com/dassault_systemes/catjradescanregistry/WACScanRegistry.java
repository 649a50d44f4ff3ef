// Stand-in for the host's file registry: folders listed in the system property rade.registry
// (File.pathSeparator between them, the current folder when unset), searched in the order listed.
package com.dassault_systemes.catjradescanregistry;

import com.dassault_systemes.catjsystem.CATXMLNode;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

public class WACScanRegistry
{
    /**
     * every file directly in root/parentDir whose name ends with suffix, over all roots
     */
    public static File[] getFiles (String parentDir, String suffix)
    {
        Vector v = new Vector ();
        for (String root : System.getProperty ("rade.registry", ".").split (File.pathSeparator))
        {
            File[] files = new File (root, parentDir).listFiles ();
            if (files == null)
                continue;
            Arrays.sort (files);
            for (int i = 0; i < files.length; i++)
                if (files [i].isFile () && files [i].getName ().endsWith (suffix))
                    v.addElement (files [i]);
        }
        return (File[]) v.toArray (new File [v.size ()]);
    }

    /**
     * the child elements of the root element of each xml file in dir whose root tag is rootTag
     */
    public static CATXMLNode[] getXmlFiles (String dir, String rootTag) throws Exception
    {
        Vector v = new Vector ();
        File[] files = getFiles (dir, ".xml");
        for (int i = 0; i < files.length; i++)
        {
            CATXMLNode root = new CATXMLNode (DocumentBuilderFactory.newInstance ()
                .newDocumentBuilder ().parse (files [i]).getDocumentElement ());
            if (root.tagIs (rootTag))
                for (Enumeration e = root.getChildren (); e.hasMoreElements (); )
                    v.addElement (e.nextElement ());
        }
        return (CATXMLNode[]) v.toArray (new CATXMLNode [v.size ()]);
    }
}
