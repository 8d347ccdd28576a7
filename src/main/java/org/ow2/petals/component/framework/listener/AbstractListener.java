/*
 * Turns the timeout text of a consumed or provided service into milliseconds, using the
 * component's place holders. getTimeout reads the text, resolves it through the component, trims
 * and parses it. When the text is missing or cannot be parsed, it falls back to the 30000 default
 * rather than throwing.
 */
package org.ow2.petals.component.framework.listener;

import org.ow2.petals.component.framework.Component;
import org.ow2.petals.component.framework.jbidescriptor.generated.Consumes;
import org.ow2.petals.component.framework.jbidescriptor.generated.Provides;

/**
 * A listener of a component.
 */
public abstract class AbstractListener {

    /**
     * The timeout, in milliseconds, of a service whose own timeout is unset or not a number.
     */
    private static final long DEFAULT_TIMEOUT = 30000L;

    private final Component component;

    protected AbstractListener(final Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return this.component;
    }

    /**
     * The timeout, in milliseconds, of a consumed or provided service: its value with the place
     * holders resolved, trimmed; the default when it is unset or not a number, or for any other
     * object.
     */
    public long getTimeout(final Object serviceElement) {
        final String timeout;
        if (serviceElement instanceof Consumes) {
            timeout = ((Consumes) serviceElement).getTimeout();
        } else if (serviceElement instanceof Provides) {
            timeout = ((Provides) serviceElement).getTimeout();
        } else {
            timeout = null;
        }
        // Null covers both an unset timeout and an element of any other type. It is checked before
        // resolving because the pattern matcher would throw on a null value.
        if (timeout == null) {
            return AbstractListener.DEFAULT_TIMEOUT;
        }
        try {
            // Trimming after resolution also drops spaces that a place-holder value brings, so
            // "${t}" with t set to "500 " gives 500. An unknown place holder, or a number outside
            // the long range, throws NumberFormatException and yields the default.
            return Long.parseLong(this.component.resolvePlaceHolders(timeout).trim());
        } catch (final NumberFormatException e) {
            return AbstractListener.DEFAULT_TIMEOUT;
        }
    }

}
