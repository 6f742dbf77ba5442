/*
 * Starts the HTTP server at startup by passing the "proxykey24" supplier, the shutdown context,
 * the build-time and runtime HTTP configuration and the "proxykey18" value to
 * VertxHttpRecorder.startServer. The whole body sits in one try block, so any Throwable leaves
 * deploy_0 through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // The catch covers every step, so a failed getValue, cast or startServer call is rethrown
        // as the original throwable, not wrapped.
        try {
            results[1] = Config.HttpBuildTimeConfig;
            results[2] = Config.HttpConfiguration_2;
            results[0] = new VertxHttpRecorder();
            Object local_httpRecorder = results[0];
            Object local_vertx = context.getValue("proxykey24");
            Object local_shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object local_httpBuildTimeConfig = results[1];
            Object local_httpConfiguration = results[2];
            LaunchMode local_launchMode = LaunchMode.valueOf("NORMAL");
            // The call fixes the launch mode to NORMAL, passes FALSE for the virtual start flag
            // and TRUE for the socket flag.
            Boolean local_startVirtual = Boolean.FALSE;
            Boolean local_startSocket = Boolean.TRUE;
            Object local_ioThreads = context.getValue("proxykey18");
            ((VertxHttpRecorder)local_httpRecorder).startServer((Supplier)local_vertx, (ShutdownContext)local_shutdownContext, (HttpBuildTimeConfig)local_httpBuildTimeConfig, (HttpConfiguration)local_httpConfiguration, local_launchMode, local_startVirtual, local_startSocket, (Supplier)local_ioThreads, "");
        } catch (Throwable t) { throw rethrow(t); }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
        // The unchecked cast lets the original throwable escape without callers declaring it; the
        // RuntimeException return type is never returned, and only lets the caller write "throw
        // rethrow(t)" so the method still ends in a throw.
        throw (T) ex;
    }
}
