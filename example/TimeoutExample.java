/*
 * Loads place holders from the properties file named by the first argument. For every later
 * argument, it sets that argument as the timeout of a fresh consumed service and a fresh provided
 * service, then prints the milliseconds the listener resolves for both.
 */
import java.io.File;

import org.ow2.petals.component.framework.Component;
import org.ow2.petals.component.framework.jbidescriptor.generated.Consumes;
import org.ow2.petals.component.framework.jbidescriptor.generated.Provides;
import org.ow2.petals.component.framework.listener.AbstractListener;

/**
 * Prints, for each timeout value given after the properties file, the timeout that a consumed and
 * a provided service with that value get.
 */
public class TimeoutExample {

    public static void main(final String[] args) throws Exception {
        // The anonymous subclass only makes the abstract listener instantiable; it adds nothing.
        final AbstractListener listener = new AbstractListener(new Component(new File(args[0]))) {
        };
        for (int i = 1; i < args.length; i++) {
            final Consumes consumes = new Consumes();
            consumes.setTimeout(args[i]);
            final Provides provides = new Provides();
            provides.setTimeout(args[i]);
            System.out.println(String.format("'%s': Consumes %d ms, Provides %d ms", args[i],
                    listener.getTimeout(consumes), listener.getTimeout(provides)));
        }
    }

}
