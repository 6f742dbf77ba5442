/*
 * Creates the ArC container through ArcRecorder, using the shutdown context taken from the startup
 * context. It stores what initBeanContainer returns under "proxykey82", where later steps read it
 * as the BeanContainer.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-init step that starts the bean container and publishes it under "proxykey82".
 */
public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Slot 0 holds the recorder, slot 1 the container, slot 2 the empty list passed to
        // initBeanContainer.
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        try {
            results[0] = new ArcRecorder();
            Object local_shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            results[1] = ((ArcRecorder)results[0]).getContainer((ShutdownContext)local_shutdownContext);
            results[2] = new ArrayList();
            context.putValue("proxykey82", ((ArcRecorder)results[0]).initBeanContainer((ArcContainer)results[1], (List)results[2]));
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave unwrapped. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
        throw (T) ex;
    }
}
