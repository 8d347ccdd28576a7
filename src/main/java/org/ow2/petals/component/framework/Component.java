/*
 * Loads place-holder properties from a file and substitutes them into strings. The constructor
 * loads once, and reloadPlaceHolders replaces the whole set in one assignment, so
 * resolvePlaceHolders always sees one complete load. A failed read leaves the previous set in
 * place, or makes the constructor throw.
 */
package org.ow2.petals.component.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The component that listeners belong to. It holds the place holders read from its properties
 * file.
 */
public class Component {

    /**
     * A place holder, <code>${name}</code>, whose name is the first group.
     */
    private static final Pattern PLACE_HOLDER = Pattern.compile("\\$\\{([^}]*)\\}");

    private final File placeHoldersFile;

    private Properties placeHolders;

    public Component(final File placeHoldersFile) throws IOException {
        this.placeHoldersFile = placeHoldersFile;
        this.reloadPlaceHolders();
    }

    /**
     * Reads the place holders from the properties file again.
     */
    public void reloadPlaceHolders() throws IOException {
        final Properties loaded = new Properties();
        try (final InputStream input = new FileInputStream(this.placeHoldersFile)) {
            loaded.load(input);
        }
        this.placeHolders = loaded;
    }

    /**
     * Replaces each <code>${name}</code> in the value by that place holder's value; an unknown
     * place holder is left as it is.
     */
    public String resolvePlaceHolders(final String value) {
        // With x=5 loaded, "${x}0 ms" becomes "50 ms" and "${y}" stays "${y}". quoteReplacement
        // keeps a $ or backslash in a property value from being read as a group reference.
        return Component.PLACE_HOLDER.matcher(value).replaceAll((final MatchResult placeHolder) -> Matcher
                .quoteReplacement(this.placeHolders.getProperty(placeHolder.group(1), placeHolder.group())));
    }

}
