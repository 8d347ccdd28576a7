/*
 * Holds the raw timeout text of a provided service; it is null until set, and AbstractListener
 * resolves it.
 */
package org.ow2.petals.component.framework.jbidescriptor.generated;

/**
 * A provided service element of the component's descriptor.
 */
public class Provides {

    private String timeout;

    public String getTimeout() {
        return this.timeout;
    }

    public void setTimeout(final String timeout) {
        this.timeout = timeout;
    }

}
