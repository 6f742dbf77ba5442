/*
 * Configures and then starts Vert.x at startup: configureVertx receives the "proxykey24" supplier,
 * two new maps, NORMAL launch mode and the shutdown context, and forceStart on the same supplier
 * produces the value stored under "proxykey77". Both maps are empty when passed, and each fills
 * two results slots, 1 and 2, 3 and 4, as references to one object.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        final Object[] results = new Object[5];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = new HashMap();
        Object local_unmanagedThreadNameResolvers = results[1];
        results[2] = local_unmanagedThreadNameResolvers;
        results[3] = new HashMap();
        Object local_internalBlockingPoolConfigs = results[3];
        results[4] = local_internalBlockingPoolConfigs;
        results[0] = new VertxRecorder();
        Object local_vertxRecorder = results[0];
        Object local_vertx = context.getValue("proxykey24");
        Object local_threadNameResolvers = results[2];
        LaunchMode local_launchMode = LaunchMode.valueOf("NORMAL");
        Object local_shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object local_blockingPoolConfigs = results[4];
        ((VertxRecorder)local_vertxRecorder).configureVertx((Supplier)local_vertx, (Map)local_threadNameResolvers, local_launchMode, (ShutdownContext)local_shutdownContext, (Map)local_blockingPoolConfigs);
        // forceStart runs only after configureVertx, and reads the "proxykey24" supplier again
        // from the context instead of reusing the local above.
        Object local_startVertx = context.getValue("proxykey24");
        context.putValue("proxykey77", ((VertxRecorder)local_vertxRecorder).forceStart((Supplier)local_startVertx));
    }
}
