/*
 * Gives tests a concrete listener whose component loads its place holders from the given
 * properties file during construction, so that file must already exist.
 */
package org.ow2.petals.component.framework.listener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.ow2.petals.component.framework.Component;

/**
 * A listener of a component on the given place-holders properties file.
 */
public class AbstractListenerForTest extends AbstractListener {

    public AbstractListenerForTest(final Path tmpFolder, final File propertiesFile) throws IOException {
        super(new Component(propertiesFile));
    }

}
