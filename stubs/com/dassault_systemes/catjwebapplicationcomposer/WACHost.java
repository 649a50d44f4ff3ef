// Stand-in for the host application: loads the adapter class named by the first argument and
// prints its name, its environments, each environment's types and each type's parent.
package com.dassault_systemes.catjwebapplicationcomposer;

import com.dassault_systemes.catjwebapplicationcomposer.interfaces.RADECommandDefAdapterIF;

import java.util.Enumeration;
import java.util.Vector;

public class WACHost
{
    public static void main (String[] args) throws Exception
    {
        RADECommandDefAdapterIF adapter =
            (RADECommandDefAdapterIF) Class.forName (args [0]).getDeclaredConstructor ().newInstance ();
        System.out.println ("Adapter: " + adapter.getAdapter ());
        for (Enumeration e = adapter.getEnvironmentList ().elements (); e.hasMoreElements (); )
        {
            String env = (String) e.nextElement ();
            System.out.println (env);
            Vector types = adapter.getTypeList (env);
            for (int i = 0; i < types.size (); i++)
            {
                String type = (String) types.elementAt (i);
                System.out.println ("    " + type + " (parent: " + adapter.getParentType (type) + ")");
            }
        }
    }
}
