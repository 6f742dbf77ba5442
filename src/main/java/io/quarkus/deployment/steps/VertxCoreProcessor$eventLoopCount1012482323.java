/*
 * Calls VertxCoreRecorder.calculateEventLoopThreads with the Vert.x configuration and stores the
 * result.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * Startup step that publishes the event loop thread count under "proxykey18".
 */
public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = Config.VertxConfiguration;
        results[0] = new VertxCoreRecorder();
        // Uses its own recorder instance, separate from the one in VertxCoreProcessor build.
        context.putValue("proxykey18", ((VertxCoreRecorder)results[0]).calculateEventLoopThreads((VertxConfiguration)results[1]));
    }
}
