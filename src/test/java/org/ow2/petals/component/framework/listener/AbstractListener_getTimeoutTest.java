/*
 * Tests that AbstractListener.getTimeout turns the timeout text of a Consumes or Provides into a
 * long. It checks plain numbers, numbers padded with spaces, and ${name} placeholders looked up in
 * a properties file. It expects 30000 when the text is missing or does not parse, and when the
 * argument is null or of another type. Before each test, a fresh properties file in a per-test
 * temporary folder is written with the first placeholder value. Each listener is built on that
 * folder and file, so rewriting the file and then calling reloadPlaceHolders makes later lookups
 * return the new value.
 */
package org.ow2.petals.component.framework.listener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.component.framework.jbidescriptor.generated.Consumes;
import org.ow2.petals.component.framework.jbidescriptor.generated.Provides;

public class AbstractListener_getTimeoutTest {

    /**
     * Matches the digits in "  123456 " below, so the padded-text check can reuse this as its
     * expected result.
     */
    private static final long HARDCODED_TIMEOUT_VALUE = 123456L;
    private static final String PLACEHOLDER_TIMEOUT = "placeholder.timeout";
    /**
     * The initial and reloaded placeholder values differ, so the assertion after reload can only
     * pass if the rewritten file was read.
     */
    private static final long PLACEHOLDER_TIMEOUT_VALUE = 987654321L;
    private static final long PLACEHOLDER_TIMEOUT_NEW_VALUE = 654787932L;

    /**
     * JUnit supplies a new directory for each test; it is passed to every listener built here
     * along with the properties file.
     */
    @TempDir
    public Path tmpFolder;

    protected File propertiesFile;

    @BeforeEach
    public void initPropertiesFile() throws IOException {
        assert tmpFolder != null;

        this.propertiesFile = Files.createTempFile(tmpFolder, "component", "properties").toFile();
        // Written before any test builds its listener, so ${placeholder.timeout} resolves to
        // 987654321 from the start.
        this.createPropertiesFile(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_VALUE);
    }

    /**
     * Builds a Properties holding only the placeholder key, with the given value as text, and
     * saves it through ComponentHelper to the shared file.
     */
    private void createPropertiesFile(final long placeHolderTimeoutValue) throws FileNotFoundException, IOException {
        final Properties placeholders = new Properties();
        placeholders.setProperty(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT,
                String.valueOf(placeHolderTimeoutValue));
        ComponentHelper.savePropertiesFile(this.propertiesFile, placeholders);
    }

    @Test
    public void getTimeout_Consumes() throws Exception {
        final AbstractListener listener = new AbstractListenerForTest(this.tmpFolder, this.propertiesFile);
        // A fresh Consumes carries no timeout text, so the 30000 default is expected.
        Assertions.assertEquals(30000L, listener.getTimeout(new Consumes()));
        final Consumes hardCodedValue = new Consumes();
        hardCodedValue.setTimeout(String.valueOf(AbstractListener_getTimeoutTest.HARDCODED_TIMEOUT_VALUE));
        Assertions.assertEquals(AbstractListener_getTimeoutTest.HARDCODED_TIMEOUT_VALUE,
                listener.getTimeout(hardCodedValue));
        final Consumes naNValue = new Consumes();
        naNValue.setTimeout("NaN");
        // "NaN" cannot be parsed as a long, and the code falls back to the default instead of
        // throwing.
        Assertions.assertEquals(30000L, listener.getTimeout(naNValue));
        final Consumes valueWithSpaces = new Consumes();
        // The surrounding spaces are dropped before parsing, so this yields 123456.
        valueWithSpaces.setTimeout("  123456 ");
        Assertions.assertEquals(AbstractListener_getTimeoutTest.HARDCODED_TIMEOUT_VALUE,
                listener.getTimeout(valueWithSpaces));
        final Consumes placeholderValue = new Consumes();
        // This produces the text "${placeholder.timeout}", which resolves through the properties
        // file to 987654321.
        placeholderValue.setTimeout(String.format("${%s}", AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT));
        Assertions.assertEquals(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_VALUE,
                listener.getTimeout(placeholderValue));
        // Manually reload the placeholders
        this.createPropertiesFile(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_NEW_VALUE);
        // The file now holds 654787932, and after reloadPlaceHolders the same placeholderValue
        // object resolves to it, so the placeholder is resolved on each call.
        listener.getComponent().reloadPlaceHolders();
        Assertions.assertEquals(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_NEW_VALUE,
                listener.getTimeout(placeholderValue));
    }

    @Test
    public void getTimeout_Provides() throws Exception {
        final AbstractListener listener = new AbstractListenerForTest(this.tmpFolder, this.propertiesFile);
        // Repeats the Consumes checks case by case on a Provides, with the same default, trimming
        // and placeholder results.
        Assertions.assertEquals(30000L, listener.getTimeout(new Provides()));
        final Provides hardCodedValue = new Provides();
        hardCodedValue.setTimeout(String.valueOf(AbstractListener_getTimeoutTest.HARDCODED_TIMEOUT_VALUE));
        Assertions.assertEquals(AbstractListener_getTimeoutTest.HARDCODED_TIMEOUT_VALUE,
                listener.getTimeout(hardCodedValue));
        final Provides naNValue = new Provides();
        naNValue.setTimeout("NaN");
        Assertions.assertEquals(30000L, listener.getTimeout(naNValue));
        final Provides valueWithSpaces = new Provides();
        valueWithSpaces.setTimeout("  123456 ");
        Assertions.assertEquals(AbstractListener_getTimeoutTest.HARDCODED_TIMEOUT_VALUE,
                listener.getTimeout(valueWithSpaces));
        final Provides placeholderValue = new Provides();
        placeholderValue.setTimeout(String.format("${%s}", AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT));
        Assertions.assertEquals(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_VALUE,
                listener.getTimeout(placeholderValue));
        // Manually reload the placeholders
        this.createPropertiesFile(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_NEW_VALUE);
        listener.getComponent().reloadPlaceHolders();
        Assertions.assertEquals(AbstractListener_getTimeoutTest.PLACEHOLDER_TIMEOUT_NEW_VALUE,
                listener.getTimeout(placeholderValue));
    }

    @Test
    public void getTimeout_Other() throws Exception {
        final AbstractListener listener = new AbstractListenerForTest(this.tmpFolder, this.propertiesFile);
        // Any object other than a Consumes or a Provides gets the default 30000.
        Assertions.assertEquals(30000L, listener.getTimeout(new Object()));
    }

    @Test
    public void getTimeout_Null() throws Exception {
        final AbstractListener listener = new AbstractListenerForTest(this.tmpFolder, this.propertiesFile);
        // A null argument also returns the 30000 default rather than failing.
        Assertions.assertEquals(30000L, listener.getTimeout(null));
    }

    @Test
    public void getTimeout_UnknownPlaceholder() throws Exception {
        final AbstractListener listener = new AbstractListenerForTest(this.tmpFolder, this.propertiesFile);
        final Consumes unknownPlaceholder = new Consumes();
        // A place holder that the properties file does not hold stays as it is, so does not parse.
        unknownPlaceholder.setTimeout("${unknown.timeout}");
        Assertions.assertEquals(30000L, listener.getTimeout(unknownPlaceholder));
    }

}
