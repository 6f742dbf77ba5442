/*
 * Passes a list of two shutdown listeners, a new ShutdownReadinessListener and the value under
 * "proxykey104", to ShutdownRecorder.setListeners together with the shutdown configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.List;

/**
 * Startup step that hands the readiness listener and the graceful shutdown filter ("proxykey104") to the shutdown.
 */
public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // The readiness listener comes first in the list. List.of throws NullPointerException if
        // nothing non-null is stored under "proxykey104" when this step runs, the last runtime
        // step in ApplicationImpl.
        results[1] = List.of(new ShutdownReadinessListener(), context.getValue("proxykey104"));
        // Runtime configuration, available because ApplicationImpl calls Config.readConfig first.
        results[2] = Config.ShutdownConfig;
        results[0] = new ShutdownRecorder();
        ((ShutdownRecorder)results[0]).setListeners((List)results[1], (ShutdownConfig)results[2]);
    }
}
