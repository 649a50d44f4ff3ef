/*
 * Checks PPRRadeENOVIAAdapter against registry folders built in a temporary directory, whose paths
 * each test passes through the system property rade.registry. Each test writes search XML or
 * properties files, creates an adapter, and asserts the environment list, the type lists or the
 * parent types it reports.
 */
package com.ds.lcajappbase.lcajradeservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dassault_systemes.catjwebapplicationcomposer.interfaces.RADECommandDefAdapterIF;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PPRRadeENOVIAAdapterTest
{
    /**
     * Folder, relative to each registry root, where the search XML files are written.
     */
    static final String SEARCH = "resources/pprregistry/search/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder ();

    /**
     * Creates any missing parent folders first, so nested paths can be written into an empty root.
     */
    static void write (File root, String path, String text) throws Exception
    {
        File f = new File (root, path);
        f.getParentFile ().mkdirs ();
        Files.write (f.toPath (), text.getBytes ("UTF-8"));
    }

    /**
     * Sets the property before creating the adapter, so the adapter sees this test's roots.
     */
    static RADECommandDefAdapterIF adapter (String registry)
    {
        System.setProperty ("rade.registry", registry);
        return new PPRRadeENOVIAAdapter ();
    }

    /**
     * Runs after every test so one test's roots don't carry over into the next; when the property
     * is unset, the stub registry falls back to the current folder.
     */
    @After
    public void clear ()
    {
        System.clearProperty ("rade.registry");
    }

    @Test
    public void environmentsAreThisAdaptersGroupsSortedOnce () throws Exception
    {
        File r = tmp.getRoot ();
        write (r, SEARCH + "a.xml", "<XMLSearchInfoGroup><SearchGroup Adapter='ENOVIA' Name='Zeta'/>"
            + "<SearchGroup Adapter='OTHER' Name='Beta'/></XMLSearchInfoGroup>");
        write (r, SEARCH + "b.xml", "<XMLSearchRadeGroup><SearchGroup Adapter='ENOVIA' Name='Alpha'/>"
            + "<SearchGroup Adapter='ENOVIA' Name='Zeta'/></XMLSearchRadeGroup>");
        // Beta is left out because its Adapter is OTHER, and Zeta appears once although it is
        // declared twice. Alpha comes first, even though Zeta is read first, so the list is
        // sorted.
        assertEquals (Arrays.asList ("Alpha", "Zeta"), adapter (r.getPath ()).getEnvironmentList ());
    }

    @Test
    public void typesJoinTheirDeclaredGroupOnly () throws Exception
    {
        File r = tmp.getRoot ();
        write (r, SEARCH + "a.xml", "<XMLSearchInfoGroup><SearchGroup Adapter='ENOVIA' Name='G'>"
            + "<DataType Name='Part'/></SearchGroup></XMLSearchInfoGroup>");
        write (r, SEARCH + "b.xml", "<XMLSearchType><DataType Adapter='ENOVIA' Group='G' Name='Doc'/>"
            + "<DataType Adapter='ENOVIA' Group='Late' Name='Lost'/></XMLSearchType>");
        write (r, SEARCH + "c.xml", "<XMLSearchRadeGroup><SearchGroup Adapter='ENOVIA' Name='G'>"
            + "<DataType Name='Op'/></SearchGroup><SearchGroup Adapter='ENOVIA' Name='Late'/>"
            + "</XMLSearchRadeGroup>");
        RADECommandDefAdapterIF a = adapter (r.getPath ());
        // Part is nested in a.xml, Doc joins G through its Group attribute, and Op is nested in
        // c.xml.
        assertEquals (Arrays.asList ("Part", "Doc", "Op"), a.getTypeList ("G"));
        // Lost names Late in b.xml, but Late is only declared in the later c.xml, so Late comes
        // back empty.
        assertEquals (Arrays.asList (), a.getTypeList ("Late"));
        // A group that was never declared gives null, not an empty list.
        assertNull (a.getTypeList ("Unknown"));
    }

    @Test
    public void parentTypeComesFromOneUniquePropertiesFile () throws Exception
    {
        File r1 = tmp.newFolder (), r2 = tmp.newFolder ();
        // With no trailing slash, files are named ENOVWebObject followed by the type, directly in
        // docs/javacommon.
        String dir = "docs/javacommon/ENOVWebObject";
        write (r1, dir + "Part.properties", "Parent=Item\n");
        write (r1, dir + "Twin.properties", "Parent=A\n");
        write (r2, dir + "Twin.properties", "Parent=B\n");
        RADECommandDefAdapterIF a = adapter (r1 + File.pathSeparator + r2);
        assertEquals ("Item", a.getParentType ("Part"));
        assertNull (a.getParentType ("None"));
        // Twin exists under both roots, so no single file decides and the result is null.
        assertNull (a.getParentType ("Twin"));
    }
}
