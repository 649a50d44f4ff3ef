/*
 * Reads search groups and their data types for the ENOVIA adapter from XML files found by the
 * registry scan, and looks up a type's parent in a per-type properties file. The first call to
 * getEnvironmentList or getTypeList runs loadInfo, which fills _groups with sorted group names and
 * _groupTypes with each group's type names. Groups must be registered before standalone types are
 * read, because a type is only kept when its group already has a list. getParentType works apart
 * from this and caches one Properties per type in _propFiles.
 */
package com.ds.lcajappbase.lcajradeservices;

import com.dassault_systemes.catjradescanregistry.WACScanRegistry;
import com.dassault_systemes.catjsystem.CATXMLNode;
import com.dassault_systemes.catjwebapplicationcomposer.interfaces.RADECommandDefAdapterIF;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class PPRRadeENOVIAAdapter implements RADECommandDefAdapterIF
{
    public static final String ADAPTER = "ENOVIA";

    /**
     * Sorted group names; null until loadInfo runs, so it also marks whether loading has happened.
     */
    protected Vector                   _groups      = null;
    /**
     * Maps each group name to a Vector of its type names, in the order they were read.
     */
    protected Hashtable                _groupTypes  = null;
    /**
     * Properties already read by getParentType, keyed by type name.
     */
    protected Hashtable                _propFiles   = new Hashtable ();
   

    /**
     * gets a list of files from the PPR registry
     *
     * @param parentDir  the parent directory
     * @param suffix the file name to look for
     */
    public static File[] getFiles (String parentDir, String suffix)
    {
        File[] files = null;
        try
        {
            files = WACScanRegistry.getFiles (parentDir, suffix);
        }
        catch (Exception e)
        {
            // Failures are only printed, and null is returned, so callers check for null.
            e.printStackTrace ();
        }
        return files;
    }

    /**
     * gets a list of xml files from the PPR registry
     */
    public static CATXMLNode[] getXmlFiles (String filename, String rootTag)
    {
        CATXMLNode[] nodes = null;
        try
        {
            nodes = WACScanRegistry.getXmlFiles (filename, rootTag);
        }
        catch (Exception e)
        {
            // As in getFiles, a failure leaves the result null.
            e.printStackTrace ();
        }
        return nodes;
    }

    /**
      * add a String to a Vector, but order the elements w/o duplicates
      *
      * @param v vector for adding the element
      * @param s String to add
      */
    public static void addToOrderedStringList (Vector v, String s)
    {
        if (!v.contains (s))
        {
            // Scans for the first element that sorts after s; with [a, c] and s = "b" the loop
            // stops at i = 1, giving [a, b, c]. compareTo is case-sensitive, so uppercase names
            // sort before lowercase ones.
            int i = 0;
            for (; i < v.size(); i++)
                if (s.compareTo ((String) v.elementAt (i)) < 0)
                    break;

            // If no larger element exists, i equals the size and s goes at the end.
            if (i != v.size())
                v.insertElementAt (s, i);
            else
                v.addElement (s);
        }
    }

    /**
     * Adapter and Group fall back to the given values, so types nested in a group inherit them,
     * while top-level types, passed nulls, must name both.
     */
    protected void loadType (CATXMLNode typeNode, String parentAdapter,
                                                  String parentGroup)
    {
        if (!typeNode.tagIs ("DataType"))
            return;

        String adapter = typeNode.getAttr ("Adapter", parentAdapter);
        String group   = typeNode.getAttr ("Group",   parentGroup);
        String type    = typeNode.getAttr ("Name",    null);

        if (adapter == null || group == null || type == null)
            return;

        if (adapter.equals (ADAPTER))
        {
            Vector v = (Vector) _groupTypes.get(group);
            // A type whose group was not registered as an ENOVIA SearchGroup is dropped; repeated
            // types are not filtered.
            if(v != null)
                v.addElement(type);
        }
        
    }

    protected void loadGroup (CATXMLNode groupNode)
    {
        if (!groupNode.tagIs ("SearchGroup"))
            return;
        
        
        String adapter = groupNode.getAttr ("Adapter", null);
        String group   = groupNode.getAttr ("Name",    null);

        if (adapter == null || group == null)
            return;

        if (adapter.equals (ADAPTER))
        {
            // Search for this group.

            if (!_groups.contains (group))
            {
                addToOrderedStringList (_groups, group);
                // The empty list is made only for a new group, so a group met again in a later
                // file keeps the types already collected.
                _groupTypes.put (group, new Vector ());
            }

            // Load the individual types in this group.

            for (Enumeration e = groupNode.getChildren(); e.hasMoreElements(); )
                loadType ((CATXMLNode) e.nextElement(), adapter, group);
        }
    }

    protected void loadInfo ()
    {
        if (_groups != null)
            return;

        _groups = new Vector();
        _groupTypes = new Hashtable ();

        // Order matters: the standalone types read next attach only to groups registered here, and
        // groups from the third scan get only their nested types.
        CATXMLNode groups[] = getXmlFiles ("resources/pprregistry/search", "XMLSearchInfoGroup");
        if (groups != null)
        {
            for (int i = 0; i < groups.length; i++)
                loadGroup (groups [i]);
        }

        CATXMLNode types[] = getXmlFiles ("resources/pprregistry/search", "XMLSearchType");
        if (types != null)
        {
            for (int i = 0; i < types.length; i++)
                loadType (types [i], null, null);
        }

        groups = getXmlFiles ("resources/pprregistry/search", "XMLSearchRadeGroup");
        if (groups != null)
        {
            for (int i = 0; i < groups.length; i++)
                loadGroup (groups [i]);
        }
        

    }

    public String getAdapter()
    {
        return ADAPTER;
    }

    public Vector getEnvironmentList()
    {
        loadInfo();
        return _groups;
    }

    public Vector getTypeList(String envLabel)
    {
        loadInfo();
        // Returns the shared Vector itself, or null for an unknown label.
        return (Vector) _groupTypes.get(envLabel);
    }

    public String getParentType(String type)
    {
        
        String ret = null;

        Properties prop = (Properties) _propFiles.get (type);

        if (prop != null)
        {
            // A cached type with no Parent key gives null.
            ret = prop.getProperty ("Parent");
        }
        else
        {
            try
            {
                // Only one matching file is used; with none or several nothing is cached and the
                // scan is repeated on the next call.
                File[] files = getFiles ("docs/javacommon", "ENOVWebObject" + type + ".properties");
                if (files != null && files.length == 1)
                {
                    prop = new Properties ();
                    // If load throws, the stream is closed and null is returned.
                    FileInputStream stream = new FileInputStream (files [0]);
                    try
                    {
                        prop.load (stream);
                    }
                    finally
                    {
                        stream.close ();
                    }

                    // Cache for multiple lookups
                    
                    _propFiles.put (type, prop);
                    ret = prop.getProperty ("Parent");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace ();
                // A read failure returns null and caches nothing.
                return null;
            }
        }
        

        return ret;
    }
    
}
