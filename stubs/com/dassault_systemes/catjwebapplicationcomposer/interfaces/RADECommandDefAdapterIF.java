// Stand-in for the host's adapter interface: the four methods the host calls on a search adapter.
package com.dassault_systemes.catjwebapplicationcomposer.interfaces;

import java.util.Vector;

public interface RADECommandDefAdapterIF
{
    String getAdapter ();

    Vector getEnvironmentList ();

    Vector getTypeList (String envLabel);

    String getParentType (String type);
}
