/*
 * Writes place-holder properties for tests to a file that a Component then loads. The component
 * reads only when built or reloaded, so the file must be written before either.
 */
package org.ow2.petals.component.framework.listener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public final class ComponentHelper {

    private ComponentHelper() {
    }

    /**
     * Stores the properties in the file.
     */
    public static void savePropertiesFile(final File file, final Properties properties) throws IOException {
        try (final OutputStream output = new FileOutputStream(file)) {
            properties.store(output, null);
        }
    }

}
