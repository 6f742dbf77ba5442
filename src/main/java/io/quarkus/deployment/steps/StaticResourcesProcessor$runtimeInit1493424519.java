/*
 * Calls StaticResourcesRecorder.start and stores its result in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

/**
 * Startup step that publishes the static resources default route under "proxykey85".
 */
public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        final Object[] results = new Object[1];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new StaticResourcesRecorder();
        // A new recorder instance, not the one used by the static-init step.
        context.putValue("proxykey85", ((StaticResourcesRecorder)results[0]).start());
    }
}
